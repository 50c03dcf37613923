/*
 * View model for the goods list: it lazily creates one LiveData and fills it from the shared Model
 * singleton's goods-list request, so observers receive each successful response as a whole list.
 */
package com.velvera.live.main.mine.shopmall;

import androidx.lifecycle.MutableLiveData;

import com.velvera.base.net.RequestListener;
import com.velvera.base.vm.BaseViewModel;
import com.velvera.live.api.Model;
import com.velvera.live.entity.ShopMall;

import java.util.List;

import kotlin.Lazy;
import kotlin.LazyKt;

public final class ShopMallViewModel extends BaseViewModel<Model> {

    private final Lazy<MutableLiveData<List<ShopMall>>> goodsList = LazyKt.lazy(() -> new MutableLiveData<List<ShopMall>>());

    @Override
    public Model createModel() {
        return Model.INSTANCE;
    }

    public final MutableLiveData<List<ShopMall>> getGoodsList() {
        return (MutableLiveData) this.goodsList.getValue();
    }

    /**
     * A failed request leaves the list as it was.
     */
    public final void fetchGoodsList() {
        ((Model) model).getGoodsList().subscribe(new RequestListener<List<ShopMall>>(this) {
            @Override
            public void onSuccess(List<ShopMall> list) {
                // setValue requires the main thread; observers that are inactive now receive the
                // new list when they become active again.
                getGoodsList().setValue(list);
            }

            @Override
            public void onFail(Throwable th) {
            }
        });
    }
}
