/*
 * Shows a list of Banner covers, and tapping one calls that banner's jump with the tapped view's
 * context. The item click listener is registered once in init and looks up the banner by position
 * at tap time, so it always uses the current data. Binding only wires the holder's click and loads
 * the cover image.
 */
package com.velvera.live.room.chat

import android.view.ViewGroup
import com.velvera.base.adapter.BaseAdapter
import com.velvera.base.util.load
import com.velvera.base.util.newBaseViewHolder
import com.velvera.live.R
import com.velvera.live.entity.Banner

class LiveActivityAdapter : BaseAdapter<BaseAdapter.BaseViewHolder>() {

    init {
        setOnItemClickListener { v, i ->
            data?.getOrNull(i)?.also {
                it.jump(v.context) // 跳转
            }
        }
    }

    /**
     * Each assignment calls onDataChanged; a null list gives zero items and makes taps do nothing.
     */
    var data: List<Banner>? = null
        set(value) {
            field = value
            onDataChanged()
        }

    override fun getItemCount() = data?.size ?: 0

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        data?.getOrNull(position)?.also {
            holder.setOnClickListener()
            holder.getImageView(R.id.ivPortrait)
                .load(it.cover)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        return parent.newBaseViewHolder(R.layout.item_live_activity, this)
    }
}
