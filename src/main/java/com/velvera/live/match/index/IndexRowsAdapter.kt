/*
 * Combines a header with a fixed layout and an inner Rows adapter that binds one company a row.
 * The three-value index kinds subclass both, passing only their layouts and value view ids.
 * Assigning rows triggers a redraw.
 */
package com.velvera.live.match.index

import android.view.ViewGroup
import com.velvera.base.adapter.BaseAdapter
import com.velvera.base.adapter.BaseHeaderAdapter
import com.velvera.base.util.getColor
import com.velvera.base.util.newBaseViewHolder
import com.velvera.live.R
import com.velvera.live.entity.IndexItem

/**
 * An index table with three values a side: one company a row, its opening values above (or beside)
 * the live ones, striped rows. The kinds of index differ only in their layouts and value views.
 */
open class IndexRowsAdapter<A : IndexRowsAdapter.Rows>(adapter: A, private val headerLayout: Int) :
    BaseHeaderAdapter<A>(adapter) {

    override fun getHeaderLayout() = headerLayout

    /**
     * The header is static; nothing is bound into it.
     */
    override fun bindHeader(holder: BaseAdapter.BaseViewHolder?) {
    }

    /** [valueIds]: the three opening value views, then the three live ones. */
    open class Rows(private val rowLayout: Int, private val valueIds: IntArray) :
        BaseAdapter<BaseAdapter.BaseViewHolder>() {
        /**
         * Replaced only through setData, which triggers a redraw.
         */
        private var items: List<IndexItem>? = null

        val data: List<IndexItem>?
            get() = items

        fun setData(data: List<IndexItem>?) {
            items = data
            onDataChanged()
        }

        override fun getItemCount() = items?.size ?: 0

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder =
            parent.newBaseViewHolder(rowLayout, this)

        override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
            val item = items?.getOrNull(position) ?: return
            holder.setOnClickListener()
            // Even positions take the background colour and odd ones stay transparent, giving
            // stripes.
            holder.getView(R.id.tvBackground).setBackgroundColor(
                getColor(if (position % 2 == 0) R.color.backgroundColor else R.color.transparent)
            )
            holder.getTextView(R.id.tvLeft).text = item.companyName
            // For i = 0 the first opening value goes to valueIds[0] and the first live value to
            // valueIds[3]. Missing values blank their views.
            for (i in 0 until 3) {
                holder.getTextView(valueIds[i]).text = item.initial_2?.getOrNull(i)
                holder.getTextView(valueIds[i + 3]).text = item.realTime?.getOrNull(i)
            }
        }
    }

    companion object {
        /**
         * The default id order: the top row of opening values, then the bottom row of live ones.
         */
        val TOP_BOTTOM = intArrayOf(
            R.id.tvLeftTop, R.id.tvCenterTop, R.id.tvRightTop,
            R.id.tvLeftBottom, R.id.tvCenterBottom, R.id.tvRightBottom
        )
    }
}
