/*
 * A singleton no-argument function that returns a new, empty MutableLiveData for a stage list on
 * each call; LeagueScheduleViewModel's lazy stages field calls it once.
 */
package com.velvera.live.league.schedule;

import androidx.lifecycle.MutableLiveData;

import com.velvera.live.entity.Stage;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

import java.util.List;

final class StagesFactory extends Lambda<MutableLiveData<List<Stage>>> implements Function0<MutableLiveData<List<Stage>>> {
    public static final StagesFactory INSTANCE = new StagesFactory();

    public StagesFactory() {
        // Arity 0 for the Kotlin Lambda base.
        super(0);
    }

    @Override
    public final MutableLiveData<List<Stage>> invoke() {
        return new MutableLiveData<>();
    }
}
