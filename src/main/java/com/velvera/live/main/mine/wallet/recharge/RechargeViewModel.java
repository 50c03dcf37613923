/*
 * Fetches the recharge options from the shared Model and publishes them through a lazily created
 * LiveData that the recharge screen observes. Success posts the received list, and failure posts
 * null so observers clear their data instead of keeping an earlier list.
 */
package com.velvera.live.main.mine.wallet.recharge;

import androidx.lifecycle.MutableLiveData;

import com.velvera.base.net.RequestListener;
import com.velvera.base.vm.BaseViewModel;
import com.velvera.live.api.Model;
import com.velvera.live.entity.Charge;

import java.util.List;

public final class RechargeViewModel extends BaseViewModel<Model> {

    private MutableLiveData<List<Charge>> chargeList;

    @Override
    public Model createModel() {
        return Model.INSTANCE;
    }

    public final MutableLiveData<List<Charge>> getChargeList() {
        if (chargeList == null) {
            chargeList = new MutableLiveData<>();
        }
        return chargeList;
    }

    public final void loadChargeList() {
        model.getChargeList().subscribe(new RequestListener<List<Charge>>(this) {
            @Override
            public void onSuccess(List<Charge> list) {
                getChargeList().setValue(list);
            }

            @Override
            public void onFail(Throwable e) {
                getChargeList().setValue(null);
            }
        });
    }

}
