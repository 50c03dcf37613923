/*
 * Turns millisecond timestamps into schedule date labels and day comparisons, using Calendar in
 * the device's default time zone and localized strings from AppGlobals. Static callers go through
 * the Companion singleton, which does the work. getDateString builds its label from getWeekDay
 * plus TimeFormatter patterns. The STATUS constants are plain integer codes from 0 to 4.
 */
package com.velvera.live.main.matchschedule;

import app.core.AppGlobals;

import com.velvera.base.util.TimeFormatter;
import com.velvera.live.R;

import kotlin.jvm.internal.DefaultConstructorMarker;

import java.util.Calendar;
import java.util.Locale;

public final class ScheduleUtil {
    public static final int STATUS_ALL = 0;
    public static final int STATUS_ING = 1;
    public static final int STATUS_SCHEDULE = 2;
    public static final int STATUS_END = 3;
    public static final int STATUS_STAR = 4;
    public static final Companion Companion = new Companion(null);

    public ScheduleUtil() {
    }

    /**
     * Delegates to the Companion so Java callers need not go through the Companion field.
     */
    public static boolean isSameDay(long timestamp1, long timestamp2) {
        return Companion.isSameDay(timestamp1, timestamp2);
    }

    public static final class Companion {
        /**
         * Returns the localized name for the instant's weekday, or an empty string for any value
         * outside 1 to 7.
         */
        private final String getWeekDay(long time) {
            Calendar cal = Calendar.getInstance();
            cal.setTimeInMillis(time);
            // 7 = Calendar.DAY_OF_WEEK，1 为周日
            switch(cal.get(7)) {
                case 1:
                    String dayName = AppGlobals.getString(R.string.sunday);
                    return dayName;
                case 2:
                    dayName = AppGlobals.getString(R.string.monday);
                    return dayName;
                case 3:
                    dayName = AppGlobals.getString(R.string.tuesday);
                    return dayName;
                case 4:
                    dayName = AppGlobals.getString(R.string.wednesday);
                    return dayName;
                case 5:
                    dayName = AppGlobals.getString(R.string.thursday);
                    return dayName;
                case 6:
                    dayName = AppGlobals.getString(R.string.friday);
                    return dayName;
                case 7:
                    dayName = AppGlobals.getString(R.string.saturday);
                    return dayName;
                default:
                    return "";
            }
        }

        public final String getDateString(long time, Locale locate) {
            Calendar currentDate = Calendar.getInstance();
            Calendar timeDate = Calendar.getInstance();
            timeDate.setTimeInMillis(time);
            String today = AppGlobals.getString(R.string.today);
            String yesterday = AppGlobals.getString(R.string.yesterday);
            String dayWeek = this.getWeekDay(time);
            // Field 1 is Calendar.YEAR, and field 6 used below is Calendar.DAY_OF_YEAR.
            int currentYear = currentDate.get(1);
            int timeYear = timeDate.get(1);
            // 同一年内按今天 / 昨天 / 其他日期显示，跨年则带上年份
            String stringBuilder = currentYear == timeYear ? (currentDate.get(6) == timeDate.get(6) ? (new StringBuilder()).append(today).append(TimeFormatter.format(time, "  MM/dd  ", locate)) : (currentDate.get(6) != timeDate.get(6) + 1 ? (new StringBuilder()).append(TimeFormatter.format(time, "MM/dd  ", locate)) : (new StringBuilder()).append(yesterday).append(TimeFormatter.format(time, "  MM/dd  ", locate)))).append(dayWeek).toString() : (new StringBuilder()).append(TimeFormatter.format(time, "yyyy/MM/dd  ", locate)).append(dayWeek).toString();
            // Example within one year: when today is day 6 and time falls on day 5, the +1 test
            // matches, giving yesterday, then "  01/05  ", then the weekday name. Day 6 itself
            // gives today instead. Any other day gives "MM/dd  " plus the weekday with no prefix,
            // and a different year switches to the "yyyy/MM/dd  " form.
            return stringBuilder;
        }

        /**
         * True when the instant's DAY_OF_YEAR equals the current DAY_OF_YEAR in the default time
         * zone.
         */
        public final boolean isToDay(long time) {
            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(time);
            int targetDay = calendar.get(6);
            Calendar today = Calendar.getInstance();
            int todayOfYear = today.get(6);
            return todayOfYear == targetDay;
        }

        /**
         * True when both instants have the same DAY_OF_YEAR; for example, 1 Jan 10:00 and 1 Jan
         * 23:00 both give 1.
         */
        public final boolean isSameDay(long timestamp1, long timestamp2) {
            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(timestamp1);
            int day1 = calendar.get(6);
            Calendar calendar2 = Calendar.getInstance();
            calendar2.setTimeInMillis(timestamp2);
            int day2 = calendar2.get(6);
            return day1 == day2;
        }

        private Companion() {
        }

        /**
         * The marker parameter is unused; it only gives a public route to the private constructor
         * for the static Companion field.
         */
        public Companion(DefaultConstructorMarker constructorMarker) {
            this();
        }
    }
}
