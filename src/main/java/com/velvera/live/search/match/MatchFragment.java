/*
 * Shows match search results and lets the user filter them by match type and star or unstar a
 * match. Pull-to-refresh calls refresh(), which asks the shared view model to searchMatch with the
 * last keyword. The searchingMatch flag drives the spinner, and every new matchResult runs
 * filter(). filter() keeps type 1 matches when the football button is checked and type 2 matches
 * otherwise. Changing the radio choice re-runs filter() on the list already loaded. Any user info
 * change redraws every row, and the general search result passed to setResult is ignored.
 */
package com.velvera.live.search.match;

import android.view.View;
import android.widget.RadioGroup;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.velvera.live.R;
import com.velvera.live.api.GlobalViewModel;
import com.velvera.live.common.SearchResultAdapter;
import com.velvera.live.entity.Match;
import com.velvera.live.entity.SearchResult;
import com.velvera.live.entity.UserInfo;
import com.velvera.live.main.schedule.MatchListAdapter;
import com.velvera.live.search.result.SearchResultFragment;
import com.velvera.live.search.result.SearchResultViewModel;

import kotlin.jvm.functions.Function0;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.Lazy;
import kotlin.LazyKt;

import kotlin.collections.CollectionsKt;

public final class MatchFragment extends SearchResultFragment {

    /**
     * Created on the first getMatchAdapter call, which normally comes from the parent's
     * onContentViewCreated through getAdapter, so the click listener is attached exactly once.
     */
    private final Lazy matchAdapter = LazyKt.lazy(new Function0<SearchResultAdapter<MatchListAdapter.Adapter>>() {

        @Override
        public final SearchResultAdapter<MatchListAdapter.Adapter> invoke() {
            SearchResultAdapter<MatchListAdapter.Adapter> adapter = new SearchResultAdapter<>(new MatchListAdapter.Adapter()
            );
            // Toggles the star state of the match whose collect button was clicked
            adapter.getAdapter().setOnItemChildClickListener((view, position) -> {
                // Only the collect icon toggles the star, and clicks on any other child view of a
                // row are ignored.
                if(view.getId() != (R.id.ivCollect)) {
                    return;
                }
                List<Match> data = adapter.getAdapter().getData();
                if (data == null) {
                    return;
                }
                // getOrNull returns null for a position outside the list, so a click at position 5
                // on a 3-item list does nothing instead of throwing.
                Match match = CollectionsKt.getOrNull(data, position);
                if (match == null) {
                    return;
                }
                // The global starred state picks the direction: an already starred match is
                // unstarred, and any other match is starred.
                if (GlobalViewModel.INSTANCE.isStar(match)) {
                    SearchResultViewModel viewModel = MatchFragment.this.viewModel;
                    if (viewModel == null) {
                        return;
                    }
                    viewModel.unStarMatch(match);
                    return;
                }
                SearchResultViewModel viewModel2 = MatchFragment.this.viewModel;
                if (viewModel2 == null) {
                    return;
                }
                viewModel2.starMatch(match);
            });
            return adapter;
        }

    });

    /**
     * Get [MatchAdapter].
     *
     * @return [matchAdapter].
     */

    private final SearchResultAdapter<MatchListAdapter.Adapter> getMatchAdapter() {
        // The Lazy field is untyped, so the stored value is cast back to the wrapper type.
        return (SearchResultAdapter)this.matchAdapter.getValue();
    }

    /**
     * Get content layout.
     *
     * @return layout of contents.
     */
    @Override
    public int getContentLayout() {
        return R.layout.fragment_match_search_result ;
    }

    @Override
    /**
     * Get [MatchAdapter].
     *
     * @return [matchAdapter].
     */
    public SearchResultAdapter<MatchListAdapter.Adapter> getAdapter() {
        // The parent installs this adapter on the recycler view in onContentViewCreated.
        return this.getMatchAdapter();
    }

