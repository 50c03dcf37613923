/*
 * ViewModel for the anchor screen: it supplies the shared Model singleton and passes star and
 * unstar requests for an anchor id to the default implementations of SubscribeAnchorViewModel,
 * handing itself in as the view model.
 */
package com.velvera.live.room.anchor;

import com.solrenor.lib.http.Response;
import com.velvera.base.vm.BaseViewModel;
import com.velvera.live.api.Model;
import com.velvera.live.common.SubscribeAnchorViewModel;
import com.velvera.live.entity.Msg;

import rx.Observable;

public final class AnchorViewModel extends BaseViewModel<Model> implements SubscribeAnchorViewModel {

    public Model createModel() {
        // Returns the shared Model instance instead of creating a new one.
        return Model.INSTANCE;
    }

    public AnchorViewModel getViewModel() {
        return this;
    }

    public Observable<Response<Msg>> starAnchor(String anchorId) {
        return SubscribeAnchorViewModel.DefaultImpls.starAnchor(this, anchorId);
    }

    public Observable<Response<Msg>> unStarAnchor(String anchorId) {
        return SubscribeAnchorViewModel.DefaultImpls.unStarAnchor(this, anchorId);
    }

}
