/*
 * Pairs a header that carries three summary rows with an inner adapter for the company rows. Each
 * summary setter triggers a redraw. bindHeader writes the opening values of each summary into its
 * top cells and the live values into its bottom cells. The inner adapter binds the same way
 * IndexRowsAdapter.Rows does with TOP_BOTTOM ids.
 */
package com.velvera.live.match.index

import android.view.ViewGroup
import com.velvera.base.adapter.BaseAdapter
import com.velvera.base.adapter.BaseHeaderAdapter
import com.velvera.base.util.getColor
import com.velvera.base.util.newBaseViewHolder
import com.velvera.live.R
import com.velvera.live.entity.IndexItem
import com.velvera.live.entity.Ouzhi

/**
 * Basketball win/lose, with the average, highest and lowest odds in the header.
 * One company a row, its opening values above the live ones, striped rows.
 */
class BasketSfAdapter : BaseHeaderAdapter<BasketSfAdapter.Adapter>(Adapter()) {
    /** Summary rows of the header; each may be null, which leaves its cells empty. */
    var ouzhi_min: Ouzhi? = null
        set(value) {
            // Every setter redraws, so setting all three summaries means three redraws.
            field = value
            onDataChanged()
        }
    var ouzhi_max: Ouzhi? = null
        set(value) {
            field = value
            onDataChanged()
        }
    var ouzhi_avg: Ouzhi? = null
        set(value) {
            field = value
            onDataChanged()
        }

    override fun getHeaderLayout() = R.layout.item_match_index_football_sfp_header

    override fun bindHeader(holder: BaseAdapter.BaseViewHolder?) {
        holder ?: return
        // Each triple pairs one summary with its three top view ids (opening values) and its three
        // bottom view ids (live values). The i-th value goes into the i-th view.
        listOf(
            Triple(ouzhi_avg, intArrayOf(R.id.tvAvgLt, R.id.tvAvgCt, R.id.tvAvgRt), intArrayOf(R.id.tvAvgLb, R.id.tvAvgCb, R.id.tvAvgRb)),
            Triple(ouzhi_max, intArrayOf(R.id.tvMaxLt, R.id.tvMaxCt, R.id.tvMaxRt), intArrayOf(R.id.tvMaxLb, R.id.tvMaxCb, R.id.tvMaxRb)),
            Triple(ouzhi_min, intArrayOf(R.id.tvMinLt, R.id.tvMinCt, R.id.tvMinRt), intArrayOf(R.id.tvMinLb, R.id.tvMinCb, R.id.tvMinRb))
        ).forEach { (ouzhi, top, bottom) ->
            top.forEachIndexed { i, id -> holder.getTextView(id).text = ouzhi?.initial_2?.getOrNull(i) }
            // A missing summary or a short list blanks the rest: opening values ["1.80", "2.00"]
            // leave the third top cell empty.
            bottom.forEachIndexed { i, id -> holder.getTextView(id).text = ouzhi?.realTime?.getOrNull(i) }
        }
    }

    class Adapter : BaseAdapter<BaseAdapter.BaseViewHolder>() {
        private var items: List<IndexItem>? = null

        /**
         * A read-only view of the rows; only setData changes them, and it triggers a redraw.
         */
        val data: List<IndexItem>?
            get() = items

        fun setData(data: List<IndexItem>?) {
            items = data
            onDataChanged()
        }

        override fun getItemCount() = items?.size ?: 0

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder =
            parent.newBaseViewHolder(R.layout.item_match_index_football_sfp, this)

        override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
            val item = items?.getOrNull(position) ?: return
            // Rows are clickable through the base adapter's click hook.
            holder.setOnClickListener()
            // Stripes alternate by position: rows 0, 2, 4 get the background colour, and the odd
            // rows stay transparent.
            holder.getView(R.id.tvBackground).setBackgroundColor(
                getColor(if (position % 2 == 0) R.color.backgroundColor else R.color.transparent)
            )
            holder.getTextView(R.id.tvLeft).text = item.companyName
            val initial = item.initial_2
            val realTime = item.realTime
            // Missing values leave their cells empty, as getOrNull yields null.
            holder.getTextView(R.id.tvLeftTop).text = initial?.getOrNull(0)
            holder.getTextView(R.id.tvCenterTop).text = initial?.getOrNull(1)
            holder.getTextView(R.id.tvRightTop).text = initial?.getOrNull(2)
            holder.getTextView(R.id.tvLeftBottom).text = realTime?.getOrNull(0)
            holder.getTextView(R.id.tvCenterBottom).text = realTime?.getOrNull(1)
            holder.getTextView(R.id.tvRightBottom).text = realTime?.getOrNull(2)
        }
    }
}
