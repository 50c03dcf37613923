/*
 * Builds a dialog with three rows of radio buttons, each row made from one of the option tables
 * below. On confirm it maps the checked buttons back through the same tables to report values.
 * Button ids are table index plus one, so the tables' order is the contract between building the
 * rows and reading them back. Cancel reports nothing.
 */
package com.velvera.live.league.info.team.schedule

import android.content.Context
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import androidx.appcompat.app.AlertDialog

/**
 * Filter of the team schedule: the competitions (0 all, 1 the league of the team page), the side
 * (null both, true home, false away) and how many matches (0 all, else the first that many). It
 * opens on the current choice and reports the new one.
 */
class TeamScheduleFilterDialog private constructor() {

    /**
     * Called only from the confirm button, with one value from each table.
     */
    interface Callback {
        fun filter(league: Int, homeTeam: Boolean?, count: Int)
    }

    companion object {
        /**
         * The order of entries fixes the button ids: entry i gets id i + 1.
         */
        private val leagues = listOf("全部赛事" to 0, "本联赛" to 1)
        /**
         * The explicit Boolean? type lets null stand for both sides. That way a null isHome
         * matches the first entry when the current choice is looked up.
         */
        private val sides = listOf<Pair<String, Boolean?>>("全部" to null, "主场" to true, "客场" to false)
        private val counts = listOf("全部" to 0, "近10场" to 10, "近20场" to 20)

        fun show(context: Context, league: Int, isHome: Boolean?, count: Int, callback: Callback) {
            // Converts 16 dp to pixels. For example, a density of 2.0 gives 32 px, and the top
            // padding is half of that.
            val padding = (16 * context.resources.displayMetrics.density).toInt()
            val leagueGroup = group(context, leagues, league)
            val sideGroup = group(context, sides, isHome)
            val countGroup = group(context, counts, count)
            val content = LinearLayout(context).apply {
                orientation = LinearLayout.VERTICAL
                setPadding(padding, padding / 2, padding, 0)
                addView(TextView(context).apply { text = "赛事" })
                addView(leagueGroup)
                addView(TextView(context).apply { text = "主客场" })
                addView(sideGroup)
                addView(TextView(context).apply { text = "场次" })
                addView(countGroup)
            }
            // Confirm subtracts 1 from each checked id to get a table index. group always checks a
            // button, so the id is at least 1. The same ids repeat across the three rows, but each
            // is read only from its own group.
            AlertDialog.Builder(context)
                .setTitle("筛选")
                .setView(content)
                .setNegativeButton("取消", null)
                .setPositiveButton("确定") { _, _ ->
                    callback.filter(
                        leagues[leagueGroup.checkedRadioButtonId - 1].second,
                        sides[sideGroup.checkedRadioButtonId - 1].second,
                        counts[countGroup.checkedRadioButtonId - 1].second
                    )
                }
                .show()
        }

        /**
         * A row of choices whose button ids are their indexes plus one, the current one checked (the
         * first when it is not among them).
         */
        private fun <T> group(context: Context, options: List<Pair<String, T>>, current: T): RadioGroup =
            RadioGroup(context).apply {
                orientation = RadioGroup.HORIZONTAL
                options.forEachIndexed { index, option ->
                    addView(RadioButton(context).apply {
                        id = index + 1
                        text = option.first
                    })
                }
                // indexOfFirst gives -1 when the current value is not in the table, and
                // coerceAtLeast turns that into 0. For example, a count of 15 checks id 1, "all",
                // and confirm then reports 0.
                check(options.indexOfFirst { it.second == current }.coerceAtLeast(0) + 1)
            }
    }
}
