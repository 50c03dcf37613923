/*
 * A single shared no-argument function object whose invoke returns a new, empty MutableLiveData
 * for match lists. ScheduleNewViewModel hands it to LazyKt.lazy, so each view model gets its own
 * LiveData, created on first use.
 */
package com.velvera.live.main.matchschedule;

import androidx.lifecycle.MutableLiveData;

import com.velvera.live.entity.Match;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

import java.util.List;

final class ScheduleNewViewModelSchedule extends Lambda<MutableLiveData<List<? extends Match>>>
        implements Function0<MutableLiveData<List<? extends Match>>> {
    public static final ScheduleNewViewModelSchedule INSTANCE;

    public ScheduleNewViewModelSchedule() {
        super(0);
    }

    @Override
    public final MutableLiveData<List<? extends Match>> invoke() {
        return new MutableLiveData<>();
    }

    static {
        ScheduleNewViewModelSchedule instance = new ScheduleNewViewModelSchedule();
        INSTANCE = instance;
    }
}
