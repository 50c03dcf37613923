package com.velvera.live.match.analysis.football

import com.velvera.live.R
import com.velvera.live.widget.LPoint

/**
 * Colors each row by the value in column 13 compared with [yinStr] and [shuStr].
 */
internal class NAnalysisFragmentUpdateHistorySummaryDataGetYlListClosure(
    private val yinStr: String,
    private val shuStr: String,
) : (List<List<Any>>) -> List<LPoint> {
    /**
     * Output keeps the input order and size; every row needs at least 14 entries.
     */
    override fun invoke(original: List<List<Any>>): List<LPoint> = original.map {
        val point = when (it[13]) {
            yinStr -> LPoint(R.color._F0082E)
            shuStr -> LPoint(R.color._B6B6B6)
            else -> LPoint(R.color._F5AE0E)
        }
        point
    }
}
