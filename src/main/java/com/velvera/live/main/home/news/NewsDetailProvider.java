/*
 * Builds the empty MutableLiveData that holds a loaded news detail. Its stateless INSTANCE is the
 * lazy initializer, so each view model gets its own holder on first read.
 */
package com.velvera.live.main.home.news;

import androidx.lifecycle.MutableLiveData;

import com.velvera.live.entity.NewsDetail;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

final class NewsDetailProvider extends Lambda<MutableLiveData<NewsDetail>> implements Function0<MutableLiveData<NewsDetail>> {
    public static final NewsDetailProvider INSTANCE = new NewsDetailProvider();

    public NewsDetailProvider() {
        super(0);
    }

    @Override
    public final MutableLiveData<NewsDetail> invoke() {
        return new MutableLiveData<>();
    }
}
