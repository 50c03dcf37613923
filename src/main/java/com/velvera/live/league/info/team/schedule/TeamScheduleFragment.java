/*
 * Shows one team's match schedule inside TeamInfoActivity and lets the user narrow it by status,
 * home or away, league and count. A change in either radio group, and the first view creation,
 * asks the view model for the team's matches with getTeamMatch. Whenever the view model's
 * dataChanged emits, filter() passes the current radio choices plus the stored league and count to
 * the view model's filter, and the matches LiveData is fed to the list. The filter dialog reports
 * back through the Callback method, which stores league and count and then reloads. Every view
 * lookup goes through getView(), so these methods assume the content view exists.
 */
package com.velvera.live.league.info.team.schedule;

import android.content.Context;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.velvera.base.fragment.BaseStatefulFragment;
import com.velvera.live.R;
import com.velvera.live.api.GlobalViewModel;
import com.velvera.live.entity.Match;
import com.velvera.live.league.info.team.TeamInfoActivity;
import com.velvera.live.main.schedule.MatchListAdapter;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

import kotlin.Lazy;
import kotlin.LazyKt;

import kotlin.collections.CollectionsKt;

public final class TeamScheduleFragment extends BaseStatefulFragment<TeamScheduleViewModel> implements
        TeamScheduleFilterDialog.Callback {
    /**
     * Created on first use; its star button toggles the tapped match's favourite state through the
     * view model.
     */
    private final Lazy adapterLazy;
    /**
     * League chosen in the filter dialog; it starts at 0 and is sent both to getTeamMatch and to
     * the view model's filter.
     */
    private int league;
    private final Lazy teamIdLazy;
    private final Lazy typeLazy;
    /**
     * Count chosen in the filter dialog, 0 until the dialog reports one; it is used only by filter
     * and when the dialog is reopened.
     */
    private int count;

    public TeamScheduleFragment() {
        // The host's type (and, below, the team id) is read on first access and then kept by the
        // Lazy; if the host is not a TeamInfoActivity, or is not attached yet, null is kept for
        // good.
        typeLazy = LazyKt.lazy(new Function0<Integer>() {
            @Override
            public final Integer invoke() {
                FragmentActivity parent = getActivity();
                Integer type = null;
                if ((parent instanceof TeamInfoActivity)) {
                    type = ((TeamInfoActivity) parent).getType();
                }
                return type;
            }
        });
        teamIdLazy = LazyKt.lazy(new Function0<String>() {
            @Override
            public final String invoke() {
                FragmentActivity parent = getActivity();
                String id = null;
                if ((parent instanceof TeamInfoActivity)) {
                    id = ((TeamInfoActivity) parent).getTeamId();
                }
                return id;
            }
        });
        adapterLazy = LazyKt.lazy(new Function0<MatchListAdapter>() {
            @Override
            public final MatchListAdapter invoke() {
                MatchListAdapter adapter = new MatchListAdapter(true);
                adapter.getAdapter().setOnItemChildClickListener((view, position) -> {
                    if (view.getId() == R.id.ivCollect) {
                        List<Match> data = ((MatchListAdapter.Adapter) adapter.getAdapter()).getData();
                        if (data != null) {
                            // getOrNull yields null for a position outside the current data, so a
                            // click on a stale row does nothing.
                            Match match = CollectionsKt.getOrNull(data, position);
                            if (match != null) {
                                // Toggle the favourite state of the tapped match
                                if (GlobalViewModel.INSTANCE.isStar(match)) {
                                    if (viewModel != null) {
                                        (viewModel).unStarMatch(match);
                                    }
                                } else if (viewModel != null) {
                                    (viewModel).starMatch(match);
                                }
                            }
                        }
                    }
                });
                return adapter;
            }
        });
    }

    /**
     * The status is "finished" only when rbFinished is checked; any other status choice passes
     * false.
     */
    private final void filter() {
        (viewModel).filter(((RadioGroup) (getView()).findViewById(R.id.rgStatus)).getCheckedRadioButtonId() == R.id.rbFinished, isHome(), league, count);
    }

    private final MatchListAdapter getAdapter() {
        return (MatchListAdapter) adapterLazy.getValue();
    }

    private final void getMatch() {
        (viewModel).getTeamMatch(getType(), getTeamId(), league);
    }

    private final String getTeamId() {
        return (String) teamIdLazy.getValue();
    }

    private final Integer getType() {
        return (Integer) typeLazy.getValue();
    }

    // null means both home and away matches
    private final Boolean isHome() {
        Boolean home = null;
        // Any checked id other than home or visit, such as rbTypeAll or no selection at all,
        // returns null.
        int tab = ((RadioGroup) (getView()).findViewById(R.id.rgType)).getCheckedRadioButtonId();
        if (tab == R.id.rbTypeHome) {
            home = Boolean.TRUE;
        } else if (tab == R.id.rbTypeVisit) {
            home = Boolean.FALSE;
        }
        return home;
    }

    @Override
    public void filter(int league, Boolean homeTeam, int count) {
        this.league = league;
        this.count = count;
        // Maps the dialog's choice to a tab: TRUE gives rbTypeHome, FALSE gives rbTypeVisit, null
        // gives rbTypeAll; areEqual compares without unboxing, so a null homeTeam is fine.
        int tab = R.id.rbTypeAll;
        if (Intrinsics.areEqual(homeTeam, Boolean.TRUE)) {
            tab = R.id.rbTypeHome;
        } else if (Intrinsics.areEqual(homeTeam, Boolean.FALSE)) {
            tab = R.id.rbTypeVisit;
        }
        // Checking the already selected tab fires no listener, so reload directly
        if (tab == ((RadioGroup) (getView()).findViewById(R.id.rgType)).getCheckedRadioButtonId()) {
            // league and count are already stored, so both this direct reload and the reload from
            // rgType's listener after check(tab) use the new values; either way getMatch runs
            // once.
            getMatch();
        } else {
            ((RadioGroup) (getView()).findViewById(R.id.rgType)).check(tab);
        }
    }

    @Override
    public int getContentLayout() {
        return R.layout.fragment_team_schedule;
    }

    @Override
    public void onContentViewCreated(View contentView) {
        super.onContentViewCreated(contentView);
        ((RadioGroup) (getView()).findViewById(R.id.rgStatus)).setOnCheckedChangeListener((group, checkedId) -> {
            getMatch();
        });
        ((RadioGroup) (getView()).findViewById(R.id.rgType)).setOnCheckedChangeListener((group, checkedId) -> {
            getMatch();
        });
        ((RecyclerView) (getView()).findViewById(R.id.rvMatch)).setAdapter(getAdapter());
        ((TextView) (getView()).findViewById(R.id.filterButton)).setOnClickListener(it -> {
            TeamScheduleFilterDialog.Companion companion = TeamScheduleFilterDialog.Companion;
            Context context = it.getContext();
            // The dialog opens with the current league, home choice and count, and reports the
            // user's choice to this fragment's filter(int, Boolean, int).
            companion.show(context, league, isHome(), count, (this));
        });
        (viewModel).getDataChanged().observe(this, it -> {
            // Each time the view model signals new data, it is filtered with the current radio
            // choices and the stored league and count.
            filter();
        });
        (viewModel).getMatches().observe(this, it -> {
            ((TeamScheduleFragment) this).getAdapter().setData(it);
            ((TeamScheduleFragment) this).getAdapter().finishLoadMore(false);
        });
        // Rebinds every row whenever the global user info changes.
        GlobalViewModel.INSTANCE.getUserInfo().observe(this, it -> {
            ((TeamScheduleFragment) this).getAdapter().notifyDataSetChanged();
        });
        // Initial load; the radio listeners are already attached, so later selection changes
        // reload as well.
        getMatch();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
}
