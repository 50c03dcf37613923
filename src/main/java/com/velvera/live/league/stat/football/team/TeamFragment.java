/*
 * Shows football team rankings as a row of stat-type choices (rvType) above a ranking list
 * (rvRanking). Both adapters are built lazily, once per fragment instance, and attached when the
 * content view is created. The view model comes from the host league activity: its team-stat
 * LiveData fills the list, a type change requests that type, and each refresh reloads the football
 * stats.
 */
package com.velvera.live.league.stat.football.team;

import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.velvera.base.fragment.RefreshFragment;
import com.velvera.live.R;
import com.velvera.live.common.EmptyAdapter;
import com.velvera.live.league.LeagueDataActivity;
import com.velvera.live.league.stat.StatTypeAdapter;
import com.velvera.live.league.stat.football.FootballStatViewModel;

import java.util.List;

import kotlin.Lazy;
import kotlin.LazyKt;

public final class TeamFragment extends RefreshFragment<FootballStatViewModel> implements StatTypeAdapter.OnTypeChangedListener {
    /**
     * Created on first access and kept for the fragment's lifetime, so a recreated view reattaches
     * the same adapter instance.
     */
    private final Lazy<StatTypeAdapter> typeAdapterDelegate;
    private final Lazy<EmptyAdapter<TeamAdapter>> adapterDelegate;

    public TeamFragment() {
        this.typeAdapterDelegate = LazyKt.lazy(() -> {
            // This fragment is passed as the listener, so a chosen team stat type arrives in
            // onTypeChanged.
            return new StatTypeAdapter(StatTypeAdapter.Companion.getFOOTBALL_TEAM(), this);
        });
        this.adapterDelegate = LazyKt.lazy(() -> {
            return new EmptyAdapter(new TeamAdapter());
        });
    }

    private final EmptyAdapter<TeamAdapter> getAdapter() {
        return (EmptyAdapter)this.adapterDelegate.getValue();
    }

    private final StatTypeAdapter getTypeAdapter() {
        return (StatTypeAdapter)this.typeAdapterDelegate.getValue();
    }

    // Shares the view model of the hosting league activity, if any.
    @Override
    public FootballStatViewModel createViewModel() {
        // A detached fragment gets null here, which fails the instanceof test, so null is returned
        // then as well as for any other host type.
        FragmentActivity fragmentActivity = getActivity();
        LeagueDataActivity activity;
        if (fragmentActivity instanceof LeagueDataActivity) {
            activity = (LeagueDataActivity) fragmentActivity;
        } else {
            activity = null;
        }

        return activity != null ? activity.getFootballStatViewModel() : null;
    }

    @Override
    public int getContentLayout() {
        return R.layout.fragment_team_ranking;
    }

    @Override
    public void onContentViewCreated(View view) {
        super.onContentViewCreated(view);
        ((RecyclerView)this.getView().findViewById(R.id.rvType)).setAdapter(this.getTypeAdapter());
        ((RecyclerView)this.getView().findViewById(R.id.rvRanking)).setAdapter(this.getAdapter());
        // Each emitted value replaces the inner TeamAdapter's data; the raw cast assumes the
        // LiveData carries a List.
        this.viewModel.getTeamStat().observe(this, (o) -> {
            ((TeamAdapter)this.getAdapter().getAdapter()).setData((List)o);
        });
        // Loads data right after the views and observer are in place, with null standing for no
        // clicked view.
        this.refresh((View)null);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onTypeChanged(String type) {
        this.viewModel.getTeamStat(type);
    }

    @Override
    public void refresh(View view) {
        super.refresh(view);
        this.viewModel.getFootballStat();
    }
}
