/*
 * Shows the anchor tab of the search results: setResult puts the host list of a SearchResult into
 * an AnchorAdapter, which sits inside a SearchResultAdapter built lazily on first use. The
 * subscribe button on each row stars or unstars that anchor through the fragment's viewModel and
 * asks for confirmation only before unstarring. The list is redrawn whenever the global
 * star-anchor LiveData emits.
 */
package com.velvera.live.search.anchor;

import android.content.Context;

import com.blankj.utilcode.util.ToastUtils;
import com.velvera.base.net.RequestListener;
import com.velvera.live.R;
import com.velvera.live.api.GlobalViewModel;
import com.velvera.live.common.AskDialog;
import com.velvera.live.common.SearchResultAdapter;
import com.velvera.live.entity.Live;
import com.velvera.live.entity.Msg;
import com.velvera.live.entity.SearchResult;
import com.velvera.live.search.result.SearchResultFragment;
import com.velvera.live.search.result.SearchResultViewModel;

import java.util.List;

import kotlin.Lazy;
import kotlin.LazyKt;

import kotlin.collections.CollectionsKt;

public final class AnchorFragment extends SearchResultFragment {

    /**
     * Created once on the first getValue(), which is also when the subscribe click listener is
     * attached.
     */
    private final Lazy<SearchResultAdapter<AnchorAdapter>>
            anchorAdapter = LazyKt.lazy(this::anchorAdapterInit);

    private SearchResultAdapter<AnchorAdapter>
    getAnchorAdapter() {
        return anchorAdapter.getValue();
    }

    private SearchResultAdapter<AnchorAdapter>
    anchorAdapterInit() {
        SearchResultAdapter<AnchorAdapter> adapter =
                new SearchResultAdapter<>(new AnchorAdapter());
        // The listener reads getData() at click time, so it sees whatever host list setResult set
        // last.
        adapter.getAdapter().setOnItemChildClickListener((view, i) -> {
            if(view.getId() == R.id.buttonSubscribe) {
                List<Live> data = adapter.getAdapter().getData();
                if(data == null)
                    return;
                // getOrNull turns an out-of-range position, e.g. 3 in a 3-item list, into null,
                // and the handler then returns without a request.
                Live item = CollectionsKt.getOrNull(data, i);
                if(item == null)
                    return;

                // The id is passed as a string because isStar, starAnchor and unStarAnchor all
                // take string ids here.
                boolean isStar = GlobalViewModel.INSTANCE.isStar(item.getUserId() + "");
                if(isStar) {
                    AskDialog.Companion companion = AskDialog.Companion;
                    Context context = view.getContext();
                    companion.askUnsubscribeAnchor(context, new AskDialog.Callback() {
                        @Override
                        public void onPositive() {
                        }

                        // Unstarring runs only from onNegative and is skipped when viewModel is
                        // null; a failure shows unsubscribe_fail.
                        @Override
                        public void onNegative() {
                            SearchResultViewModel viewModel = AnchorFragment.this.viewModel;
                            if(viewModel != null) {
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
                    // Subscribing needs no dialog; on success the global starAnchor() is called,
                    // and a failure shows subscribe_fail.
                    SearchResultViewModel viewModel = AnchorFragment.this.viewModel;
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
        return adapter;
    }

    @Override
    public void observe() {
        super.observe();
        // Redraws all rows when the global star-anchor LiveData emits, keeping subscribe buttons
        // in line with star state.
        GlobalViewModel.INSTANCE.getStarAnchor().observe(this, list -> {
            getAnchorAdapter().notifyDataSetChanged();
        });
    }

    @Override
    public void setResult(SearchResult result) {
        // A null result clears the data by passing null instead of a host list.
        getAnchorAdapter().getAdapter()
                .setData(result == null ? null : result.getHost());
        getAnchorAdapter().finishLoadMore(false);
    }

    @Override
    public SearchResultAdapter<AnchorAdapter> getAdapter() {
        return getAnchorAdapter();
    }
}
