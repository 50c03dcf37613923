/*
 * Supplies a new, empty MutableLiveData for a list of areas each time it is invoked, and
 * LeagueLibraryViewModel hands the shared INSTANCE to a Kotlin lazy so its area holder is built
 * once, on first access.
 */
package com.velvera.live.main.schedule.library;

import androidx.lifecycle.MutableLiveData;

import com.velvera.live.entity.Area;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

import java.util.List;

final class AreaLiveDataInitializer extends Lambda<MutableLiveData<List<? extends Area>>> implements Function0<MutableLiveData<List<? extends Area>>> {

    public static final AreaLiveDataInitializer INSTANCE = new AreaLiveDataInitializer();

    public AreaLiveDataInitializer(){
        super(0);
    }

    @Override
    public final MutableLiveData<List<? extends Area>> invoke() {
        return new MutableLiveData<>();
    }
}
