/*
 * Serves the schedule list for one match type. It builds schedule requests on the shared Model for
 * that type and exposes a lazily created LiveData for the results. It also keeps an accumulated
 * match list that callers read and replace, and forwards star and unstar actions to the
 * SubscribeMatchViewModel default implementations.
 */
package com.velvera.live.main.matchschedule;

import androidx.lifecycle.MutableLiveData;

import com.solrenor.lib.http.Response;
import com.velvera.base.vm.BaseViewModel;
import com.velvera.live.api.Model;
import com.velvera.live.common.SubscribeMatchViewModel;
import com.velvera.live.entity.Match;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;

import kotlin.Lazy;
import kotlin.LazyKt;

public final class ScheduleNewViewModel extends BaseViewModel<Model> implements SubscribeMatchViewModel {
    private final int type;
    /**
     * Produces the schedule LiveData the first time getSchedule reads it; later reads return that
     * same instance.
     */
    private final Lazy scheduleDelegate;

    public ScheduleNewViewModel(int type) {
        this.type = type;
        scheduleDelegate = LazyKt.lazy(ScheduleNewViewModelSchedule.INSTANCE);
        allData = new ArrayList<>();
    }

    @Override
    public Model createModel() {
        return Model.INSTANCE;
    }

    private ArrayList<Match> allData;

    /**
     * Only builds the Observable, so the caller must subscribe. The model receives type first,
     * then status before time, an order different from this method's parameters.
     */
    public final Observable<Response<List<Match>>> getNewSchedule(long time, int status, int page, int limit) {
        Observable<Response<List<Match>>> observable = model.getNewSchedule(this.type, status, time, page, limit);
        return observable;
    }

    public final MutableLiveData<List<Match>> getSchedule() {
        return (MutableLiveData)scheduleDelegate.getValue();
    }

    public final int getType() {
        return this.type;
    }

    public final ArrayList<Match> getAllData() {
        return allData;
    }

    public final void setAllData(ArrayList<Match> allData) {
        this.allData = allData;
    }

    @Override
    public ScheduleNewViewModel getViewModel() {
        return this;
    }

    @Override
    public void starMatch(Match match) {
        // Passes this view model itself so the interface's shared default logic acts on it.
        SubscribeMatchViewModel.DefaultImpls.starMatch(this, match);
    }

    @Override
    public void unStarMatch(Match match) {
        SubscribeMatchViewModel.DefaultImpls.unStarMatch(this, match);
    }
}
