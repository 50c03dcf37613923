/*
 * Shows football total-goal rows with their own layouts. The first three value views (the left
 * group) take the opening values, and the right group takes the live ones.
 */
package com.velvera.live.match.index

import com.velvera.live.R

/** Football total goals (over, line, under). */
class FootballZjqAdapter : IndexRowsAdapter<FootballZjqAdapter.Adapter>(Adapter(), R.layout.item_match_index_football_jq_header) {

    class Adapter : Rows(
        R.layout.item_match_index_football_jq,
        intArrayOf(R.id.tvLeftL, R.id.tvLeftC, R.id.tvLeftR, R.id.tvRightL, R.id.tvRightC, R.id.tvRightR)
    )
}
