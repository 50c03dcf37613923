package com.velvera.live.match.index

import android.view.ViewGroup
import com.velvera.base.adapter.BaseAdapter
import com.velvera.base.adapter.BaseHeaderAdapter
import com.velvera.base.util.getColor
import com.velvera.base.util.newBaseViewHolder
import com.velvera.live.R
import com.velvera.live.entity.IndexItem

/**
 * Football total goals (over, line, under).
 * One company a row, its opening values above the live ones, striped rows.
 */
class FootballZjqAdapter : BaseHeaderAdapter<FootballZjqAdapter.Adapter>(Adapter()) {

    override fun getHeaderLayout() = R.layout.item_match_index_football_jq_header

    override fun bindHeader(holder: BaseAdapter.BaseViewHolder?) {
    }

    class Adapter : BaseAdapter<BaseAdapter.BaseViewHolder>() {
        private var items: List<IndexItem>? = null

        val data: List<IndexItem>?
            get() = items

        fun setData(data: List<IndexItem>?) {
            items = data
            onDataChanged()
        }

        override fun getItemCount() = items?.size ?: 0

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder =
            parent.newBaseViewHolder(R.layout.item_match_index_football_jq, this)

        override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
            val item = items?.getOrNull(position) ?: return
            holder.setOnClickListener()
            holder.getView(R.id.tvBackground).setBackgroundColor(
                getColor(if (position % 2 == 0) R.color.backgroundColor else R.color.transparent)
            )
            holder.getTextView(R.id.tvLeft).text = item.companyName
            val initial = item.initial_2
            val realTime = item.realTime
            holder.getTextView(R.id.tvLeftL).text = initial?.getOrNull(0)
            holder.getTextView(R.id.tvLeftC).text = initial?.getOrNull(1)
            holder.getTextView(R.id.tvLeftR).text = initial?.getOrNull(2)
            holder.getTextView(R.id.tvRightL).text = realTime?.getOrNull(0)
            holder.getTextView(R.id.tvRightC).text = realTime?.getOrNull(1)
            holder.getTextView(R.id.tvRightR).text = realTime?.getOrNull(2)
        }
    }
}
