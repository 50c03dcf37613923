/*
 * Lists leagues that can still be added, each row showing a logo, a name and an add icon. The rows
 * come from a nullable list, and replacing that list redraws them.
 */
package com.velvera.live.main.home.channel

import android.view.ViewGroup
import com.velvera.base.adapter.BaseAdapter
import com.velvera.base.util.load
import com.velvera.base.util.newBaseViewHolder
import com.velvera.live.R
import com.velvera.live.entity.League
import java.util.ArrayList

/**
 * 可添加的频道
 */
class ChannelAdapter : BaseAdapter<BaseAdapter.BaseViewHolder>() {
    var data: ArrayList<League>? = null
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    /**
     * A null list shows no rows.
     */
    override fun getItemCount() = data?.size ?: 0

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        // getOrNull leaves a row unbound if the position is outside the list.
        data?.getOrNull(position)?.let { bean ->
            holder.setOnClickListener()
            holder.getImageView(R.id.ivLogo).load(bean.logo)
            holder.getTextView(R.id.tvName).text = bean.name
            holder.getImageView(R.id.ivAction)
                .setImageResource(R.mipmap.ic_channel_add)
        }
    }

    /**
     * Uses the same row layout as the subscribed-channel list.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        parent.newBaseViewHolder(R.layout.item_channel_add, this)
}
