/*
 * Holds two stateless helpers: a day key built from date parts, and a launcher that opens
 * SubscribeFragment in a container activity. The key is formatted with Locale.US so the digits
 * stay ASCII whatever the device locale. Its values are not checked, so getKey(2024, 13, 7) gives
 * "2024-13-07".
 */
package com.velvera.live.api

import android.content.Context
import android.os.Bundle
import com.velvera.base.activity.FragmentContainerActivity
import com.velvera.live.main.subscribe.SubscribeFragment
import java.util.Locale

/**
 * Local helpers of the schedule and the subscriptions.
 */
object Local {
    /**
     * The day key of the match lists and of their per-day counts, "yyyy-MM-dd" with a one-based
     * month, e.g. getKey(2024, 3, 7) is "2024-03-07".
     */
    fun getKey(year: Int, month: Int, day: Int): String =
        String.format(Locale.US, "%04d-%02d-%02d", year, month, day)

    /**
     * Opens the user's subscriptions at the tab [index].
     */
    fun showSubscribe(context: Context, index: Int) {
        // The tab reaches the fragment in its arguments under the key index; the last argument is
        // passed as null.
        FragmentContainerActivity.showFragment(
            context,
            SubscribeFragment::class.java,
            Bundle().apply { putInt("index", index) },
            null
        )
    }
}
