/*
 * Supplies the recommend holder for HomeRecommendViewModel. It is built lazily through the shared
 * instance on the first getRecommend call.
 */
package com.velvera.live.main.home;

import androidx.lifecycle.MutableLiveData;

import com.velvera.live.entity.Recommend;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

final class HomeRecommendViewModel$recommend$2 extends Lambda<MutableLiveData<Recommend>> implements Function0<MutableLiveData<Recommend>> {
    public static final HomeRecommendViewModel$recommend$2 INSTANCE = new HomeRecommendViewModel$recommend$2();

    public HomeRecommendViewModel$recommend$2() {
        super(0);
    }

    @Override
    public final MutableLiveData<Recommend> invoke() {
        // Left unset until getRecommendHotPlay succeeds; failures go to the requestError holder
        // instead.
        return new MutableLiveData<>();
    }
}
