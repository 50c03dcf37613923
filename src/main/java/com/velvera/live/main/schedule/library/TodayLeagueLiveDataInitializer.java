/*
 * Supplies a new, empty MutableLiveData for a list of leagues each time it is invoked, and
 * LeagueLibraryViewModel hands the shared INSTANCE to a Kotlin lazy so the holder for today's
 * leagues is built once, on first access.
 */
package com.velvera.live.main.schedule.library;

import androidx.lifecycle.MutableLiveData;

import com.velvera.live.entity.League;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

import java.util.List;

final class TodayLeagueLiveDataInitializer extends Lambda<MutableLiveData<List<? extends League>>> implements Function0<MutableLiveData<List<? extends League>>> {

    public static final TodayLeagueLiveDataInitializer INSTANCE = new TodayLeagueLiveDataInitializer();

    public TodayLeagueLiveDataInitializer(){
        super(0);
    }

    @Override
    public final MutableLiveData<List<? extends League>> invoke() {
        return new MutableLiveData<>();
    }
}
