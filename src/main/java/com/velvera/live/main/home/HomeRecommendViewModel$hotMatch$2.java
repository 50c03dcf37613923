/*
 * Supplies the hot-match list holder for HomeRecommendViewModel. Its single shared instance is
 * handed to LazyKt.lazy, which calls invoke once on first access.
 */
package com.velvera.live.main.home;

import androidx.lifecycle.MutableLiveData;

import com.velvera.live.entity.Match;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

import java.util.List;

final class HomeRecommendViewModel$hotMatch$2 extends Lambda<MutableLiveData<List<Match>>> implements Function0<MutableLiveData<List<Match>>> {
    public static final HomeRecommendViewModel$hotMatch$2 INSTANCE = new HomeRecommendViewModel$hotMatch$2();

    public HomeRecommendViewModel$hotMatch$2() {
        super(0);
    }

    @Override
    public final MutableLiveData<List<Match>> invoke() {
        // Starts with no value, so observers see nothing until fetchHotMatch succeeds.
        return new MutableLiveData<>();
    }
}
