/*
 * Binds rows of a basketball index detail list, one layout for every position. Columns 2, 3 and 4
 * are shown as text and column 0 is shown as a time.
 */
package com.velvera.live.match.index

import com.velvera.base.adapter.BaseAdapter
import com.velvera.base.util.TimeFormatter
import com.velvera.live.R

class IndexDetailRfAdapter : IndexDetailAdapter() {
    override fun getItemViewType(position: Int): Int {
        return R.layout.item_match_index_basktball_tab_c_rf
    }

    override fun onBindViewHolder(holder: BaseAdapter.BaseViewHolder, position: Int) {
        data?.let {
            it.getOrNull(position)?.let {
                holder.getTextView(R.id.tvAway).text = "${it[2]}"
                holder.getTextView(R.id.tvZs).text = "${it[3]}"
                holder.getTextView(R.id.tvWinLose).text = "${it[4]}"
                // Column 0 must be a `Double` in seconds. It is converted to milliseconds before
                // formatting.
                holder.getTextView(R.id.tvTime).text = "${TimeFormatter.format((it[0] as Double).toLong() * 1000, "MM/dd HH:mm")}"
            }
        }
    }
}
