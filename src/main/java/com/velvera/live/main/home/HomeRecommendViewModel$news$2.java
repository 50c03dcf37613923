/*
 * Supplies the news list holder for HomeRecommendViewModel. The shared instance is passed to
 * LazyKt.lazy, so invoke runs at most once per view model.
 */
package com.velvera.live.main.home;

import androidx.lifecycle.MutableLiveData;

import com.velvera.live.entity.News;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

import java.util.List;

final class HomeRecommendViewModel$news$2 extends Lambda<MutableLiveData<List<News>>> implements Function0<MutableLiveData<List<News>>> {
    public static final HomeRecommendViewModel$news$2 INSTANCE = new HomeRecommendViewModel$news$2();

    public HomeRecommendViewModel$news$2() {
        super(0);
    }

    @Override
    public final MutableLiveData<List<News>> invoke() {
        // Empty until fetchNews succeeds, and a failed fetch leaves it unset.
        return new MutableLiveData<>();
    }
}
