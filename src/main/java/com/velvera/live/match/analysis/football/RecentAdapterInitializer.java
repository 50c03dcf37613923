/*
 * Builds the recent list's MatchAdapter for the fragment's Lazy. The INSTANCE is shared, but each
 * invoke returns a fresh adapter.
 */
package com.velvera.live.match.analysis.football;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

final class RecentAdapterInitializer extends Lambda<MatchAdapter> implements Function0<MatchAdapter> {
    public static final RecentAdapterInitializer INSTANCE = new RecentAdapterInitializer();

    public RecentAdapterInitializer() {
        super(0);
    }

    @Override
    public final MatchAdapter invoke() {
        return new MatchAdapter();
    }
}
