/*
 * Loads three lists for the league library screen (areas, hot leagues and the leagues playing
 * today) and exposes each as its own MutableLiveData, created lazily on first access. Each load
 * method subscribes to a Model request and writes the result into the matching holder. On failure
 * it writes null, so observers see null rather than an unchanged value. Today's leagues take an
 * extra step: the schedule is fetched as matches and grouped into leagues by TodayLeagueMapper
 * before being published.
 */
package com.velvera.live.main.schedule.library;

import androidx.lifecycle.MutableLiveData;

import com.velvera.base.net.RequestListener;
import com.velvera.base.util.FunctionKt;
import com.velvera.base.vm.BaseViewModel;
import com.velvera.live.api.Model;
import com.velvera.live.entity.Area;
import com.velvera.live.entity.League;
import com.velvera.live.entity.Match;

import java.util.List;

import rx.Observer;

import kotlin.Lazy;
import kotlin.LazyKt;

public final class LeagueLibraryViewModel extends BaseViewModel<Model> {

    private final Lazy todayLeague;
    private final Lazy hotLeague;
    private final Lazy area;

    public LeagueLibraryViewModel() {
        this.todayLeague = LazyKt.lazy(TodayLeagueLiveDataInitializer.INSTANCE);
        this.hotLeague = LazyKt.lazy(HotLeagueLiveDataInitializer.INSTANCE);
        this.area = LazyKt.lazy(AreaLiveDataInitializer.INSTANCE);
    }

    /**
     * Passes the raw matches and the mapper to FunctionKt.rx; the observer receives the mapped
     * league list and publishes it, or publishes null if an error is reported.
     */
    private final void getTodayLeague(List<Match> matchList) {
        FunctionKt.rx(matchList, TodayLeagueMapper.INSTANCE, new Observer() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                getTodayLeague().setValue(null);
            }

            @Override
            public void onNext(Object o) {
                // The untyped callback is forwarded to the typed overload, which assumes the
                // mapper produced a list of leagues.
                onNext((List<League>) o);
            }

            public void onNext(List<League> leagues) {
                getTodayLeague().setValue(leagues);
            }
        });
    }

    @Override
    public Model createModel() {
        return Model.INSTANCE;
    }

    public final MutableLiveData<List<Area>> getArea() {
        return (MutableLiveData<List<Area>>) this.area.getValue();
    }

    public final void getAreaList(int content_type) {
        this.model.getAreaList(content_type).subscribe(new RequestListener() {
            public void onFail(Throwable e) {
                LeagueLibraryViewModel.this.getArea().setValue(null);
            }

            public void onSuccess(Object o) {
                onSuccess((List) o);
            }

            public void onSuccess(List<Area> list) {
                LeagueLibraryViewModel.this.getArea().setValue(list);
            }
        });
    }

    public final MutableLiveData<List<League>> getHotLeague() {
        return (MutableLiveData<List<League>>) this.hotLeague.getValue();
    }

    public final void getLeagueList(int content_type) {
        this.model.getLeagueList(content_type).subscribe(new RequestListener() {
            public void onFail(Throwable e) {
                LeagueLibraryViewModel.this.getHotLeague().setValue(null);
            }

            public void onSuccess(Object o) {
                onSuccess((List) o);
            }

            public void onSuccess(List<League> list) {
                LeagueLibraryViewModel.this.getHotLeague().setValue(list);
            }
        });
    }

    public final MutableLiveData<List<League>> getTodayLeague() {
        return (MutableLiveData<List<League>>) this.todayLeague.getValue();
    }

    /**
     * content_type is boxed because getSchedule takes an Integer; the matches it returns are not
     * published directly but handed to the private overload for grouping.
     */
    public final void getTodayLeague(int content_type) {
        this.model.getSchedule(Integer.valueOf(content_type)).subscribe(new RequestListener(this) {
            public void onFail(Throwable e) {
                getTodayLeague().setValue(null);
            }

            public void onSuccess(Object o) {
                onSuccess((List) o);
            }

            public void onSuccess(List<Match> list) {
                LeagueLibraryViewModel.this.getTodayLeague(list);
            }
        });
    }
}
