/*
 * Builds the recommended-anchor holder for AllViewModel on first access through
 * getRecommendAnchors. The lazy wrapper caches it, and the host ranking request's success writes
 * into this same instance afterwards.
 */
package com.velvera.live.main.anchor.all;

import androidx.lifecycle.MutableLiveData;

import com.velvera.live.entity.IMAnchor;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

import java.util.List;

final class AllViewModel$recommendAnchors$2 extends Lambda<MutableLiveData<List<? extends IMAnchor>>>
        implements Function0<MutableLiveData<List<? extends IMAnchor>>> {
    public static final AllViewModel$recommendAnchors$2 INSTANCE = new AllViewModel$recommendAnchors$2();

    public AllViewModel$recommendAnchors$2() {
        super(0);
    }

    @Override
    public final MutableLiveData<List<? extends IMAnchor>> invoke() {
        return new MutableLiveData<>();
    }
}
