package com.velvera.live.main.home.playback;

import g8.Function0;

import h8.Lambda;

/**
 * Lazily creates the playback adapter; only the first access to the delegate calls it.
 */
final class PlaybackAdapterFactory extends Lambda implements Function0<PlaybackAdapter> {
    public static final PlaybackAdapterFactory INSTANCE = new PlaybackAdapterFactory();

    public PlaybackAdapterFactory() {
        super(0);
    }

    @Override
    public final PlaybackAdapter invoke() {
        return new PlaybackAdapter();
    }
}
