/*
 * Shows a ranking of basketball teams for one selected statistic, using the basketball view model
 * that the hosting LeagueDataActivity provides. After the layout is created, the fragment binds a
 * type list and a ranking list and subscribes the ranking adapter to the team-stat and team
 * LiveData. It then starts a load. Choosing a type in the type list calls onTypeChanged, which
 * asks the view model for a new team ranking that comes back through the observed LiveData.
 */
package com.velvera.live.league.stat.basketball.team;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.velvera.base.fragment.RefreshFragment;
import com.velvera.live.R;
import com.velvera.live.common.EmptyAdapter;
import com.velvera.live.league.LeagueDataActivity;
import com.velvera.live.league.stat.StatTypeAdapter;
import com.velvera.live.league.stat.basketball.BasketballStatViewModel;

import kotlin.Lazy;
import kotlin.LazyKt;

public final class TeamFragment extends RefreshFragment<BasketballStatViewModel> implements StatTypeAdapter.OnTypeChangedListener {
    /**
     * Created on first access; observers reach the wrapped TeamAdapter via
     * EmptyAdapter.getAdapter().
     */
    private final Lazy adapterDelegate = LazyKt.lazy(() -> new EmptyAdapter<>(new TeamAdapter()));
    /**
     * The type adapter gets this fragment as its listener, so selections come back through
     * onTypeChanged.
     */
    private final Lazy typeAdapterDelegate = LazyKt.lazy(() -> new StatTypeAdapter(StatTypeAdapter.Companion.getBASKETBALL_TEAM(), TeamFragment.this));

    private EmptyAdapter<TeamAdapter> getAdapter() {
        return (EmptyAdapter<TeamAdapter>) adapterDelegate.getValue();
    }

    private StatTypeAdapter getTypeAdapter() {
        return (StatTypeAdapter) typeAdapterDelegate.getValue();
    }

    @Override
    public BasketballStatViewModel createViewModel() {
        // Gives null if the fragment is not attached or its host is not a LeagueDataActivity.
        FragmentActivity activity = getActivity();
        LeagueDataActivity leagueDataActivity = null;
        if (activity instanceof LeagueDataActivity) {
            leagueDataActivity = (LeagueDataActivity) activity;
        }
        return leagueDataActivity == null ? null : leagueDataActivity.getBasketballStatViewModel();
    }

    @Override
    public int getContentLayout() {
        return R.layout.fragment_team_ranking;
    }

    @Override
    public void onContentViewCreated(View view) {
        super.onContentViewCreated(view);
        ((TextView) getView().findViewById(R.id.tvValue)).setText(getString(R.string.changJun));
        ((RecyclerView) getView().findViewById(R.id.rvType)).setAdapter(getTypeAdapter());
        ((RecyclerView) getView().findViewById(R.id.rvRanking)).setAdapter(getAdapter());
        // The stats and the team lookup are delivered to the inner adapter separately and may
        // arrive in either order.
        viewModel.getTeamStat().observe(TeamFragment.this, data -> ((TeamAdapter) getAdapter().getAdapter()).setData(data));
        viewModel.getTeams().observe(TeamFragment.this, data -> ((TeamAdapter) getAdapter().getAdapter()).setTeams(data));
        refresh(null);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onTypeChanged(String type) {
        // The result is delivered asynchronously through the getTeamStat() LiveData observed
        // above, not returned here.
        viewModel.getTeamStat(type);
    }

    @Override
    public void refresh(View view) {
        super.refresh(view);
        viewModel.getBasketballStat();
    }
}
