/*
 * Base fragment for a tab of search results that shares the host SearchActivity's view model. Once
 * its content view exists, it puts the subclass adapter on the recycler view, colours the swipe
 * layout, routes pull-to-refresh to refresh(), and then calls observe(). By default refresh() runs
 * a general search with the stored title. The searching flag drives the spinner, and each
 * searchResult goes to setResult. Subclasses may replace the layout, refresh and observe.
 */
package com.velvera.live.search.result;

import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.velvera.base.fragment.BaseStatefulFragment;
import com.velvera.live.R;
import com.velvera.live.entity.SearchResult;
import com.velvera.live.search.SearchActivity;

import color.ColorResolver;



public abstract class SearchResultFragment extends BaseStatefulFragment<SearchResultViewModel> {
    /**
     * Set search result.
     *
     * @param searchResult Search result.
     */
    public abstract void setResult(SearchResult searchResult);

    /**
     * Get recycler view.
     *
     * @return Recycler view.
     */
    public final RecyclerView getRecyclerView() {
        // Looked up on every call, so whatever layout getContentLayout returns must contain
        // recycler_view, and srl_refresh as well.
        return (RecyclerView) findViewById(R.id.recycler_view);
    }

    /**
     * Get recycler view adapter.
     *
     * @return Recycler view adapter.
     */
    public abstract RecyclerView.Adapter<? extends RecyclerView.ViewHolder> getAdapter();

    @Override
    public int getContentLayout() {
        return R.layout.layout_refreshable_recycler_view;
    }

    @Override
    public void onDestroyView() {
        // Overrides but only delegates; the views are looked up again from the current content view.
        super.onDestroyView();
    }

    @Override
    public SearchResultViewModel createViewModel() {
        SearchActivity searchActivity;
        // Taking the view model from the activity makes every result fragment share one instance
        // and one title. Outside SearchActivity this returns null, so each use of viewModel checks
        // for null.
        FragmentActivity activity = getActivity();
        if (activity instanceof SearchActivity) {
            searchActivity = (SearchActivity) activity;
        } else {
            searchActivity = null;
        }
        if (searchActivity != null) {
            return searchActivity.getSearchResultViewModel();
        }
        return null;
    }

    public final SwipeRefreshLayout getRefreshLayout() {
        return (SwipeRefreshLayout) findViewById(R.id.srl_refresh);
    }

    public void refresh() {
        String str = null;
        SearchResultViewModel vm = (SearchResultViewModel) this.viewModel;
        if (vm != null) {
            SearchResultViewModel vm2 = (SearchResultViewModel) this.viewModel;
            if (vm2 != null) {
                str = vm2.getTitle();
            }
            vm.search(str);
        }
    }

    @Override
    public void onContentViewCreated(View view) {
        super.onContentViewCreated(view);
        // getAdapter is called here, so a subclass adapter must be ready by the time the content
        // view exists.
        getRecyclerView().setAdapter(getAdapter());
        getRefreshLayout().setColorSchemeColors(ColorResolver.resolve((int) R.color.colorPrimary));
        getRefreshLayout().setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {

            @Override
            public final void onRefresh() {
                SearchResultFragment.this.refresh();
            }
        });
        // Called last, so that observers which touch the refresh layout find it already
        // configured.
        observe();
    }

    public void observe() {
        MutableLiveData<Boolean> searching;
        MutableLiveData<SearchResult> searchResult;
        SearchResultViewModel vm = (SearchResultViewModel) this.viewModel;
        // Both observers are bound to the fragment's own lifecycle.
        if (!(vm == null || (searching = vm.getSearching()) == null)) {
            searching.observe(this, new Observer<Boolean>() {

                @Override
                public final void onChanged(Boolean t) {
                    SwipeRefreshLayout swipeRefreshLayout = SearchResultFragment.this.getRefreshLayout();
                    boolean booleanValue = t.booleanValue();
                    swipeRefreshLayout.setRefreshing(booleanValue);
                }
            });
        }
        SearchResultViewModel vm2 = (SearchResultViewModel) this.viewModel;
        if (vm2 != null && (searchResult = vm2.getSearchResult()) != null) {
            searchResult.observe(this, new Observer<SearchResult>() {

                @Override
                public final void onChanged(SearchResult t) {
                    // Receives null after a failed search, since the view model posts null on
                    // failure.
                    SearchResultFragment.this.setResult(t);
                }
            });
        }
    }
}
