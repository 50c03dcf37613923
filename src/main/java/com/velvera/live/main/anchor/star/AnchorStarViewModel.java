/*
 * Holds the anchor ranking as LiveData and loads it from the shared Model. Follow and unfollow
 * calls are handed to SubscribeAnchorViewModel's default implementations, which receive this view
 * model.
 */
package com.velvera.live.main.anchor.star;

import androidx.lifecycle.MutableLiveData;

import com.velvera.base.net.RequestListener;
import com.solrenor.lib.http.Response;
import com.velvera.base.vm.BaseViewModel;
import com.velvera.live.api.Model;
import com.velvera.live.common.SubscribeAnchorViewModel;
import com.velvera.live.entity.Anchor;
import com.velvera.live.entity.Msg;

import java.util.List;

import rx.Observable;

import kotlin.Lazy;
import kotlin.LazyKt;

public final class AnchorStarViewModel extends BaseViewModel<Model>
        implements SubscribeAnchorViewModel {

    /**
     * Each view model gets its own LiveData, created on first access by RankingProvider.
     */
    private final Lazy ranking$delegate = LazyKt.lazy(RankingProvider.INSTANCE);

    @Override
    public Model createModel() {
        return Model.INSTANCE;
    }

    /**
     * Results are not returned to the caller; they are posted to getRanking(), which the activity
     * observes.
     */
    public final void getAnchorRanking() {
        this.model.getAnchorRanking().subscribe(new RequestListener<List<Anchor>>() {
            @Override
            public void onFail(Throwable throwable) {
                // On failure, null is posted instead of leaving the old value, so observers still
                // run and can stop their loading state.
                getRanking().setValue(null);
            }

            @Override
            public void onSuccess(List<Anchor> list) {
                getRanking().setValue(list);
            }
        });
    }

    public final MutableLiveData<List<Anchor>> getRanking() {
        return (MutableLiveData) ranking$delegate.getValue();
    }

    @Override
    public AnchorStarViewModel getViewModel() {
        return this;
    }

    /**
     * Both follow methods return the Observable without subscribing; the caller must subscribe to
     * start the request.
     */
    @Override
    public Observable<Response<Msg>> starAnchor(String userId) {
        return SubscribeAnchorViewModel.DefaultImpls.starAnchor(this, userId);
    }

    @Override
    public Observable<Response<Msg>> unStarAnchor(String userId) {
        return SubscribeAnchorViewModel.DefaultImpls.unStarAnchor(this, userId);
    }

}
