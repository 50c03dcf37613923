/*
 * Shows a ranking of basketball players for one selected statistic, using the basketball view
 * model that the hosting LeagueDataActivity provides. onContentViewCreated binds a type list and a
 * ranking list, subscribes the ranking adapter to three LiveData streams and then starts a load.
 * Picking a type in the type list calls onTypeChanged, which asks the view model to rebuild the
 * player ranking; the result comes back through the observed player-stat LiveData rather than as a
 * return value.
 */
package com.velvera.live.league.stat.basketball.player;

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

public final class PlayerFragment extends RefreshFragment<BasketballStatViewModel> implements StatTypeAdapter.OnTypeChangedListener {
    /**
     * Built on first use; the observers below reach the wrapped PlayerAdapter through
     * EmptyAdapter.getAdapter().
     */
    private final Lazy adapterDelegate = LazyKt.lazy(() -> new EmptyAdapter<>(new PlayerAdapter()));
    /**
     * Passes this fragment as the listener, so a type selection in this adapter comes back through
     * onTypeChanged.
     */
    private final Lazy typeAdapterDelegate = LazyKt.lazy(() -> new StatTypeAdapter(StatTypeAdapter.Companion.getBASKETBALL_PLAYER(), PlayerFragment.this));

    private EmptyAdapter<PlayerAdapter> getAdapter() {
        return (EmptyAdapter<PlayerAdapter>) adapterDelegate.getValue();
    }

    private StatTypeAdapter getTypeAdapter() {
        return (StatTypeAdapter) typeAdapterDelegate.getValue();
    }

    @Override
    public BasketballStatViewModel createViewModel() {
        // Returns null when the fragment is detached or its host is not a LeagueDataActivity.
        FragmentActivity activity = getActivity();
        LeagueDataActivity leagueDataActivity = null;
        if (activity instanceof LeagueDataActivity) {
            leagueDataActivity = (LeagueDataActivity) activity;
        }
        return leagueDataActivity == null ? null : leagueDataActivity.getBasketballStatViewModel();
    }

    @Override
    public int getContentLayout() {
        return R.layout.fragment_player_ranking;
    }

    @Override
    public void onContentViewCreated(View view) {
        super.onContentViewCreated(view);
        ((TextView) getView().findViewById(R.id.tvValue)).setText(getString(R.string.changJun));
        ((RecyclerView) getView().findViewById(R.id.rvType)).setAdapter(getTypeAdapter());
        ((RecyclerView) getView().findViewById(R.id.rvRanking)).setAdapter(getAdapter());
        // The stat list, team lookup and player lookup reach the same inner adapter through
        // separate setters, so each one can arrive in any order. The observers are tied to the
        // fragment itself, not to its view lifecycle.
        viewModel.getPlayerStat().observe(PlayerFragment.this, data -> ((PlayerAdapter) getAdapter().getAdapter()).setData(data));
        viewModel.getTeams().observe(PlayerFragment.this, data -> ((PlayerAdapter) getAdapter().getAdapter()).setTeams(data));
        viewModel.getPlayers().observe(PlayerFragment.this, data -> ((PlayerAdapter) getAdapter().getAdapter()).setPlayers(data));
        // The observers are registered before the first load is started.
        refresh(null);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onTypeChanged(String type) {
        // Returns nothing; the rebuilt ranking reaches the adapter through the getPlayerStat()
        // observer set up in onContentViewCreated.
        viewModel.getPlayerStat(type);
    }

    @Override
    public void refresh(View view) {
        super.refresh(view);
        viewModel.getBasketballStat();
    }
}
