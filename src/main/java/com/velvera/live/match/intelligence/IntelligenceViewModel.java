/*
 * Holds the intelligence LiveData for the fragment and loads it through the shared Model. The lazy
 * field builds its MutableLiveData once per view model, and getIntelligence(type, matchId)
 * subscribes to the model's request and writes the result into it.
 */
package com.velvera.live.match.intelligence;

import androidx.lifecycle.MutableLiveData;

import com.velvera.base.net.RequestListener;
import com.velvera.base.vm.BaseViewModel;
import com.velvera.live.api.Model;
import com.velvera.live.entity.Intelligence;

import kotlin.Lazy;
import kotlin.LazyKt;

public final class IntelligenceViewModel extends BaseViewModel<Model> {

    private final Lazy intelligence$delegate = LazyKt.lazy(IntelligenceLiveData.INSTANCE);

    @Override
    public Model createModel() {
        return Model.INSTANCE;
    }

    @SuppressWarnings("unchecked")
    public final MutableLiveData<Intelligence> getIntelligence() {
        return (MutableLiveData<Intelligence>) intelligence$delegate.getValue();
    }

    public final void getIntelligence(Integer type, String matchId) {
        model.getIntelligence(type, matchId).subscribe(new RequestListener<Intelligence>(this) {
            @Override
            public void onSuccess(Intelligence intelligence) {
                getIntelligence().setValue(intelligence);
            }

            @Override
            public void onFail(Throwable e) {
                // On failure the value becomes null, which the fragment's setData skips, so any
                // text already shown stays.
                getIntelligence().setValue(null);
            }
        });
    }
}
