/*
 * Keeps the table rows as lists of raw values, and each assignment triggers a redraw. It inflates
 * whatever layout the view type names, leaving binding and the choice of view type to subclasses.
 */
package com.velvera.live.match.index

import android.view.ViewGroup
import com.velvera.base.adapter.BaseAdapter
import com.velvera.base.util.newBaseViewHolder

/**
 * Rows of an odds history table; each row is the server's value list. Subclasses give the row
 * layout as the view type and bind the values.
 */
abstract class IndexDetailAdapter : BaseAdapter<BaseAdapter.BaseViewHolder>() {

    /**
     * Null means no rows.
     */
    var data: List<List<Any>>? = null
        set(value) {
            field = value
            onDataChanged()
        }

    override fun getItemCount() = data?.size ?: 0

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder =
        parent.newBaseViewHolder(viewType, this)
}
