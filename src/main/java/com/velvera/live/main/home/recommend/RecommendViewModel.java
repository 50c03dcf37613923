/*
 * Requests recommended Live items of a given type from the shared Model and publishes the outcome
 * through one lazily created LiveData: the list on success and null on failure. The no-argument
 * getRecommend returns that LiveData for observing, and the int overload starts a request.
 */
package com.velvera.live.main.home.recommend;

import androidx.lifecycle.MutableLiveData;

import com.velvera.base.net.RequestListener;
import com.velvera.base.vm.BaseViewModel;
import com.velvera.live.api.Model;
import com.velvera.live.entity.Live;

import java.util.List;

import kotlin.Lazy;
import kotlin.LazyKt;

public final class RecommendViewModel extends BaseViewModel<Model> {

    private final Lazy recommend$delegate = LazyKt.lazy(RecommendFactory.INSTANCE);

    @Override
    public Model createModel() {
        return Model.INSTANCE;
    }

    public final MutableLiveData<List<Live>> getRecommend() {
        return (MutableLiveData) this.recommend$delegate.getValue();
    }

    public final void getRecommend(int i) {
        Model apiModel = (Model) this.model;
        Integer type = Integer.valueOf(i);
        apiModel.getRecommend(type instanceof Integer ? type : null).subscribe(new RequestListener(this) {
            @Override
            public void onFail(Throwable th) {
                // Null signals failure; RecommendActivity forwards it to the adapter as is.
                RecommendViewModel.this.getRecommend().setValue(null);
            }

            @Override
            public void onSuccess(Object result) {
                // Casts the untyped result to a List and forwards it to the typed overload below.
                onSuccess((List) result);
            }

            public void onSuccess(List<Live> list) {
                RecommendViewModel.this.getRecommend().setValue(list);
            }
        });
    }
}
