/*
 * Formats a time in milliseconds as the day header of the schedule lists.
 */
package com.velvera.live.main.schedule

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Date headers of the schedule lists.
 */
class ScheduleListFragment {
    /**
     * JvmStatic lets Java call getDateString on the class directly. A new formatter is made on
     * each call, so no SimpleDateFormat state is shared. Weekday names come out in Chinese, in the
     * device time zone.
     */
    companion object {
        /**
         * The day of a time in milliseconds, as the header above that day's matches, e.g.
         * "03-07 星期四".
         */
        @JvmStatic
        fun getDateString(millis: Long): String =
            SimpleDateFormat("MM-dd EEEE", Locale.CHINA).format(Date(millis))
    }
}
