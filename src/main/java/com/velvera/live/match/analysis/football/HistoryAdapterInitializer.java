/*
 * Builds the history list's MatchAdapter for the fragment's Lazy. The INSTANCE is shared, but each
 * invoke creates a new adapter.
 */
package com.velvera.live.match.analysis.football;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

final class HistoryAdapterInitializer extends Lambda<MatchAdapter> implements Function0<MatchAdapter> {
    public static final HistoryAdapterInitializer INSTANCE = new HistoryAdapterInitializer();

    public HistoryAdapterInitializer() {
        super(0);
    }

    @Override
    public final MatchAdapter invoke() {
        return new MatchAdapter();
    }
}
