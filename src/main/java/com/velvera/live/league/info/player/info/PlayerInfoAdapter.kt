/*
 * Binds a list of label-value pairs to rows built in code, without a layout file. Assigning data
 * refreshes the list through onDataChanged.
 */
package com.velvera.live.league.info.player.info

import android.graphics.Color
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import com.velvera.base.adapter.BaseAdapter

/**
 * The player's profile rows: a label on the left and its value on the right.
 */
class PlayerInfoAdapter : BaseAdapter<BaseAdapter.BaseViewHolder>() {

    var data: List<Pair<String, String>>? = null
        set(value) {
            field = value
            onDataChanged()
        }

    /**
     * A null list shows no rows.
     */
    override fun getItemCount() = data?.size ?: 0

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        // 12dp converted to pixels; for example, 36 px at density 3.
        val padding = (12 * parent.resources.displayMetrics.density).toInt()
        val row = LinearLayout(parent.context).apply {
            orientation = LinearLayout.HORIZONTAL
            setPadding(padding, padding, padding, padding)
            layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            // Width 0 with weight 1 gives the label all the space the value leaves, which pushes
            // the value to the right edge.
            addView(TextView(parent.context).apply { setTextColor(Color.GRAY) },
                LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f))
            addView(TextView(parent.context).apply { setTextColor(Color.BLACK) })
        }
        return BaseViewHolder(row, this)
    }

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        // Skips binding for a position beyond the current list instead of throwing.
        val item = data?.getOrNull(position) ?: return
        // The casts hold because onCreateViewHolder makes every row a LinearLayout with the label
        // at child 0 and the value at child 1.
        val row = holder.itemView as LinearLayout
        (row.getChildAt(0) as TextView).text = item.first
        (row.getChildAt(1) as TextView).text = item.second
    }
}
