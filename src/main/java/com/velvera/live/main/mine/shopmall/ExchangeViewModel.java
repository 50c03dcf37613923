/*
 * View model that holds the exchange records in a lazily created LiveData and refreshes it from
 * the shared Model singleton's exchange-list request, publishing each successful result to
 * observers.
 */
package com.velvera.live.main.mine.shopmall;

import androidx.lifecycle.MutableLiveData;

import com.velvera.base.net.RequestListener;
import com.velvera.base.vm.BaseViewModel;
import com.velvera.live.api.Model;
import com.velvera.live.entity.ExchangeDetail;

import java.util.List;

import kotlin.Lazy;
import kotlin.LazyKt;

public final class ExchangeViewModel extends BaseViewModel<Model> {

    /**
     * Created on the first getExchangeList call; every observer and the success callback share
     * that one instance.
     */
    private final Lazy<MutableLiveData<List<ExchangeDetail>>> exchangeList = LazyKt.lazy(() -> new MutableLiveData<List<ExchangeDetail>>());

    @Override
    public Model createModel() {
        return Model.INSTANCE;
    }

    public final MutableLiveData<List<ExchangeDetail>> getExchangeList() {
        return (MutableLiveData) this.exchangeList.getValue();
    }

    /**
     * A failed request leaves the list as it was.
     */
    public final void fetchExchangeList() {
        ((Model) model).getExchangeList().subscribe(new RequestListener<List<ExchangeDetail>>(this) {
            @Override
            public void onSuccess(List<ExchangeDetail> list) {
                // setValue must run on the main thread and replaces the whole stored list, even
                // when the result is null or empty.
                getExchangeList().setValue(list);
            }

            @Override
            public void onFail(Throwable th) {
            }
        });
    }
}
