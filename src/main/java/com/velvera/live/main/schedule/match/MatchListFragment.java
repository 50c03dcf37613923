/*
 * Shows a paged list of matches for one tab and lets the user follow or unfollow a match. Tab
 * settings come from the fragment arguments and are read lazily. Every load goes through
 * getMatches, which asks the view model for one page, merges the result into matchList and then
 * hands the whole list to the adapter. Forward paging uses page and appends; for nav type 3 a
 * pull-down uses pageUp with day type 2 and prepends. refresh and setDay reset the date, both
 * counters and the list before loading page 1 again.
 */
package com.velvera.live.main.schedule.match;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.velvera.base.fragment.BaseFragment;
import com.velvera.base.net.RequestListener;
import com.solrenor.lib.http.Response;
import com.velvera.live.R;
import com.velvera.live.api.GlobalViewModel;
import com.velvera.live.entity.Match;
import com.velvera.live.entity.MatchList;
import com.velvera.live.entity.MatchTab;
import com.velvera.live.main.schedule.ScheduleViewModel;

import util.NotifySettingUtils;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;

import kotlin.Lazy;
import kotlin.LazyKt;

import kotlin.collections.CollectionsKt;

public final class MatchListFragment extends BaseFragment<ScheduleViewModel> {
    public static final MatchListFragment.Companion Companion = new MatchListFragment.Companion((DefaultConstructorMarker)null);
    /**
     * These are tab settings read from the arguments on first use. Without a Bundle the defaults
     * are match type 1, competition 0 and nav type 0, and a Bundle missing a key yields 0 from
     * getInt.
     */
    private final Lazy match_type;
    private final Lazy competition_id;
    private final Lazy nav_type;
    private final Lazy scheduleAdapter;
    /**
     * page counts forward pages loaded with day type 1 and starts at 1; pageUp counts earlier
     * pages loaded with day type 2 and starts at 0, so the first pull-down asks for page 1.
     */
    private int page;
    private int limit;
    private int pageUp;
    /**
     * The day filter sent with every request; empty means no day chosen, and only setDay and
     * refresh change it.
     */
    private String date;
    /**
     * All matches loaded so far in both paging directions, in display order; the adapter is handed
     * this same list after each successful load.
     */
    private List<Match> matchList;

    public MatchListFragment() {
        this.match_type = LazyKt.lazy(new Function0<Integer>() {
            public final Integer invoke() {
                Bundle arguments = getArguments();
                return arguments != null ? arguments.getInt("match_type") : 1;
            }
        });
        this.competition_id = LazyKt.lazy(new Function0<Integer>() {
            public final Integer invoke() {
                Bundle arguments = getArguments();
                return arguments != null ? arguments.getInt("competition_id") : 0;
            }
        });
        this.nav_type = LazyKt.lazy(new Function0<Integer>() {
            public final Integer invoke() {
                Bundle arguments = getArguments();
                return arguments != null ? arguments.getInt("nav_type") : 0;
            }
        });
        this.scheduleAdapter = LazyKt.lazy(ScheduleAdapterInitializer.INSTANCE);
        this.page = 1;
        this.limit = 20;
        this.date = "";
        this.matchList = new ArrayList<>();
    }

    private final int getMatch_type() {
        return ((Number)this.match_type.getValue()).intValue();
    }

    private final int getCompetition_id() {
        return ((Number)this.competition_id.getValue()).intValue();
    }

    private final int getNav_type() {
        return ((Number)this.nav_type.getValue()).intValue();
    }

    private final MatchListAdapter getScheduleAdapter() {
        return (MatchListAdapter)this.scheduleAdapter.getValue();
    }

    @Override
    public ScheduleViewModel createViewModel() {
        return new ScheduleViewModel();
    }

    public int getContentLayout() {
        return R.layout.fragment_schedule_match_list;
    }

    public void onContentViewCreated(View view) {
        super.onContentViewCreated(view);
        RecyclerView rvList = (RecyclerView)this.getView().findViewById(R.id.swipe_target);
        rvList.setAdapter(this.getScheduleAdapter());
        SwipeToLoadLayout swipeLayout = (SwipeToLoadLayout)this.getView().findViewById(R.id.swipe);
        swipeLayout.setOnLoadMoreListener(() -> {
            onLoadMore(this);
        }

        );

        SwipeToLoadLayout swipe = (SwipeToLoadLayout)this.getView().findViewById(R.id.swipe);
        swipe.setOnRefreshListener(()-> {
            onRefreshList(this);
        }

        );

        this.getScheduleAdapter().getAdapter().setOnItemChildClickListener((view1, position) -> {
        onChildClick(this, view1, position);
    });
        // The first load is day type 1; a recreated view keeps the pages already loaded.
        if (this.matchList.isEmpty()) {
            this.getMatches(this.page, 1);
        }
    }

    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * Requests one page and merges it, and does nothing when there is no view model or the call
     * returns no Observable. Results for day type 2 go to the head of the list, and any other day
     * type is appended.
     */
    private final void getMatches(int pageNo, int dayType) {
        ScheduleViewModel viewModel = this.viewModel;
        if (viewModel == null) {
            return;
        }
        Observable<Response<MatchList>> matches = viewModel.getMatches(this.getNav_type(), this.getCompetition_id(), this.getMatch_type(), this.date, dayType, pageNo, this.limit);
        if (matches != null) {
            ScheduleViewModel listenerViewModel = this.viewModel;
            matches.subscribe(new RequestListener<MatchList>(listenerViewModel) {
                @Override
                public void onSuccess(MatchList match) {
                    // The swipe layout is looked up again at callback time because the response
                    // may arrive after the view is gone; the spinner calls are then skipped, but
                    // the list is still merged.
                    SwipeToLoadLayout swipeLayout = MatchListFragment.this.findSwipeLayout();
                    if(swipeLayout!=null){
                        swipeLayout.setLoadingMore(false);
                    }
                    swipeLayout = MatchListFragment.this.findSwipeLayout();
                    if(swipeLayout!=null){
                        swipeLayout.setRefreshing(false);
                    }
                    if(match != null) {
                        if(dayType==2){
                            // reverse works in place on the returned list before it is inserted at
                            // index 0, so a page [a, b] placed in front of [m1, m2] gives [b, a,
                            // m1, m2].
                            CollectionsKt.reverse(match.getList());
                            matchList.addAll( 0,match.getList());
                        }else {
                            matchList.addAll(match.getList());
                        }
                    }
                    // Runs even when match is null, re-sending the unchanged list.
                    refreshList(matchList);
                }

                @Override
                public void onFail(Throwable exception) {
                    // On failure only the spinners stop; matchList and the page counters keep
                    // their values.
                    SwipeToLoadLayout swipeLayout = MatchListFragment.this.findSwipeLayout();
                    if(swipeLayout!=null){
                        swipeLayout.setLoadingMore(false);
                    }
                    swipeLayout = MatchListFragment.this.findSwipeLayout();
                    if(swipeLayout!=null){
                        swipeLayout.setRefreshing(false);
                    }
                }
            });
        }
    }

