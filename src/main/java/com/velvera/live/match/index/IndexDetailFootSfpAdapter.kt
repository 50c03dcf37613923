/*
 * Binds rows of a football index detail list. Each row is a `List<Any>`, and every position uses
 * the same layout. Columns 2, 3 and 4 are shown as they are, column 1 is shown with a trailing
 * apostrophe, column 7 is shown as the score, and the computed return rate is placed in `tvFhl`.
 */
package com.velvera.live.match.index

import com.velvera.base.adapter.BaseAdapter
import com.velvera.live.R

class IndexDetailFootSfpAdapter : IndexDetailAdapter() {

    /**
     * The three values in columns 2 to 4 must be `Double`, or the cast throws. For 3.75, 1.78 and
     * 2.2 the result is 1/1.2830×100, giving "77.94". A zero value makes its reciprocal infinite,
     * and the result becomes "0.00". `String.format` uses the default locale, so the decimal
     * separator can vary.
     */
    fun fanhlv(item: List<Any>) = let {
        //1/(1/3.75+1/1.78+1/2.2)
        val left = item[2] as Double
        val center = item[3] as Double
        val right = item[4] as Double
        String.format("%.2f", 1.0 / (1 / left + 1 / center + 1 / right) * 100)
    }

    override fun getItemViewType(position: Int): Int {
        return R.layout.item_match_index_football_tab_c_sfp
    }

    override fun onBindViewHolder(holder: BaseAdapter.BaseViewHolder, position: Int) {
        data?.let {
            it.getOrNull(position)?.let {
                // A row with fewer than 8 items throws here, since column 7 is read.
                holder.getTextView(R.id.tvAway).text = "${it[2]}"
                holder.getTextView(R.id.tvZs).text = "${it[3]}"
                holder.getTextView(R.id.tvWinLose).text = "${it[4]}"
                holder.getTextView(R.id.tvFhl).text = "${fanhlv(it)}"
                holder.getTextView(R.id.tvTime).text = "${it[1]}'"
                holder.getTextView(R.id.tvScore).text = "${it[7]}"
            }
        }
    }
}
