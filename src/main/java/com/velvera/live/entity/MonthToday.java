/*
 * Supplies today's Day by reading Time.getCurrentTime() into a Calendar each time it is invoked,
 * wrapped in a Month with null direction and flag false. Every Month's lazy today uses this one
 * shared instance.
 */
package com.velvera.live.entity;

import com.velvera.base.util.Time;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

import java.util.Calendar;

final class MonthToday extends Lambda<Day> implements Function0<Day> {
    public static final MonthToday INSTANCE = new MonthToday();

    public MonthToday() {
        super(0);
    }

    @Override
    public final Day invoke() {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(Time.getCurrentTime());
        return new Day(new Month(calendar.get(1), calendar.get(2), null, 4, null), calendar.get(5), false);
    }
}
