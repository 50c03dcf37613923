/*
 * Fetches one match's details, publishes each result through a lazily created MutableLiveData, and
 * can schedule that fetch after a ten-second wait. delay and the two-argument getMatchDetail share
 * one subscription field. Each cancels whatever was pending before storing its own, so at most one
 * wait or request is live at a time and a newer call supersedes an older one.
 */
package com.velvera.live.match.realtime.football;

import androidx.lifecycle.MutableLiveData;

import com.velvera.base.net.RequestListener;
import com.velvera.base.util.FunctionKt;
import com.velvera.base.vm.BaseViewModel;
import com.velvera.live.api.Model;
import com.velvera.live.entity.MatchDetail;

import rx.Observer;
import rx.Subscription;

import kotlin.Lazy;
import kotlin.LazyKt;

public final class RealtimeViewModel extends BaseViewModel<Model> {
    private final Lazy matchDetail$delegate = LazyKt.lazy(RealtimeViewModel$matchDetail$2.INSTANCE);
    /**
     * Holds the latest wait or fetch; the two public methods replace it, and nothing here clears
     * it.
     */
    private Subscription subscription;

    @Override
    public Model createModel() {
        return Model.INSTANCE;
    }

    public final void delay(Integer type, String id) {
        Subscription previous = this.subscription;
        if (previous != null) {
            previous.unsubscribe();
        }
        // The empty string is the ignored input to RealtimeViewModel$delay$1. When the wait emits,
        // onNext starts the fetch with the same type and id; onError does nothing, so a failed
        // wait starts no fetch.
        this.subscription = FunctionKt.rx("", RealtimeViewModel$delay$1.INSTANCE, new Observer<Object>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable th) {
            }

            @Override
            public void onNext(Object obj) {
                RealtimeViewModel.this.getMatchDetail(type, id);
            }
        });
    }

    /**
     * The no-argument overload returns the observable holder, and the two-argument overload below
     * fills it.
     */
    public final MutableLiveData<MatchDetail> getMatchDetail() {
        return (MutableLiveData) this.matchDetail$delegate.getValue();
    }

    public final void getMatchDetail(Integer type, String id) {
        Subscription previous = this.subscription;
        if (previous != null) {
            previous.unsubscribe();
        }
        this.subscription = ((Model) this.model).getMatchDetail(type, id).subscribe(new RequestListener<MatchDetail>(this) {
            @Override
            public void onFail(Throwable th) {
                // A failed request publishes null, so observers must treat a null value as no
                // data.
                RealtimeViewModel.this.getMatchDetail().setValue(null);
            }

            @Override
            public void onSuccess(MatchDetail matchDetail) {
                RealtimeViewModel.this.getMatchDetail().setValue(matchDetail);
            }
        });
    }
}
