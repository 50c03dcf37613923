package com.velvera.live.match.analysis.football

import com.velvera.live.R
import com.velvera.live.widget.LPoint

/**
 * Colors each row by the value in column 15 compared with [daStr] and [xiaoStr].
 */
internal class NAnalysisFragmentUpdateHistorySummaryDataGetDlListClosure(
    private val daStr: String,
    private val xiaoStr: String,
) : (List<List<Any>>) -> List<LPoint> {
    /**
     * Output keeps the input order and size, one point per row; every row needs at least 16
     * entries.
     */
    override fun invoke(original: List<List<Any>>): List<LPoint> = original.map {
        // Matching uses equals, so only an exact string match gets the first two colors; anything
        // else falls to the third.
        val point = when (it[15]) {
            daStr -> LPoint(R.color._F0082E)
            xiaoStr -> LPoint(R.color._B6B6B6)
            else -> LPoint(R.color._F5AE0E)
        }
        point
    }
}
