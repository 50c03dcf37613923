/*
 * A singleton no-argument function that returns a new, empty MutableLiveData for a match list on
 * each call; LeagueScheduleViewModel's lazy matches field calls it once.
 */
package com.velvera.live.league.schedule;

import androidx.lifecycle.MutableLiveData;

import com.velvera.live.entity.Match;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

import java.util.List;

final class MatchesFactory extends Lambda<MutableLiveData<List<Match>>> implements Function0<MutableLiveData<List<Match>>> {
    public static final MatchesFactory INSTANCE = new MatchesFactory();

    public MatchesFactory() {
        // Arity 0 for the Kotlin Lambda base.
        super(0);
    }

    @Override
    public final MutableLiveData<List<Match>> invoke() {
        return new MutableLiveData<>();
    }
}
