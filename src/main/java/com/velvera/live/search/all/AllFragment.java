/*
 * Shows the combined search tab, where one AllAdapter holds both anchor rows and match rows inside
 * a SearchResultAdapter wrapper. The wrapper is built lazily on first use, and click handlers are
 * attached to its anchor and match sub-adapters at that moment, so the buttons star or unstar
 * items through the fragment's viewModel. setResult hands over the whole SearchResult, while
 * refresh starts a separate match search whose LiveData result, observed in observe(), is fed in
 * with setMatch.
 */
package com.velvera.live.search.all;

import android.content.Context;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

import com.blankj.utilcode.util.ToastUtils;
import com.velvera.base.net.RequestListener;
import com.velvera.live.R;
import com.velvera.live.api.GlobalViewModel;
import com.velvera.live.common.AskDialog;
import com.velvera.live.common.SearchResultAdapter;
import com.velvera.live.entity.Live;
import com.velvera.live.entity.Msg;
import com.velvera.live.entity.Match;
import com.velvera.live.entity.SearchResult;
import com.velvera.live.search.result.SearchResultFragment;
import com.velvera.live.search.result.SearchResultViewModel;

import java.util.List;

import kotlin.Lazy;
import kotlin.LazyKt;

import kotlin.collections.CollectionsKt;

public final class AllFragment extends SearchResultFragment {

    /**
     * Built by allAdapterInit on the first getValue(); kotlin's default lazy is synchronized, so
     * the wrapper and its listeners are created once per fragment instance.
     */
    private final Lazy<SearchResultAdapter<AllAdapter>>
            allAdapter = LazyKt.lazy(this::allAdapterInit);

    private SearchResultAdapter<AllAdapter>
    getAllAdapter() {
        return allAdapter.getValue();
    }

    /**
     * The listener lambdas fetch the inner adapter through the wrapper again on each click, so
     * they read the list current at click time.
     */
    private SearchResultAdapter<AllAdapter>
    allAdapterInit() {
        SearchResultAdapter<AllAdapter> adapter =
                new SearchResultAdapter<>(new AllAdapter());
        ((AllAdapter)adapter.getAdapter()).getAnchorAdapter().setOnItemChildClickListener((view, i) -> {
            // Only the subscribe button reacts; other child views of an anchor row do nothing.
            if(view.getId() == R.id.buttonSubscribe) {
                List<Live> data = ((AllAdapter)adapter.getAdapter()).getAnchorAdapter().getData();
                if(data == null)
                    return;
                // getOrNull returns null for an index outside the list, e.g. position 5 in a
                // 3-item list, so a stale position ends the handler instead of throwing.
                Live item = CollectionsKt.getOrNull(data, i);
                if(item == null)
                    return;

                // The star lookup takes the user id as a string; a starred anchor goes through a
                // confirmation dialog, an unstarred one is subscribed at once.
                boolean isStar = GlobalViewModel.INSTANCE.isStar(item.getUserId() + "");
                if(isStar) {
                    AskDialog.Companion companion = AskDialog.Companion;
                    Context context = view.getContext();
                    companion.askUnsubscribeAnchor(context, new AskDialog.Callback() {
                        @Override
                        public void onPositive() {
                        }

                        // The unsubscribe request is sent from onNegative; onPositive does nothing
                        // here.
                        @Override
                        public void onNegative() {
                            SearchResultViewModel viewModel = AllFragment.this.viewModel;
                            if(viewModel != null) {
                                // On success only GlobalViewModel.starAnchor() is called; rows are
                                // redrawn by the getStarAnchor() observer in observe(), not here.
                                viewModel.unStarAnchor(item.getUserId() + "").subscribe(new RequestListener<Msg>(viewModel) {
                                    @Override
                                    public void onSuccess(Msg data) {
                                        GlobalViewModel.INSTANCE.starAnchor();
                                    }

                                    @Override
                                    public void onFail(Throwable e) {
                                        ToastUtils.showShort(R.string.unsubscribe_fail);
                                    }
                                });
                            }
                        }

                    });
                } else {
                    SearchResultViewModel viewModel = AllFragment.this.viewModel;
                    if(viewModel != null) {
                        viewModel.starAnchor(item.getUserId() + "").subscribe(new RequestListener<Msg>(viewModel) {
                            @Override
                            public void onSuccess(Msg data) {
                                GlobalViewModel.INSTANCE.starAnchor();
                            }

                            @Override
                            public void onFail(Throwable e) {
                                ToastUtils.showShort(R.string.subscribe_fail);
                            }
                        });
                    }
                }
            }
        });
        ((AllAdapter)adapter.getAdapter()).getMatchAdapter().setOnItemChildClickListener((view, i) -> {
            // Only the collect icon toggles a match, and its star state is looked up by the Match
            // object itself rather than an id string.
            if(view.getId() == R.id.ivCollect) {
                List<Match> data = ((AllAdapter)adapter.getAdapter()).getMatchAdapter().getData();
                if(data == null)
                    return;
                Match item = CollectionsKt.getOrNull(data, i);
                if(item == null)
                    return;
                boolean isStar = GlobalViewModel.INSTANCE.isStar(item);
                SearchResultViewModel viewModel = AllFragment.this.viewModel;
                if(isStar) {
                    if(viewModel != null) {
                        // The return values of unStarMatch and starMatch are not used here.
                        viewModel.unStarMatch(item);
                    }
                } else {
                    if(viewModel != null) {
                        viewModel.starMatch(item);
                    }
                }
            }
        });
        return adapter;
    }

    @Override
    public void refresh() {
        super.refresh();
        SearchResultViewModel viewModel = this.viewModel;
        if(viewModel != null) {
            // The match search reuses the current title; its results arrive through
            // getMatchResult() in observe(), not through setResult.
            viewModel.searchMatch(viewModel.getTitle());
        }
    }

    @Override
    public void observe() {
        super.observe();
        SearchResultViewModel viewModel = this.viewModel;
        if(viewModel != null) {
            // The observer is added only when getMatchResult() is non-null; each emission replaces
            // the match list and passes false to finishLoadMore.
            LiveData<List<Match>> match = viewModel.getMatchResult();
            if(match != null) {
                match.observe(this, (Observer<List<Match>>) list -> {
                    getAllAdapter().getAdapter().setMatch(list);
                    getAllAdapter().finishLoadMore(false);
                });
            }
        }
        // Star and user-info changes redraw the whole wrapped adapter; the fragment is the
        // lifecycle owner, so these updates stop with it.
        GlobalViewModel.INSTANCE.getStarAnchor().observe(this, list -> {
            getAllAdapter().notifyDataSetChanged();
        });
        GlobalViewModel.INSTANCE.getUserInfo().observe(this, user -> {
            getAllAdapter().notifyDataSetChanged();
        });
    }

    @Override
    public void setResult(SearchResult result) {
        getAllAdapter().getAdapter().setSearchResult(result);
        getAllAdapter().finishLoadMore(false);
    }

    /**
     * Returns the lazily built wrapper, so the base fragment works on the same instance that holds
     * the click listeners.
     */
    @Override
    public SearchResultAdapter<AllAdapter> getAdapter() {
        return getAllAdapter();
    }
}
