/*
 * Shows basketball total-points rows through the football handicap layouts: three opening values
 * above three live ones.
 */
package com.velvera.live.match.index

import com.velvera.live.R

/** Basketball total points (over, line, under). */
class BasketZfAdapter : IndexRowsAdapter<BasketZfAdapter.Adapter>(Adapter(), R.layout.item_match_index_football_rq_header) {

    class Adapter : Rows(R.layout.item_match_index_football_rq, TOP_BOTTOM)
}