    /**
     * Observe.
     */
    @Override
    public void observe() {
        // Replaces the parent's observe without calling super, so the general searching and
        // searchResult values are not watched here and the spinner follows searchingMatch instead.
        LiveData<Boolean> value ;

        LiveData<List<Match>> value1;

        SearchResultViewModel viewModel = this.viewModel;
        if (viewModel == null) {
            value = null;
        } else {
            value = viewModel.getSearchingMatch();
        }
        if (value != null) {
            value.observe(this, new Observer<Boolean>() {

                @Override

                public final void onChanged(Boolean it) {
                    SwipeRefreshLayout refreshLayout = getRefreshLayout();
                    refreshLayout.setRefreshing(it);
                }

            });
        }

        SearchResultViewModel vm = this.viewModel;
        if (vm == null) {
            value1 = null;
        } else {
            value1 = vm.getMatchResult();
        }
        if (value1 != null) {
            value1.observe(this, new Observer<List<Match>>() {

                @Override

                public final void onChanged(List<Match> list) {
                    // The list argument is not used; filter() reads the current value itself, so
                    // this and the radio change take the same path.
                    filter();
                }

            });
        }

        GlobalViewModel.INSTANCE.getUserInfo().observe(this, new Observer<UserInfo>() {

            @Override
            public final void onChanged(UserInfo info) {
                // Redraws every row of the wrapper without touching its data.
                getMatchAdapter().notifyDataSetChanged();
            }

        });
    }

    /**
     * On content view created.
     *
     * @param view created view.
     */
    @Override
    public void onContentViewCreated(View view) {
        View findViewById;

        // The parent wires the adapter and refresh layout and then calls observe(), so the
        // observers exist before the radio listener is set.
        super.onContentViewCreated(view);

        View view2 = this.getView();

        if (view2 != null) {
            // rgType is looked up under the fragment's root view and must exist in this fragment's
            // layout.
            findViewById = view2.findViewById(R.id.rgType);
        } else {
            findViewById = null;
        }

        ((RadioGroup)findViewById).setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

            @Override
            public final void onCheckedChanged(RadioGroup radioGroup, int id) {
                // Re-filters the list already held in matchResult, and sends no new request.
                filter();
            }

        });
    }

    /**
     * Refresh data.
     */
    @Override
    public void refresh() {
        String title;
        SearchResultViewModel viewModel = this.viewModel;
        if (viewModel != null) {

            // searchMatch stores this title back, so a pull-to-refresh repeats the last keyword.
            SearchResultViewModel current = this.viewModel;
            if (current != null) {
                title = current.getTitle();
            } else {
                title = null;
            }
            viewModel.searchMatch(title);
        }
    }

    /**
     * Left empty so that the general search result never changes this list. Only matchResult does.
     */
    @Override
    public void setResult(SearchResult result) {
    }

    private final void filter() {
        List<Match> value;

        List<Match> matchList;

        LiveData<List<Match>> matchResult;

        SearchResultViewModel viewModel = this.viewModel;
        if (viewModel == null) {
            matchResult = null;
        } else {
            matchResult = viewModel.getMatchResult();
        }
        // A null value, which a failed match search sets, leaves the adapter showing its previous
        // list.
        if (matchResult != null && (value = matchResult.getValue()) != null) {
            matchList = value;

            // Match list adapter

            MatchListAdapter.Adapter adapter = (MatchListAdapter.Adapter)this.getMatchAdapter().getAdapter();

            // Id of type

            int type = ((RadioGroup) this.getView().findViewById(R.id.rgType)).getCheckedRadioButtonId();

            // A new list is built on each pass, so rows left over from an earlier filter never
            // remain.
            List list = new ArrayList() ;

            // Only the football button selects type 1; any other checked id, including -1 when
            // nothing is checked, selects type 2.
            if (type == R.id.rbFootball) {
                Iterator<Match> iterator = matchList.iterator();
                while (iterator.hasNext()) {
                    Match match = iterator.next();
                    // Null entries in the response are skipped in both branches.
                    if (match != null && match.getType() == 1) {
                        list.add(match);
                    }
                }
            } else {
                Iterator<Match> iterator = matchList.iterator();
                while (iterator.hasNext()) {
                    Match match2 = iterator.next();
                    if (match2 != null && match2.getType() == 2) {
                        list.add(match2);
                    }
                }
            }

            // Replaces the whole data set and then calls finishLoadMore(false) on the wrapper,
            // because the filtered list comes from one response.
            adapter.setData(list);
            this.getMatchAdapter().finishLoadMore(false);
        }
    }

}
