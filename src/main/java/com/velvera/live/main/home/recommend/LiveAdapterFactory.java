package com.velvera.live.main.home.recommend;

import com.velvera.live.main.home.LiveAdapter;

import g8.Function0;

import h8.Lambda;

/**
 * Lazily creates the adapter for the recommend grid.
 */
final class LiveAdapterFactory extends Lambda implements Function0<LiveAdapter> {
    public static final LiveAdapterFactory INSTANCE = new LiveAdapterFactory();

    public LiveAdapterFactory() {
        super(0);
    }

    @Override
    public final LiveAdapter invoke() {
        // Same constructor arguments as the adapter that the playback screen wraps.
        return new LiveAdapter(null, 1, null);
    }
}
