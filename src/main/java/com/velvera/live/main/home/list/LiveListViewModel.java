/*
 * Loads the recommended-host data for a type and publishes it through two lazily created LiveData
 * holders, one for the list and one for the top entry. A failed request posts null to the list
 * holder, which the observing fragment treats as a network error. Follow and unfollow calls are
 * passed to the subscription interface's default implementation, with this view model as receiver.
 */
package com.velvera.live.main.home.list;

import androidx.lifecycle.MutableLiveData;

import com.velvera.base.net.RequestListener;
import com.solrenor.lib.http.Response;
import com.velvera.base.vm.BaseViewModel;
import com.velvera.live.api.Model;
import com.velvera.live.common.SubscribeAnchorViewModel;
import com.velvera.live.entity.Live;
import com.velvera.live.entity.Msg;
import com.velvera.live.entity.RecommHost;

import java.util.List;

import rx.Observable;

import kotlin.Lazy;
import kotlin.LazyKt;

public final class LiveListViewModel extends BaseViewModel<Model> implements SubscribeAnchorViewModel {

    private final Lazy data$delegate = LazyKt.lazy(LiveListDataProvider.INSTANCE);

    private final Lazy topData$delegate = LazyKt.lazy(LiveListTopDataProvider.INSTANCE);

    @Override
    public Model createModel() {
        return Model.INSTANCE;
    }

    public final MutableLiveData<List<Live>> getData() {
        // The raw cast turns the stored holder of List<? extends Live> into a holder of
        // List<Live>.
        return (MutableLiveData) this.data$delegate.getValue();
    }

    public final MutableLiveData<Live> getTopData() {
        return (MutableLiveData) this.topData$delegate.getValue();
    }

    public LiveListViewModel getViewModel() {
        return this;
    }

    public final void encryptionTypeHostRecommNew(int type) {
        ((Model) this.model).encryptionTypeHostRecommNew(type).subscribe(new RequestListener<RecommHost>() {
            public void onSuccess(RecommHost recommHost) {
                LiveListViewModel.this.getData().setValue(recommHost != null ? recommHost.getList() : null);
                // A null response sets both holders to null. On failure only the list holder is
                // reset, so the top entry keeps its last value.
                LiveListViewModel.this.getTopData().setValue(recommHost != null ? recommHost.getTop_list() : null);
            }

            public void onFail(Throwable e) {
                LiveListViewModel.this.getData().setValue(null);
            }
        });
    }

    public Observable<Response<Msg>> starAnchor(String anchorId) {
        return SubscribeAnchorViewModel.DefaultImpls.starAnchor(this, anchorId);
    }

    public Observable<Response<Msg>> unStarAnchor(String anchorId) {
        return SubscribeAnchorViewModel.DefaultImpls.unStarAnchor(this, anchorId);
    }
}
