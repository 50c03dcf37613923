/*
 * Supplies the anchor ranking holder for HomeRecommendViewModel. It is created lazily through the
 * shared instance on the first getRanking call.
 */
package com.velvera.live.main.home;

import androidx.lifecycle.MutableLiveData;

import com.velvera.live.entity.Anchor;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

import java.util.List;

final class HomeRecommendViewModel$ranking$2 extends Lambda<MutableLiveData<List<Anchor>>> implements Function0<MutableLiveData<List<Anchor>>> {
    public static final HomeRecommendViewModel$ranking$2 INSTANCE = new HomeRecommendViewModel$ranking$2();

    public HomeRecommendViewModel$ranking$2() {
        super(0);
    }

    @Override

    public final MutableLiveData<List<Anchor>> invoke() {
        // Starts with no value, and none of HomeRecommendViewModel's own fetch methods write it.
        return new MutableLiveData<>();
    }
}
