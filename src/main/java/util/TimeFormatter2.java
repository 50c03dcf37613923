/*
 * Turns epoch-second timestamps into short list labels and second counts into clock texts. The int
 * overloads widen to long, so every path ends in format(long) or formatDuration(long). Calendar
 * comparisons and the date output use the device's default time zone and locale.
 */
package util;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Time texts of the chat lists. Times are in seconds since the epoch, as the messages and
 * conversations store them.
 */
public final class TimeFormatter2 {

    private TimeFormatter2() {
    }

    /** "HH:mm" for today, "MM-dd" for an earlier day of this year, "yyyy-MM-dd" before that. */
    public static String format(long seconds) {
        // Seconds are scaled to the milliseconds that Date expects.
        Date date = new Date(seconds * 1000L);
        Calendar then = Calendar.getInstance();
        then.setTime(date);
        Calendar now = Calendar.getInstance();
        String pattern;
        // The year is compared first because DAY_OF_YEAR alone would match the same calendar day
        // of a different year.
        if (then.get(Calendar.YEAR) != now.get(Calendar.YEAR)) {
            pattern = "yyyy-MM-dd";
        } else if (then.get(Calendar.DAY_OF_YEAR) != now.get(Calendar.DAY_OF_YEAR)) {
            pattern = "MM-dd";
        } else {
            pattern = "HH:mm";
        }
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(date);
    }

    public static String format(int seconds) {
        return format((long) seconds);
    }

    /** The time of a conversation's last event, relative to today (see format). */
    public static String formatRelativeTime(long seconds) {
        return format(seconds);
    }

    /** A duration in seconds as "mm:ss", or "h:mm:ss" from one hour on. */
    public static String formatDuration(long seconds) {
        // Negative input shows as "00:00". Example: 3725 is 1 hour, 2 minutes and 5 seconds,
        // giving "1:02:05"; 125 gives "02:05".
        long s = Math.max(0L, seconds);
        long hours = s / 3600;
        long minutes = (s % 3600) / 60;
        long secs = s % 60;
        if (hours > 0) {
            return String.format(Locale.US, "%d:%02d:%02d", hours, minutes, secs);
        }
        return String.format(Locale.US, "%02d:%02d", minutes, secs);
    }

    public static String formatDuration(int seconds) {
        return formatDuration((long) seconds);
    }
}
