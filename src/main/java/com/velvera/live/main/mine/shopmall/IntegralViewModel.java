/*
 * View model that holds the points history in a lazily created LiveData and fills it from the
 * shared Model singleton's integral-list request; a successful response replaces the stored list
 * and notifies observers.
 */
package com.velvera.live.main.mine.shopmall;

import androidx.lifecycle.MutableLiveData;

import com.velvera.base.net.RequestListener;
import com.velvera.base.vm.BaseViewModel;
import com.velvera.live.api.Model;
import com.velvera.live.entity.IntegralDetail;

import java.util.List;

import kotlin.Lazy;
import kotlin.LazyKt;

public final class IntegralViewModel extends BaseViewModel<Model> {

    /**
     * Built on the first getIntegralList call and reused afterwards, so the fetch callback writes
     * to the same object that observers watch.
     */
    private final Lazy<MutableLiveData<List<IntegralDetail>>> integralList = LazyKt.lazy(() -> new MutableLiveData<List<IntegralDetail>>());

    @Override
    public Model createModel() {
        return Model.INSTANCE;
    }

    public final MutableLiveData<List<IntegralDetail>> getIntegralList() {
        return (MutableLiveData) this.integralList.getValue();
    }

    /**
     * A failed request leaves the list as it was.
     */
    public final void fetchIntegralList() {
        ((Model) model).getIntegralList().subscribe(new RequestListener<List<IntegralDetail>>(this) {
            @Override
            public void onSuccess(List<IntegralDetail> list) {
                getIntegralList().setValue(list);
            }

            @Override
            public void onFail(Throwable th) {
            }
        });
    }
}
