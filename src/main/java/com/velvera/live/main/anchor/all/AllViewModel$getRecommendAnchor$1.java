/*
 * Listener for AllViewModel's recommend-anchor request. The untyped onSuccess casts the result to
 * a list of Anchor and forwards it to the typed overload.
 */
package com.velvera.live.main.anchor.all;

import com.velvera.base.net.RequestListener;
import com.velvera.live.entity.Anchor;

import java.util.List;

public final class AllViewModel$getRecommendAnchor$1 extends RequestListener {
    @Override
    public void onSuccess(Object obj) {
        onSuccess((List<Anchor>) (List) obj);
    }

    @Override
    public void onFail(Throwable th) {
    }

    public void onSuccess(List<Anchor> list) {
    }
}
