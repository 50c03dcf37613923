/*
 * Supplies the creation function for a lazily built RankingAdapter; the shared INSTANCE returns a
 * new, empty adapter on each invoke.
 */
package com.velvera.live.match.realtime.basketball;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

final class RankingAdapterInitializer extends Lambda<RankingAdapter> implements Function0<RankingAdapter> {
    public static final RankingAdapterInitializer INSTANCE = new RankingAdapterInitializer();

    public RankingAdapterInitializer() {
        super(0);
    }

    @Override // Function0
    public final RankingAdapter invoke() {
        return new RankingAdapter();
    }
}
