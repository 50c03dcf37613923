/*
 * Binds rows of a basketball index detail list. Each row shows column 2, column 4, a return rate
 * computed from those two values, and the time from column 0.
 */
package com.velvera.live.match.index

import com.velvera.base.adapter.BaseAdapter
import com.velvera.base.util.TimeFormatter
import com.velvera.live.R

class IndexDetailSfAdapter : IndexDetailAdapter() {

    /**
     * An empty list returns "". Otherwise the value is 1/(1/a + 1/b)×100, to two decimals. For
     * example, 1.8 and 1.9 give 1/1.0819×100, which is "92.43". If formatting throws, the
     * unformatted `Double` is returned as a string.
     */
    private fun fanhlv(list: List<Any>) = let {
        if (list.isEmpty()) return@let ""
        val left: Double = (list[2] as Number).toDouble()
        val center: Double = (list[4] as Number).toDouble()
        try {
            String.format("%.2f", 1.0 / (1 / left + 1 / center) * 100)
        } catch (e: Exception) {
            "${1.0 / (1 / left + 1 / center) * 100}"
        }
    }

    override fun getItemViewType(position: Int): Int =
        R.layout.item_match_index_basktball_tab_c_sf

    override fun onBindViewHolder(holder: BaseAdapter.BaseViewHolder, position: Int) {
        data?.let {
            it.getOrNull(position)?.let {
                holder.getTextView(R.id.tvAway).text = "${it[2]}"
                holder.getTextView(R.id.tvZs).text = "${it[4]}"
                holder.getTextView(R.id.tvWinLose).text = "${fanhlv(it)}"
                // Column 0 must be a `Double` in seconds, which is converted to milliseconds here.
                holder.getTextView(R.id.tvTime).text = "${TimeFormatter.format((it[0] as Double).toLong() * 1000, "MM/dd HH:mm")}"
            }
        }
    }
}
