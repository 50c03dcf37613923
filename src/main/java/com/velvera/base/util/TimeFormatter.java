/*
 * Formats epoch milliseconds with a SimpleDateFormat pattern in the default time zone.
 */
package com.velvera.base.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 时间格式化
 */
public final class TimeFormatter {

    private TimeFormatter() {
    }

    /**
     * @param millis  时间毫秒
     * @param pattern 如"MM/dd"、"HH:mm"
     */
    public static String format(long millis, String pattern) {
        return format(millis, pattern, Locale.getDefault());
    }

    /**
     * @param locale 月份、星期等名称所用的语言
     */
    public static String format(long millis, String pattern, Locale locale) {
        // A new SimpleDateFormat is made per call, since the class is not thread-safe and cannot
        // be shared.
        return new SimpleDateFormat(pattern, locale).format(new Date(millis));
    }
}
