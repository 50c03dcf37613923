/*
 * Lists casting receivers of mixed types in one list. Assigning data redraws every row, and each
 * row shows a name and reports clicks through the base adapter.
 */
package com.velvera.live.remoteplay

import android.view.ViewGroup
import com.velvera.base.adapter.BaseAdapter
import com.velvera.base.util.newBaseViewHolder
import com.velvera.live.R
import dlna.ScreenDevice

/**
 * The casting receivers, Lelink and DLNA together, by name.
 */
class RemotePlayAdapter : BaseAdapter<BaseAdapter.BaseViewHolder>() {

    var data: List<Any>? = null
        set(value) {
            field = value
            // Calls notifyDataSetChanged directly, where the other adapters here use
            // onDataChanged.
            notifyDataSetChanged()
        }

    override fun getItemCount() = data?.size ?: 0

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder =
        parent.newBaseViewHolder(R.layout.item_remote_play, this)

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        val item = data?.getOrNull(position) ?: return
        holder.setOnClickListener()
        // A ScreenDevice shows its name; any other entry shows its toString().
        holder.getTextView(R.id.tvName).text = if (item is ScreenDevice) item.name else item.toString()
    }
}
