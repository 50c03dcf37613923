/*
 * Builds a panel with two lists: a router list whose labels come from setRouter, and a fixed
 * four-entry movie rate list backed by string and mipmap resources. Each constructor inflates the
 * panel layout into itself and gives each RecyclerView its own adapter. It also wires item clicks
 * so the tapped row becomes that adapter's selected index before the registered RouterRateListener
 * is told. Clicks handled by the layout itself are reported as onCancel. The listener may be null
 * at any time, and every callback checks it first.
 */
package com.velvera.live.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.RequiresApi;
import androidx.recyclerview.widget.RecyclerView;

import com.velvera.base.adapter.BaseAdapter;
import com.velvera.base.util.FunctionKt;
import com.velvera.live.R;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.collections.CollectionsKt;
import kotlin.ranges.IntRange;

public final class RouterLayout extends LinearLayout {

    /**
     * Receives selections made in the panel. onRouter gets the zero-based row index; onMovieRate
     * gets the row index plus the mipmap resource id stored at that index, not a separate rate
     * value.
     */
    public interface RouterRateListener {
        void onMovieRate(int index, int rate);
        void onRouter(int line);
        void onCancel();
    }

    /**
     * Null until setRouterRateListener is called; until then clicks still update the selection,
     * but nobody is notified.
     */
    private RouterRateListener routerRateListener;

    private final Lazy rvRouter$delegate;

    private final Lazy rvMovieRate$delegate;

    private final Lazy routerAdapter$delegate;

    private final Lazy movieAdapter$delegate;

    /**
     * The four-argument constructor repeats this same setup, so a change here must be made in
     * both.
     */
    public RouterLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The RecyclerView lookups are deferred and cached on first use, so they must not be read
        // before the inflate below has added the child views.
        rvRouter$delegate = LazyKt.lazy(() -> (RecyclerView) findViewById(R.id.rvRouter));
        rvMovieRate$delegate = LazyKt.lazy(() -> (RecyclerView) findViewById(R.id.rvMovieRate));
        routerAdapter$delegate = LazyKt.lazy(() -> new RouterAdapter());
        movieAdapter$delegate = LazyKt.lazy(() -> new MovieAdapter());

