/*
 * Loads a list of Live items through Model.INSTANCE and publishes it through a lazily created
 * LiveData that observers reach via getLiving.
 */
package com.velvera.live.match.living;

import androidx.lifecycle.MutableLiveData;

import com.velvera.base.net.RequestListener;
import com.velvera.base.vm.BaseViewModel;
import com.velvera.live.api.Model;
import com.velvera.live.entity.Live;

import java.util.List;

import kotlin.Lazy;
import kotlin.LazyKt;

public final class LivingViewModel extends BaseViewModel<Model> {

    private final Lazy living$delegate = LazyKt.lazy(LivingInitializer.INSTANCE);

    @Override
    public Model createModel() {
        return Model.INSTANCE;
    }

    public final MutableLiveData<List<Live>> getLiving() {
        return (MutableLiveData) living$delegate.getValue();
    }

    /**
     * Success publishes the received list and failure publishes null, so observers must read null
     * as a failed load; setValue requires these callbacks to run on the main thread.
     */
    public final void fetchLiving() {
        this.model.getLiving().subscribe(new RequestListener<List<Live>>(this) {
            @Override
            public void onSuccess(List<Live> data) {
                getLiving().setValue((List<Live>) data);
            }

            @Override
            public void onFail(Throwable t) {
                getLiving().setValue(null);
            }
        });
    }
}
