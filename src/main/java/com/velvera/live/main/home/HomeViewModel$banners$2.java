/*
 * Supplies the banner list holder for HomeViewModel. It is created lazily through the shared
 * instance on the first getBanners call.
 */
package com.velvera.live.main.home;

import androidx.lifecycle.MutableLiveData;

import com.velvera.live.entity.Banner;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

import java.util.List;

final class HomeViewModel$banners$2 extends Lambda<MutableLiveData<List<Banner>>> implements Function0<MutableLiveData<List<Banner>>> {
    public static final HomeViewModel$banners$2 INSTANCE = new HomeViewModel$banners$2();

    public HomeViewModel$banners$2() {
        super(0);
    }

    @Override
    public final MutableLiveData<List<Banner>> invoke() {
        // Starts unset; getBanner later stores the fetched list, or null on failure.
        return new MutableLiveData<>();
    }
}