        // Inflation attaches the layout's views under this LinearLayout, which is what lets the
        // lazy findViewById calls on the next lines find them.
        inflate(getContext(), R.layout.layout_router_select, this);
        getRvRouter().setAdapter(getRouterAdapter());
        getRvMovieRate().setAdapter(getMovieAdapter());
        getRouterAdapter().setOnItemClickListener((view, i) -> {
            // Selection is stored first, so the highlight moves even when no listener is set.
            getRouterAdapter().setSelectedIndex(i);
            if (routerRateListener != null) {
                routerRateListener.onRouter(i);
            }
        });
        getMovieAdapter().setOnItemClickListener((view, i) -> {
            getMovieAdapter().setSelectedIndex(i);
            if (routerRateListener != null) {
                // The second argument is a drawable resource id; for a tap on row 0 it is
                // R.mipmap.ic_p360.
                routerRateListener.onMovieRate(i, getMovieAdapter().getMipmaps().get(i));
            }
        });
        // Fires for clicks that reach the layout itself rather than being handled by a child view.
        setOnClickListener(v -> {
            if (routerRateListener != null) {
                routerRateListener.onCancel();
            }
        });
    }

    private final MovieAdapter getMovieAdapter() {
        return (MovieAdapter) movieAdapter$delegate.getValue();
    }

    private final RouterAdapter getRouterAdapter() {
        return (RouterAdapter) routerAdapter$delegate.getValue();
    }

    private final RecyclerView getRvMovieRate() {
        return (RecyclerView) rvMovieRate$delegate.getValue();
    }

    private final RecyclerView getRvRouter() {
        return (RecyclerView) rvRouter$delegate.getValue();
    }

    public RouterLayout(Context context) {
        this(context, null);
    }

    public RouterLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Usable only on API 21 and above, where the four-argument LinearLayout constructor exists;
     * otherwise it performs the same setup as the three-argument constructor.
     */
    @RequiresApi(21)
    public RouterLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        rvRouter$delegate = LazyKt.lazy(() -> (RecyclerView) findViewById(R.id.rvRouter));
        rvMovieRate$delegate = LazyKt.lazy(() -> (RecyclerView) findViewById(R.id.rvMovieRate));
        routerAdapter$delegate = LazyKt.lazy(() -> new RouterAdapter());
        movieAdapter$delegate = LazyKt.lazy(() -> new MovieAdapter());

        inflate(getContext(), R.layout.layout_router_select, this);
        getRvRouter().setAdapter(getRouterAdapter());
        getRvMovieRate().setAdapter(getMovieAdapter());
        getRouterAdapter().setOnItemClickListener((view, i) -> {
            getRouterAdapter().setSelectedIndex(i);
            if (routerRateListener != null) {
                routerRateListener.onRouter(i);
            }
        });
        getMovieAdapter().setOnItemClickListener((view, i) -> {
            getMovieAdapter().setSelectedIndex(i);
            if (routerRateListener != null) {
                routerRateListener.onMovieRate(i, getMovieAdapter().getMipmaps().get(i));
            }
        });
        setOnClickListener(v -> {
            if (routerRateListener != null) {
                routerRateListener.onCancel();
            }
        });
    }

    public final RouterRateListener getRouterRateListener() {
        return routerRateListener;
    }

    // Fills the router list with one label per line, numbered from 1 to count.
    public final void setRouter(int count) {
        RouterAdapter routerAdapter = getRouterAdapter();
        // The range is inclusive, so a count of 3 gives labels for 1, 2 and 3, and a count of 0 or
        // less gives an empty range and an empty list.
        IntRange range = new IntRange(1, count);
        // This is only a capacity hint: an IntRange is not a Collection, so the default of 10 is
        // used.
        Collection arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(range, 10));
        for (int it : range) {
            // Each label is the router string resource followed directly by the number, with no
            // separator.
            String string = FunctionKt.getString(R.string.router) + it;

            arrayList.add(string);
        }
        // RouterAdapter.setData calls onDataChanged, and the previously selected index is kept
        // unchanged.
        routerAdapter.setData(((List<String>) arrayList));
    }

    public final void setRouterRateListener(RouterRateListener routerRateListener) {
        this.routerRateListener = routerRateListener;
    }

    /**
     * Shows four labeled options, each paired by position with a mipmap icon; row 2 starts
     * selected.
     */
    public static final class MovieAdapter extends BaseAdapter<BaseAdapter.BaseViewHolder> {
        private List<String> data = CollectionsKt.listOf((String[])new String[]{
                FunctionKt.getString(R.string.sl),
                FunctionKt.getString(R.string.bq),
                FunctionKt.getString(R.string.gq),
                FunctionKt.getString(R.string.cq)
        });

        /**
         * Must stay index-aligned with data: binding and the click handler read this list by row
         * position, so data longer than this list would fail on get.
         */
        private final List<Integer> mipmaps = CollectionsKt.listOf((Integer[])new Integer[]{
                Integer.valueOf(R.mipmap.ic_p360),
                Integer.valueOf(R.mipmap.ic_p540),
                Integer.valueOf(R.mipmap.ic_p720),
                Integer.valueOf(R.mipmap.ic_p1080)
        });
        /**
         * Row 2, the third option, is highlighted before any tap.
         */
        private int selectedIndex = 2;

        public final int getSelectedIndex() {
            return this.selectedIndex;
        }

        public final List<String> getData() {
            return this.data;
        }

        public final List<Integer> getMipmaps() {
            return this.mipmaps;
        }

        public final void setData(List<String> list) {
            this.data = list;
        }

        /**
         * Stores the index without a bounds check, then calls onDataChanged so rows can be rebound
         * with the new background.
         */
        public final void setSelectedIndex(int i) {
            this.selectedIndex = i;
            onDataChanged();
        }

        @Override
        public BaseAdapter.BaseViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            return FunctionKt.newBaseViewHolder(viewGroup, R.layout.item_movierate_selector, this);
        }

        @Override
        public void onBindViewHolder(BaseAdapter.BaseViewHolder baseViewHolder, int i) {
            // getOrNull returns null for a position past the end, and in that case the holder is
            // left untouched.
            String orNull = CollectionsKt.getOrNull(this.data, i);
            if (orNull == null) {
                return;
            }
            baseViewHolder.setOnClickListener();
            baseViewHolder.getTextView(R.id.tvRate).setText(orNull);
            baseViewHolder.getImageView(R.id.imgRate).setImageResource(this.mipmaps.get(i).intValue());
            // Only the selected row gets shape_movie_rate and every other row is reset to
            // shape_unselected, which matters because holders are recycled.
            if (this.selectedIndex == i) {
                baseViewHolder.getView(R.id.lvMovieRate).setBackgroundResource(R.drawable.shape_movie_rate);
            } else {
                baseViewHolder.getView(R.id.lvMovieRate).setBackgroundResource(R.drawable.shape_unselected);
            }
        }

        @Override
        public int getItemCount() {
            return this.data.size();
        }
    }

    /**
     * Starts with no data and shows nothing until setRouter supplies labels; selectedIndex starts
     * at 0, so the first label is highlighted.
     */
    public static final class RouterAdapter extends BaseAdapter<BaseAdapter.BaseViewHolder> {
        private List<String> data;
        private int selectedIndex;

        public final int getSelectedIndex() {
            return this.selectedIndex;
        }

        public final List<String> getData() {
            return this.data;
        }

        public final void setData(List<String> list) {
            this.data = list;
            onDataChanged();
        }

        public final void setSelectedIndex(int i) {
            this.selectedIndex = i;
            onDataChanged();
        }

        @Override
        public BaseAdapter.BaseViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            return FunctionKt.newBaseViewHolder(viewGroup, R.layout.item_router_selector, this);
        }

        @Override
        public void onBindViewHolder(BaseAdapter.BaseViewHolder baseViewHolder, int i) {
            List<String> list = this.data;
            // data is null before the first setData, and then nothing is bound.
            if (list != null) {
                String orNull = CollectionsKt.getOrNull(list, i);
                if (orNull == null) {
                    return;
                }
                baseViewHolder.setOnClickListener();
                TextView textView = baseViewHolder.getTextView(R.id.tvRouter);
                textView.setText(orNull);
                // Both branches set a background, so a recycled holder never keeps another row's
                // highlight.
                textView.setBackgroundResource(this.selectedIndex == i ? R.drawable.shape_router : R.drawable.shape_unselected);
            }
        }

        @Override
        public int getItemCount() {
            List<String> it = this.data;
            // Reports zero rows while data is still null.
            return it != null ? it.size() : 0;
        }
    }

}
