/*
 * Builds a new MatchListAdapter when invoked, and MatchListFragment passes the shared INSTANCE to
 * a Kotlin lazy so its adapter is created once, on first use.
 */
package com.velvera.live.main.schedule.match;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

final class ScheduleAdapterInitializer extends Lambda<MatchListAdapter> implements Function0<MatchListAdapter> {

    public static final ScheduleAdapterInitializer INSTANCE = new ScheduleAdapterInitializer();

    public ScheduleAdapterInitializer(){
        super(0);
    }

    @Override
    public final MatchListAdapter invoke() {
        return new MatchListAdapter();
    }
}
