/*
 * Lazy initializer that builds a new PlaybackAdapter on each invoke; PlaybackFragment hands its
 * shared INSTANCE to LazyKt.lazy, so the fragment gets one adapter, made on first access.
 */
package com.velvera.live.main.home.playback;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

final class PlaybackAdapterFactory extends Lambda<PlaybackAdapter> implements Function0<PlaybackAdapter> {
    public static final PlaybackAdapterFactory INSTANCE = new PlaybackAdapterFactory();

    public PlaybackAdapterFactory() {
        super(0);
    }

    @Override
    public final PlaybackAdapter invoke() {
        return new PlaybackAdapter();
    }
}
