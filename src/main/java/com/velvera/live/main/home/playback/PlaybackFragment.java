/*
 * Shows a pull-to-refresh list of Live items from PlaybackViewModel. Each refresh turns the
 * spinner on and asks the view model to load. The view model posts the list into its LiveData, or
 * null on failure. The observer then stops the spinner and either reports a network error or hands
 * the list to the wrapped LiveAdapter. The layout manager is swapped on every result: a
 * single-column list when the result is empty and a two-column grid otherwise.
 */
package com.velvera.live.main.home.playback;

import android.view.View;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.velvera.base.fragment.RefreshFragment;
import com.velvera.base.util.FunctionKt;
import com.velvera.live.R;
import com.velvera.live.entity.Live;
import com.velvera.live.main.home.LiveAdapter;
import com.velvera.live.main.home.list.OffsetGridLayoutManager;


import kotlin.jvm.internal.Intrinsics;

import java.util.List;

import kotlin.Lazy;
import kotlin.LazyKt;

public final class PlaybackFragment extends RefreshFragment<PlaybackViewModel> {

    /**
     * Created on the first getAdapter() call and reused afterwards, so the same adapter instance
     * survives repeated refreshes.
     */
    private final Lazy adapter$delegate = LazyKt.lazy(PlaybackAdapterFactory.INSTANCE);

    private final PlaybackAdapter getAdapter() {
        return (PlaybackAdapter) this.adapter$delegate.getValue();
    }

    private final RecyclerView getRecyclerView() {
        return (RecyclerView) findViewById(R.id.recycler_view);
    }

    private final SwipeRefreshLayout getRefreshLayout() {
        return (SwipeRefreshLayout) findViewById(R.id.srl_refresh);
    }

    private static final void onRefreshRequested(PlaybackFragment playbackFragment) {
        Intrinsics.checkNotNullParameter(playbackFragment, "this$0");
        playbackFragment.refresh(null);
    }

    private static final void onDataChanged(PlaybackFragment playbackFragment, List<Live> list) {
        Intrinsics.checkNotNullParameter(playbackFragment, "this$0");
        playbackFragment.getRefreshLayout().setRefreshing(false);
        // Null is what the view model posts when the request fails, so it is shown as a network
        // error and the adapter keeps whatever data it already had.
        if (list == null) {
            playbackFragment.onFail(R.string.tip_net_error);
            return;
        }
        ((LiveAdapter) playbackFragment.getAdapter().getAdapter()).setData(list);
        playbackFragment.getAdapter().finishLoadMore(false);
        // A new layout manager is built for every result: LinearLayoutManager when the list is
        // empty, and a two-column OffsetGridLayoutManager otherwise.
        if (list.isEmpty()) {
            playbackFragment.getRecyclerView().setLayoutManager(new LinearLayoutManager(playbackFragment.getContext()));
        } else {
            playbackFragment.getRecyclerView().setLayoutManager(new OffsetGridLayoutManager(playbackFragment.getContext(), 2));
        }
    }

    @Override
    public int getContentLayout() {
        return R.layout.fragment_baskball_football;
    }

    @Override
    public void onContentViewCreated(View view) {
        super.onContentViewCreated(view);
        getRefreshLayout().setColorSchemeColors(FunctionKt.getColor(R.color.colorPrimary));
        getRefreshLayout().setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public final void onRefresh() {
                PlaybackFragment.onRefreshRequested(PlaybackFragment.this);
            }
        });
        getRecyclerView().setAdapter(getAdapter());
        // Observed with the fragment itself as lifecycle owner; each emission is cast to a List
        // and routed to onDataChanged.
        this.viewModel.getData().observe(this, new Observer() {
            @Override
            public final void onChanged(Object obj) {
                PlaybackFragment.onDataChanged(PlaybackFragment.this, (List) obj);
            }
        });
        // The observer is registered before the first load starts, so the initial result is
        // delivered to onDataChanged.
        refresh(null);
    }

    @Override
    public void refresh(View view) {
        super.refresh(view);
        // The spinner is switched on here and switched off only in onDataChanged, which covers
        // both the success and the failure case.
        getRefreshLayout().setRefreshing(true);
        this.viewModel.getLiveRecordList();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
}
