/*
 * Screen that lists recommended Live items in a two-column grid. Companion.start packs a title and
 * a type into the launching intent. The activity reads them back lazily and uses the title as its
 * window title and the type as the argument of the view model's recommend request. Results arrive
 * through the view model's LiveData, and each emission replaces the adapter's data.
 */
package com.velvera.live.main.home.recommend;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velvera.base.activity.BaseStatefulActivity;
import com.velvera.base.util.FunctionKt;
import com.velvera.live.R;
import com.velvera.live.entity.Live;
import com.velvera.live.main.home.LiveAdapter;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;

import kotlin.Lazy;
import kotlin.LazyKt;

public final class RecommendActivity extends BaseStatefulActivity<RecommendViewModel> {

    public static final Companion Companion = new Companion(null);

    /**
     * A missing title extra falls back to an empty string, so setTitle is never given null.
     */
    private final Lazy title$delegate = LazyKt.lazy(new Function0<String>() {
        @Override
        public final String invoke() {
            String stringExtra = RecommendActivity.this.getIntent().getStringExtra("title");
            return stringExtra == null ? "" : stringExtra;
        }
    });
    /**
     * A missing type extra reads as 0.
     */
    private final Lazy type$delegate = LazyKt.lazy(new Function0<Integer>() {
        @Override
        public final Integer invoke() {
            return Integer.valueOf(RecommendActivity.this.getIntent().getIntExtra("type", 0));
        }
    });
    /**
     * Resolved on first access and then cached, so the first getRecyclerView call must come after
     * setContentView; an earlier call would cache a null lookup.
     */
    private final Lazy recyclerView$delegate = LazyKt.lazy(new Function0<RecyclerView>() {
        @Override
        public final RecyclerView invoke() {
            return (RecyclerView) RecommendActivity.this.findViewById(R.id.recycler_view);
        }
    });
    private final Lazy adapter$delegate = LazyKt.lazy(LiveAdapterFactory.INSTANCE);

    private final LiveAdapter getAdapter() {
        return (LiveAdapter) this.adapter$delegate.getValue();
    }

    private final RecyclerView getRecyclerView() {
        return (RecyclerView) this.recyclerView$delegate.getValue();
    }

    private final String getTitleText() {
        return (String) this.title$delegate.getValue();
    }

    private final int getType() {
        return ((Number) this.type$delegate.getValue()).intValue();
    }

    /**
     * Passes the list through unchanged, including the null that the view model posts on a failed
     * request.
     */
    private static final void onRecommendChanged(RecommendActivity recommendActivity, List<Live> list) {
        Intrinsics.checkNotNullParameter(recommendActivity, "this$0");
        recommendActivity.getAdapter().setData(list);
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setTitle(getTitleText());
        setContentView(R.layout.layout_recycler_view);
        // First use of the lazy recycler view, placed after setContentView so the lookup finds the
        // inflated view.
        getRecyclerView().setLayoutManager(new GridLayoutManager(this, 2));
        getRecyclerView().setAdapter(getAdapter());
        // Only the top edge is padded, using the dp10 dimension.
        getRecyclerView().setPadding(0, FunctionKt.getDimen(R.dimen.dp10), 0, 0);
        this.viewModel.getRecommend().observe(this, new Observer() {
            @Override
            public final void onChanged(Object obj) {
                RecommendActivity.onRecommendChanged(RecommendActivity.this, (List) obj);
            }
        });
        // The request starts after the observer is attached, and its result reaches
        // onRecommendChanged.
        this.viewModel.getRecommend(getType());
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        /**
         * The extra keys "title" and "type" must match the ones the activity's lazy fields read
         * back.
         */
        public final void start(Context context, String title, Integer type) {
            Intrinsics.checkNotNullParameter(context, "context");
            Intent intent = new Intent(context, RecommendActivity.class);
            intent.putExtra("title", title);
            intent.putExtra("type", type);
            context.startActivity(intent);
        }
    }
}
