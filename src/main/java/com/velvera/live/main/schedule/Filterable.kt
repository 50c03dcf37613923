/*
 * Contract for the filter pages: refresh redraws the current selection, and filter is a click
 * handler that by default just calls refresh.
 */
package com.velvera.live.main.schedule

import android.view.View

/**
 * A page of the competition filter: it redraws its selection when shown again.
 */
interface Filterable {
    fun refresh()

    /**
     * Click handler of a filter control; by default it redraws the page.
     */
    fun filter(view: View) {
        refresh()
    }
}