    private static final void onRefreshList(final MatchListFragment fragment) {
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        int pageNo = 1;
        // Nav type 3 keeps what is loaded and adds earlier matches at the head, and pageUp is left
        // as it is in the other branch. Every other nav type treats a pull-down as a full reload
        // from page 1.
        if(fragment.getNav_type()==3){
            // 下拉时按 pageUp 翻页，结果倒序插入列表头部
             pageNo = fragment.pageUp;
              pageNo = pageNo + 1;
              fragment.pageUp = pageNo;
             fragment.getMatches(pageNo, 2);
        }else {
            fragment.page = 1;
            fragment.matchList.clear();
            fragment.getMatches(fragment.page,1);
        }

    }

    private static final void onLoadMore(MatchListFragment fragment) {
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        // The page is advanced before the request, so from page 1 the first load-more asks for
        // page 2 with day type 1 and appends.
        int pageNo = fragment.page;
        pageNo = pageNo + 1;
        fragment.page = pageNo;
        fragment.getMatches(pageNo, 1);
    }

    private static final void onChildClick(MatchListFragment fragment, View view, int position) {
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        Match data;
        // Only taps on the collect icon are handled. The match is taken from the adapter's own
        // data at that position, and an out-of-range position does nothing.
        if(view.getId()==R.id.ivCollect){
            List<Match> list = ((MatchListAdapter.Adapter)fragment.getScheduleAdapter().getAdapter()).getData();
            if (list != null) {
                data = (Match) CollectionsKt.getOrNull(list,position);
                if(data!=null){
                    GlobalViewModel globalViewModel = GlobalViewModel.INSTANCE;
                    if(globalViewModel.isFocusMatch(data)){
                       globalViewModel.unFocusMatch(data);
                    }else {
                        // Before following, the notification setting is checked with the tapped
                        // view's context; unfollowing skips this check.
                        NotifySettingUtils.checkNotifySetting(view.getContext());
                        globalViewModel.focusMatch(data);
                    }
                    // Redraws just the tapped row so the follow state it shows matches
                    // GlobalViewModel.
                    fragment.getScheduleAdapter().getAdapter().onItemDataChanged(position);
                }
            }

        }

    }

    private final void refreshList(List<Match> data) {
        ((MatchListAdapter.Adapter)this.getScheduleAdapter().getAdapter()).setData(data);
    }

    private SwipeToLoadLayout findSwipeLayout() {
        View root = this.getView();
        return root != null ? (SwipeToLoadLayout)root.findViewById(R.id.swipe) : null;
    }
    /**
     * Clears the day filter and all loaded items, and restarts paging at page 1 with no earlier
     * pages loaded.
     */
    public final void refresh() {
        date = "";
        this.page = 1;
        this.pageUp = 0;
        this.matchList.clear();
        this.getMatches(this.page,1);
    }
    /**
     * Same reset as refresh, but the given day becomes the filter, and the previous day's matches
     * are cleared before page 1 of the new day is requested.
     */
    public final void setDay(String day) {
        Intrinsics.checkNotNullParameter(day, "d");
        this.date = day;
        this.page = 1;
        this.pageUp = 0;
        this.matchList.clear();
        getMatches(this.page,1);
    }



    public static MatchListFragment newInstance(MatchTab tab, int type) {
        return Companion.newInstance(tab, type);
    }

    public static final class Companion {
        private Companion() {
        }

        /**
         * Match type and competition id come from the tab and the nav type from the separate type
         * argument; these are the keys the lazy fields read back.
         */
        public final MatchListFragment newInstance(MatchTab tab, int type) {
            Intrinsics.checkNotNullParameter(tab, "tab");
            MatchListFragment fragment = new MatchListFragment();
            Bundle bundle = new Bundle();
            bundle.putInt("match_type", tab.getMatch_type());
            bundle.putInt("competition_id", tab.getCompetition_id());
            bundle.putInt("nav_type", type);
            fragment.setArguments(bundle);
            return fragment;
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
