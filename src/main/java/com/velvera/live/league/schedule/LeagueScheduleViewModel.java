/*
 * Holds the league schedule's data for LeagueScheduleFragment in two lazily created LiveData,
 * stages and matches, each filled by one Model request. On success the returned list is posted; on
 * failure null is posted, so observers read null as an error. Starring and unstarring matches is
 * delegated to SubscribeMatchViewModel's default implementations, which receive this instance.
 */
package com.velvera.live.league.schedule;

import androidx.lifecycle.MutableLiveData;

import com.velvera.base.net.RequestListener;
import com.velvera.base.vm.BaseViewModel;
import com.velvera.live.api.Model;
import com.velvera.live.common.SubscribeMatchViewModel;
import com.velvera.live.entity.Match;
import com.velvera.live.entity.Stage;

import java.util.List;

import kotlin.Lazy;
import kotlin.LazyKt;

public final class LeagueScheduleViewModel extends BaseViewModel<Model> implements
        SubscribeMatchViewModel {
    /**
     * Each LiveData is built once, on first access, by its singleton factory.
     */
    private final Lazy matches$delegate = LazyKt.lazy(MatchesFactory.INSTANCE);
    private final Lazy stages$delegate = LazyKt.lazy(StagesFactory.INSTANCE);

    @Override
    public Model createModel() {
        return Model.INSTANCE;
    }

    /**
     * The stage id and round are passed to Model as given. Whichever response arrives last sets
     * the value.
     */
    public final void getLeagueMatch(Integer type, String leagueId, String stageId, String round) {
        (model).getLeagueMatch(type, leagueId, stageId, round).subscribe(new RequestListener<List<Match>>(this) {
            @Override
            public void onFail(Throwable error) {
                (((LeagueScheduleViewModel)LeagueScheduleViewModel.this)).getMatches().setValue(null);
            }

            @Override
            public void onSuccess(List<Match> data) {
                (((LeagueScheduleViewModel) LeagueScheduleViewModel.this)).getMatches().setValue(data);
            }
        });
    }

    public final void getLeagueStage(Integer type, String leagueId) {
        (model).getLeagueStage(type, leagueId).subscribe(new RequestListener<List<Stage>>(this) {
            @Override
            public void onFail(Throwable error) {
                (((LeagueScheduleViewModel)LeagueScheduleViewModel.this)).getStages().setValue(null);
            }

            @Override
            public void onSuccess(List<Stage> data) {
                (((LeagueScheduleViewModel) LeagueScheduleViewModel.this)).getStages().setValue(data);
            }
        });
    }

    public final MutableLiveData<List<Match>> getMatches() {
        return (MutableLiveData<List<Match>>) matches$delegate.getValue();
    }

    public final MutableLiveData<List<Stage>> getStages() {
        return (MutableLiveData<List<Stage>>) stages$delegate.getValue();
    }

    @Override
    public LeagueScheduleViewModel getViewModel() {
        return this;
    }

    @Override
    public void starMatch(Match match) {
        SubscribeMatchViewModel.DefaultImpls.starMatch(this, match);
    }

    @Override
    public void unStarMatch(Match match) {
        SubscribeMatchViewModel.DefaultImpls.unStarMatch(this, match);
    }
}
