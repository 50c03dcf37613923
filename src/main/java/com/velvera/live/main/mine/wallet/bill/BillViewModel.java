/*
 * Fetches the bill list from Model.INSTANCE and publishes it into LiveData. On failure it
 * publishes null, which BillActivity uses to stop the spinner and BillAdapter treats as an empty
 * list.
 */
package com.velvera.live.main.mine.wallet.bill;

import androidx.lifecycle.MutableLiveData;

import com.velvera.base.net.RequestListener;
import com.velvera.base.vm.BaseViewModel;
import com.velvera.live.api.Model;
import com.velvera.live.entity.Bill;

import java.util.List;

import kotlin.Lazy;
import kotlin.LazyKt;

public final class BillViewModel extends BaseViewModel<Model> {
    /**
     * One LiveData per view model, created on the first getBill call.
     */
    private final Lazy billLazy = LazyKt.lazy(() -> new MutableLiveData());

    @Override
    public Model createModel() {
        return Model.INSTANCE;
    }

    public final MutableLiveData<List<Bill>> getBill() {
        return (MutableLiveData) this.billLazy.getValue();
    }

    public final void requestBill() {
        this.model.getBill().subscribe(new RequestListener<List<Bill>>() {
            @Override
            public void onFail(Throwable th) {
                BillViewModel.this.getBill().setValue(null);
            }

            @Override
            public void onSuccess(List<Bill> list) {
                BillViewModel.this.getBill().setValue(list);
            }
        });
    }
}
