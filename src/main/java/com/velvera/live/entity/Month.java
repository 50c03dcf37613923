/*
 * Represents one month (a zero-based month index, as Calendar uses) and lazily builds its cells as
 * a list padded with nulls into whole seven-day weeks. Each real day is flagged by comparing it
 * with today. Today comes from MonthToday and is computed once per Month on first use; the grid
 * builder reuses that value. The direction string, "right" or anything else, decides which side of
 * today is flagged and which way last() and next() may step. Both return a new Month or null.
 */
package com.velvera.live.entity;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import java.util.ArrayList;
import java.util.Calendar;

import kotlin.Lazy;
import kotlin.LazyKt;

public final class Month {
    private final String direction;
    /**
     * The list is built on the first getDays() call and cached, so later calls return the same
     * list object.
     */
    private final Lazy<ArrayList<Day>> daysLazy;
    private final int month;
    private final Lazy<Day> todayLazy;
    private final int year;

    public Month(int year, int month, String direction) {
        this.year = year;
        this.month = month;
        this.direction = direction;
        // MonthToday.INSTANCE is shared, but each Month caches its own Day, so a Month kept past
        // midnight still compares against the day it first read.
        this.todayLazy = LazyKt.lazy(MonthToday.INSTANCE);
        this.daysLazy = LazyKt.lazy(new DaysInitializer());
    }

    // Default-argument constructor: bit 4 of the mask leaves direction null.
    public Month(int year, int month, String direction, int mask, DefaultConstructorMarker marker) {
        this(year, month, (mask & 4) != 0 ? null : direction);
    }

    private final class DaysInitializer extends Lambda<ArrayList<Day>> implements Function0<ArrayList<Day>> {
        DaysInitializer() {
            super(0);
        }

        @Override
        public final ArrayList<Day> invoke() {
            Calendar calendar = Calendar.getInstance();
            // The month index goes straight to Calendar, so it must be zero-based (0 January, 11
            // December), the same range last() and next() wrap on.
            calendar.set(Month.this.getYear(), Month.this.getMonth(), 1);
            ArrayList<Day> arrayList = new ArrayList<>();
            Month month = Month.this;
            // Leading empty cells before the first day of the month.
            for (int i = 1; i < calendar.get(7); i++) {
                arrayList.add(null);
            }
            // This is the real number of days in this month, with leap years taken into account.
            int actualMaximum = calendar.getActualMaximum(5);
            // The check holds for any real month; the loop adds days 1 through actualMaximum and
            // breaks before stepping past the last one.
            if (1 <= actualMaximum) {
                int day = 1;
                while (true) {
                    // With direction "right" only today and later days are selectable, otherwise only today and earlier.
                    arrayList.add(new Day(month, day, Intrinsics.areEqual(month.getDirection(), "right") ? month.getYear() > month.getToday().getMonth().getYear() || (month.getYear() == month.getToday().getMonth().getYear() && (month.getMonth() > month.getToday().getMonth().getMonth() || (month.getMonth() == month.getToday().getMonth().getMonth() && day >= month.getToday().getDay()))) : month.getYear() < month.getToday().getMonth().getYear() || (month.getYear() == month.getToday().getMonth().getYear() && (month.getMonth() < month.getToday().getMonth().getMonth() || (month.getMonth() == month.getToday().getMonth().getMonth() && day <= month.getToday().getDay())))));
                    if (day == actualMaximum) {
                        break;
                    }
                    day++;
                }
            }
            // Trailing empty cells to complete the last week.
            if (arrayList.size() % 7 > 0) {
                // Example: 3 leading nulls plus 31 days gives 34 cells, and 34 % 7 = 6, so 1 null
                // is added for 35 cells, five full weeks.
                int padding = 7 - arrayList.size() % 7;
                for (int i = 0; i < padding; i++) {
                    arrayList.add(null);
                }
            }
            return arrayList;
        }
    }

    public final ArrayList<Day> getDays() {
        return this.daysLazy.getValue();
    }

    public final String getDirection() {
        return this.direction;
    }

    public final int getMonth() {
        return this.month;
    }

    public final Day getToday() {
        return this.todayLazy.getValue();
    }

    public final int getYear() {
        return this.year;
    }

    public final Month last() {
        // With direction "right", stepping back stops (null) once both the year and the month
        // index are no greater than today's; any other direction never stops here.
        if (Intrinsics.areEqual(this.direction, "right") && this.year <= getToday().getMonth().year && this.month <= getToday().getMonth().month) {
            return null;
        }
        int current = this.month;
        // January (0) wraps to December (11) of the previous year, and the direction is carried
        // into the new Month.
        return current == 0 ? new Month(this.year - 1, 11, this.direction) : new Month(this.year, current - 1, this.direction);
    }

    public final Month next() {
        // Mirrors last(): with a direction other than "right", stepping forward stops (null) once
        // both the year and the month index are at least today's.
        if (!Intrinsics.areEqual(this.direction, "right") && this.year >= getToday().getMonth().year && this.month >= getToday().getMonth().month) {
            return null;
        }
        int current = this.month;
        // December (11) wraps to January (0) of the next year, keeping the same direction.
        return current == 11 ? new Month(this.year + 1, 0, this.direction) : new Month(this.year, current + 1, this.direction);
    }
}
