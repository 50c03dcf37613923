/*
 * Supplies the request-error flag holder for HomeRecommendViewModel. It is created lazily on first
 * use through the shared instance.
 */
package com.velvera.live.main.home;

import androidx.lifecycle.MutableLiveData;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

final class HomeRecommendViewModel$requestError$2 extends Lambda<MutableLiveData<Boolean>> implements Function0<MutableLiveData<Boolean>> {
    public static final HomeRecommendViewModel$requestError$2 INSTANCE = new HomeRecommendViewModel$requestError$2();

    public HomeRecommendViewModel$requestError$2() {
        super(0);
    }

    @Override
    public final MutableLiveData<Boolean> invoke() {
        // Starts unset rather than false, and only a failed getRecommendHotPlay writes it, always
        // with true.
        return new MutableLiveData<>();
    }
}
