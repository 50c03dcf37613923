/*
 * Creates the empty MutableLiveData that holds one page of news. The shared stateless INSTANCE is
 * the lazy initializer, so the holder is built on first read.
 */
package com.velvera.live.main.home.news;

import androidx.lifecycle.MutableLiveData;

import com.velvera.live.entity.News2;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

final class NewsListProvider extends Lambda<MutableLiveData<News2>> implements Function0<MutableLiveData<News2>> {
    public static final NewsListProvider INSTANCE = new NewsListProvider();

    public NewsListProvider() {
        super(0);
    }

    @Override
    public final MutableLiveData<News2> invoke() {
        return new MutableLiveData<>();
    }
}
