/*
 * Expands or collapses a section by showing or hiding the view and swapping the title's end arrow
 * to match.
 */
package com.velvera.live.match.analysis.football

import android.view.View
import android.widget.TextView
import com.velvera.base.util.gone
import com.velvera.base.util.visible
import com.velvera.live.R

internal object NAnalysisFragmentUpdateHistorySummaryDataSelectFuncClosure : (TextView, Boolean, View) -> Unit {
    override fun invoke(tvName: TextView, isVisible: Boolean, view: View) {
        // Zeros leave start, top and bottom empty; only the end icon is set.
        tvName.setCompoundDrawablesRelativeWithIntrinsicBounds(
            0,
            0,
            if (isVisible) R.mipmap.icon_arrow_down else R.mipmap.icon_arrow_top,
            0
        )
        if (isVisible) view.visible() else view.gone()
    }
}
