/*
 * Static helpers that format epoch times with SimpleDateFormat and read calendar fields, all in
 * the device's default time zone. Formatting goes through formatTime(long, String). The expiry
 * helpers share remaining, which turns a time in seconds into milliseconds left, and the field
 * readers share field.
 */
package com.solrenor.lib.utils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Time helpers of the chat screens. Unless a name says otherwise, times are epoch milliseconds;
 * the short names e/f/h of the match schedule take epoch seconds, as Match.matchTime holds them.
 */
public class TimeUtil {

    private static final long MINUTE = 60 * 1000L;
    private static final long HOUR = 60 * MINUTE;
    private static final long DAY = 24 * HOUR;

    /**
     * Chat-style time: "HH:mm" today, "MM-dd HH:mm" this year, "yyyy-MM-dd HH:mm" before.
     */
    public static String formatTime(long millis) {
        Calendar now = Calendar.getInstance();
        Calendar then = Calendar.getInstance();
        then.setTimeInMillis(millis);
        String pattern;
        // Year is checked first, so the same day of year in another year still shows the full
        // date; a time from an earlier day of this year gives MM-dd HH:mm.
        if (now.get(Calendar.YEAR) != then.get(Calendar.YEAR)) {
            pattern = "yyyy-MM-dd HH:mm";
        } else if (now.get(Calendar.DAY_OF_YEAR) != then.get(Calendar.DAY_OF_YEAR)) {
            pattern = "MM-dd HH:mm";
        } else {
            pattern = "HH:mm";
        }
        return formatTime(millis, pattern);
    }

    public static String formatTime(int millis) {
        return formatTime((long) millis);
    }

    public static String formatTime(long millis, String pattern) {
        // A new formatter is made per call, so none is shared between threads; it uses the default
        // locale.
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(millis));
    }

    /**
     * Full date and time, "yyyy-MM-dd HH:mm".
     */
    public static String a(long millis) {
        return formatTime(millis, "yyyy-MM-dd HH:mm");
    }

    public static long getCurrentTime() {
        return System.currentTimeMillis();
    }

    public static long currentTimeMillis() {
        return System.currentTimeMillis();
    }

    /**
     * Whole days left until the given expiry time in seconds (0 once it has passed).
     */
    public static long getDays(long expireSeconds) {
        long left = remaining(expireSeconds);
        return left / DAY;
    }

    /**
     * Hours left over after the whole days until the given expiry time in seconds.
     */
    public static long getHours(long expireSeconds) {
        long left = remaining(expireSeconds);
        // Example: 2 days 7 hours 40 minutes left gives getDays 2 and getHours 7, since the
        // remainder after whole days, 7h40m, divided by an hour is 7.
        return (left % DAY) / HOUR;
    }

    public static long getDays(int expireSeconds) {
        return getDays((long) expireSeconds);
    }

    public static long getHours(int expireSeconds) {
        return getHours((long) expireSeconds);
    }

    private static long remaining(long expireSeconds) {
        // Seconds are scaled to milliseconds before now is subtracted; a past expiry clamps to 0,
        // so both days and hours read 0.
        return Math.max(0L, expireSeconds * 1000L - System.currentTimeMillis());
    }

    /**
     * Current time in milliseconds.
     */
    public static long d() {
        return System.currentTimeMillis();
    }

    /**
     * Clock time "HH:mm" of a time in milliseconds.
     */
    public static String c(long millis) {
        return formatTime(millis, "HH:mm");
    }

    /**
     * Day of month of a time in seconds.
     */
    public static int e(Long seconds) {
        return field(seconds, Calendar.DAY_OF_MONTH);
    }

    /**
     * Zero-based month (as Calendar.MONTH) of a time in seconds.
     */
    public static int f(Long seconds) {
        return field(seconds, Calendar.MONTH);
    }

    /**
     * Year of a time in seconds.
     */
    public static int h(Long seconds) {
        return field(seconds, Calendar.YEAR);
    }

    private static int field(Long seconds, int field) {
        Calendar calendar = Calendar.getInstance();
        // A null time is read as 0, the epoch, rather than throwing on unboxing.
        calendar.setTimeInMillis((seconds == null ? 0L : seconds) * 1000L);
        return calendar.get(field);
    }
}
