/*
 * Lists company names as plain text rows built in code, with no layout file. The row at selectIdx
 * is drawn black on white and the others gray on transparent. Changing either the list or the
 * selection triggers a full redraw.
 */
package com.velvera.live.match.index

import android.graphics.Color
import android.view.Gravity
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.velvera.base.adapter.BaseAdapter
import com.velvera.live.entity.IndexCompany

/**
 * The odds companies beside the history table; the selected one is highlighted.
 */
class IndexCompanyAdapter : BaseAdapter<BaseAdapter.BaseViewHolder>() {

    var data: List<IndexCompany>? = null
        set(value) {
            field = value
            onDataChanged()
        }

    /**
     * Redrawing everything repaints both the old and the new selection. The first company is
     * selected by default.
     */
    var selectIdx = 0
        set(value) {
            field = value
            onDataChanged()
        }

    override fun getItemCount() = data?.size ?: 0

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        // Padding of 12dp in pixels: at density 3 that is 36 px above and below and 18 px at the
        // sides.
        val padding = (12 * parent.resources.displayMetrics.density).toInt()
        val view = TextView(parent.context).apply {
            gravity = Gravity.CENTER
            setPadding(padding / 2, padding, padding / 2, padding)
            layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
        return BaseViewHolder(view, this)
    }

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        // A row past the list keeps its old text and colours.
        val company = data?.getOrNull(position) ?: return
        holder.setOnClickListener()
        (holder.itemView as TextView).apply {
            text = company.company_name
            val selected = position == selectIdx
            setTextColor(if (selected) Color.BLACK else Color.GRAY)
            setBackgroundColor(if (selected) Color.WHITE else Color.TRANSPARENT)
        }
    }
}
