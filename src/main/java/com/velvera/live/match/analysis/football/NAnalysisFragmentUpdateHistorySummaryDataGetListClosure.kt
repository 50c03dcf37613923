/*
 * Turns each history row into one colored point as seen from the given position: red when that
 * side scored more, grey when it scored less, amber on a level score. Column 10 holds the score
 * string and column 6 a numeric side marker.
 */
package com.velvera.live.match.analysis.football

import com.velvera.base.util.toInt
import com.velvera.live.R
import com.velvera.live.widget.LPoint

/**
 * Colors each row by its "home-away" score in column 10.
 */
internal object NAnalysisFragmentUpdateHistorySummaryDataGetListClosure : (List<List<Any>>, Int) -> List<LPoint> {
    override fun invoke(original: List<List<Any>>, position: Int): List<LPoint> {
        return original.map { list ->
            val scoreString = list[10] as String
            val split = scoreString.split("-")
            // "2-1" gives home 2 and away 1; a score without "-" has no split[1].
            val home = split[0].toInt()
            val away = split[1].toInt()
            // When column 6 matches position the score is read as is, otherwise reversed
            val pos = (list[6] as Double).toInt()
            when {
                pos == position -> {
                    when {
                        home > away -> LPoint(R.color._F0082E)
                        home < away -> LPoint(R.color._B6B6B6)
                        else -> LPoint(R.color._F5AE0E)
                    }
                }
                else -> {
                    // Reversed case: "1-2" with column 6 not equal to position gives red.
                    when {
                        home < away -> LPoint(R.color._F0082E)
                        home > away -> LPoint(R.color._B6B6B6)
                        else -> LPoint(R.color._F5AE0E)
                    }
                }
            }
        }
    }
}
