/*
 * Lists subscribed leagues with logo and name, and in edit mode lets rows be dragged and shows a
 * remove icon.
 */
package com.velvera.live.main.home.channel

import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.DraggableModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.velvera.base.util.load
import com.velvera.live.R
import com.velvera.live.entity.League

/**
 * 已订阅的频道
 */
class AddedChannelAdapter : BaseQuickAdapter<League, BaseViewHolder>(R.layout.item_channel_add),
    DraggableModule {
    /**
     * Setting it switches dragging on or off and rebinds every row so the action icon follows the
     * new mode.
     */
    var edit: Boolean = false
        set(value) {
            field = value
            draggableModule.isDragEnabled = value
            notifyDataSetChanged()
        }

    override fun convert(holder: BaseViewHolder, item: League) {
        item?.let {
            holder.getView<ImageView>(R.id.ivLogo).load(item.logo)
            holder.getView<TextView>(R.id.tvName).text = item.name
            // Resource 0 clears the icon outside edit mode.
            holder.getView<ImageView>(R.id.ivAction)
                .setImageResource(if (edit) R.mipmap.ic_channel_remove else 0)
        }
    }
}
