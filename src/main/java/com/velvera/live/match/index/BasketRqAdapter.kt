/*
 * Shows basketball handicap rows through the football handicap layouts: three opening values above
 * three live ones.
 */
package com.velvera.live.match.index

import com.velvera.live.R

/** Basketball handicap (home, line, away). */
class BasketRqAdapter : IndexRowsAdapter<BasketRqAdapter.Adapter>(Adapter(), R.layout.item_match_index_football_rq_header) {

    class Adapter : Rows(R.layout.item_match_index_football_rq, TOP_BOTTOM)
}
