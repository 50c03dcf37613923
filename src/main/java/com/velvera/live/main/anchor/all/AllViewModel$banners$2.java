/*
 * Supplies the initializer for AllViewModel's banner holder. LazyKt.lazy runs invoke once and
 * keeps the result, so every getBanners call returns the same MutableLiveData, which stays empty
 * until a banner request completes.
 */
package com.velvera.live.main.anchor.all;

import androidx.lifecycle.MutableLiveData;

import com.velvera.live.entity.Banner;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

import java.util.List;

final class AllViewModel$banners$2 extends Lambda<MutableLiveData<List<? extends Banner>>>
        implements Function0<MutableLiveData<List<? extends Banner>>> {
    public static final AllViewModel$banners$2 INSTANCE = new AllViewModel$banners$2();

    public AllViewModel$banners$2() {
        super(0);
    }

    @Override
    public final MutableLiveData<List<? extends Banner>> invoke() {
        return new MutableLiveData<>();
    }
}
