/*
 * Builds the score ranking ScoreRankingAdapter for the fragment's Lazy. The single INSTANCE is
 * shared, but each invoke creates a new adapter.
 */
package com.velvera.live.match.analysis.football;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

final class ScoreRankingAdapterInitializer extends Lambda<ScoreRankingAdapter> implements Function0<ScoreRankingAdapter> {
    public static final ScoreRankingAdapterInitializer INSTANCE = new ScoreRankingAdapterInitializer();

    public ScoreRankingAdapterInitializer() {
        super(0);
    }

    @Override
    public final ScoreRankingAdapter invoke() {
        return new ScoreRankingAdapter();
    }
}
