/*
 * Loads the live record list from the shared Model and publishes it through one lazily created
 * LiveData; a failed request publishes null, which observers treat as an error.
 */
package com.velvera.live.main.home.playback;

import androidx.lifecycle.MutableLiveData;

import com.velvera.base.net.RequestListener;
import com.velvera.base.vm.BaseViewModel;
import com.velvera.live.api.Model;
import com.velvera.live.entity.Live;

import java.util.List;

import kotlin.Lazy;
import kotlin.LazyKt;

public final class PlaybackViewModel extends BaseViewModel<Model> {

    private final Lazy data$delegate = LazyKt.lazy(DataFactory.INSTANCE);

    @Override
    public Model createModel() {
        return Model.INSTANCE;
    }

    public final MutableLiveData<List<Live>> getData() {
        return (MutableLiveData) this.data$delegate.getValue();
    }

    public final void getLiveRecordList() {
        ((Model) this.model).getLiveRecordList(0).subscribe(new RequestListener() {
            @Override
            public void onFail(Throwable th) {
                // Null marks failure for observers; LiveData.setValue must be called on the main
                // thread.
                PlaybackViewModel.this.getData().setValue(null);
            }

            @Override
            public void onSuccess(Object result) {
                // Casts the untyped result to a List and forwards it to the typed overload below.
                onSuccess((List) result);
            }

            public void onSuccess(List<Live> list) {
                PlaybackViewModel.this.getData().setValue(list);
            }
        });
    }
}
