/*
 * Loads the data CalendarActivity shows: match counts per day of a month, and the match list for
 * one day, each from Model. Results go out through two lazily created MutableLiveData holders that
 * the activity observes. Each request cancels the previous request of its own kind, so only the
 * latest month or day can post a result.
 */
package com.velvera.live.calendar;

import android.util.SparseIntArray;

import androidx.lifecycle.MutableLiveData;

import com.velvera.base.net.RequestListener;
import com.velvera.base.vm.BaseViewModel;
import com.velvera.live.api.Model;
import com.velvera.live.entity.Match;

import java.util.List;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;

import rx.Observer;
import rx.Subscription;

public final class CalendarViewModel extends BaseViewModel<Model> {
    /**
     * Pending request handles, kept so a newer request can cancel the older one of the same kind.
     */
    private Subscription countSubscription;
    private Subscription listSubscription;

    private final Lazy schedule$delegate;
    private final Lazy dayMatchCount$delegate;

    public CalendarViewModel() {
        this.schedule$delegate = LazyKt.lazy(new Function0<MutableLiveData<List<? extends Match>>>() {
            @Override
            public final MutableLiveData<List<? extends Match>> invoke() {
                final MutableLiveData mutableLiveData = new MutableLiveData();
                return mutableLiveData;
            }
        });
        this.dayMatchCount$delegate = LazyKt.lazy(new Function0<MutableLiveData<SparseIntArray>>() {
            @Override
            public final MutableLiveData<SparseIntArray> invoke() {
                final MutableLiveData mutableLiveData = new MutableLiveData();
                return mutableLiveData;
            }
        });
    }

    @Override
    public Model createModel() {
        return Model.INSTANCE;
    }

    public final MutableLiveData<List<Match>> getSchedule() {
        return (MutableLiveData<List<Match>>) this.schedule$delegate.getValue();
    }

    public final MutableLiveData<SparseIntArray> getDayMatchCount() {
        return (MutableLiveData<SparseIntArray>) this.dayMatchCount$delegate.getValue();
    }

    /**
     * month is one-based here. Loading is shown until the first value or an error arrives;
     * onCompleted does nothing, so the loading indicator depends on onNext or onError.
     */
    public final void getMonthMatchCount(Integer type, int year, int month, String flag) {
        // Cancelling first stops an earlier month's slow reply from overwriting the counts of the
        // month now shown.
        Subscription countSubscription = this.countSubscription;
        if (countSubscription != null) {
            countSubscription.unsubscribe();
        }
        showLoading();
        this.countSubscription = model.getMonthMatchCount(type, year, month, flag).subscribe(new Observer<SparseIntArray>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable th) {
                CalendarViewModel.this.hideLoading();
                // An error clears the counts by posting null, so the grid does not keep the
                // previous month's numbers.
                CalendarViewModel.this.getDayMatchCount().setValue(null);
            }

            @Override
            public void onNext(SparseIntArray sparseIntArray) {
                CalendarViewModel.this.hideLoading();
                CalendarViewModel.this.getDayMatchCount().setValue(sparseIntArray);
            }
        });
    }

    /**
     * dateline is in seconds. No loading indicator is shown here directly; the RequestListener
     * base class receives this view model.
     */
    public final void getSchedule(Integer type, Long dateline) {
        Subscription listSubscription = this.listSubscription;
        if (listSubscription != null) {
            listSubscription.unsubscribe();
        }
        this.listSubscription = model.getSchedule(type, dateline).subscribe(new RequestListener<List<Match>>(this) {
            @Override
            public void onFail(Throwable throwable) {
                // A failure posts null, which the activity passes on unfiltered to its match
                // adapter.
                CalendarViewModel.this.getSchedule().setValue(null);
            }

            @Override
            public void onSuccess(List<Match> list) {
                CalendarViewModel.this.getSchedule().setValue(list);
            }
        });
    }
}
