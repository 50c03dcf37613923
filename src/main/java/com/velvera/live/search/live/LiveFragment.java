/*
 * Shows live-room search results in a two-column grid, filled from the live list of a SearchResult
 * through a lazily built SearchResultAdapter around a LiveAdapter.
 */
package com.velvera.live.search.live;

import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velvera.base.util.FunctionKt;
import com.velvera.live.R;
import com.velvera.live.common.SearchResultAdapter;
import com.velvera.live.entity.SearchResult;
import com.velvera.live.main.home.LiveAdapter;
import com.velvera.live.search.result.SearchResultFragment;

import kotlin.Lazy;
import kotlin.LazyKt;

public final class LiveFragment extends SearchResultFragment {

    private final Lazy<SearchResultAdapter<LiveAdapter>>
            liveAdapter = LazyKt.lazy(this::liveAdapterInit);

    private SearchResultAdapter<LiveAdapter>
    getLiveAdapter() {
        return liveAdapter.getValue();
    }

    private SearchResultAdapter<LiveAdapter>
    liveAdapterInit() {
        return new SearchResultAdapter<>(new LiveAdapter());
    }

    @Override
    public void onContentViewCreated(View view) {
        super.onContentViewCreated(view);
        RecyclerView recyclerView = getRecyclerView();
        // Two spans per row: normal items take one span, so they sit two to a row.
        GridLayoutManager layoutManager =
                new GridLayoutManager(getActivity(), 2);
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // The type is asked of the wrapper, not of the inner LiveAdapter, so positions
                // match what the RecyclerView shows.
                int itemViewType = getLiveAdapter().getItemViewType(position);
                // items of view type 26215 take the full row
                return itemViewType == 26215 ? 2 : 1;
            }
        });
        recyclerView.setLayoutManager(layoutManager);
        // Adds top padding from the dp15 dimension above the first row.
        getRecyclerView().setPadding(0, FunctionKt.getDimen(R.dimen.dp15), 0, 0);
    }

    @Override
    public void setResult(SearchResult result) {
        // A null result passes null, clearing the list.
        getLiveAdapter().getAdapter()
                .setData(result == null ? null : result.getLive());
        getLiveAdapter().finishLoadMore(false);
    }

    @Override
    public SearchResultAdapter<LiveAdapter> getAdapter() {
        return getLiveAdapter();
    }
}
