/*
 * Lazy initializer that returns a new LiveAdapter on each invoke; RecommendActivity hands its
 * INSTANCE to LazyKt.lazy, so the activity builds one adapter on first use.
 */
package com.velvera.live.main.home.recommend;

import com.velvera.live.main.home.LiveAdapter;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

final class LiveAdapterFactory extends Lambda<LiveAdapter> implements Function0<LiveAdapter> {
    public static final LiveAdapterFactory INSTANCE = new LiveAdapterFactory();

    public LiveAdapterFactory() {
        super(0);
    }

    @Override
    public final LiveAdapter invoke() {
        return new LiveAdapter();
    }
}
