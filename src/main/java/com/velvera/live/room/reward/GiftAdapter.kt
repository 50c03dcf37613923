/*
 * Binds each gift in the given list to a row showing its image, its name, and its price followed
 * by the currency unit string.
 */
package com.velvera.live.room.reward

import android.view.ViewGroup
import android.widget.ImageView

import com.velvera.base.adapter.BaseAdapter
import com.velvera.base.util.load
import com.velvera.base.util.newBaseViewHolder
import com.velvera.live.R
import com.velvera.live.entity.Gift

class GiftAdapter(val data: List<Gift>) : BaseAdapter<BaseAdapter.BaseViewHolder>() {

    override fun getItemCount() = data.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        parent.newBaseViewHolder(R.layout.item_reward_gift, this)

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        // getOrNull leaves the row unbound instead of throwing when position is past the end of
        // data.
        data.getOrNull(position)?.also {
            holder.setOnClickListener()
            holder.getImageView(R.id.ivGift).load(it.image)
            holder.getTextView(R.id.tvName).text = it.name
            holder.getTextView(R.id.tvValue).text = "${it.price}${holder.context.getString(R.string.ballMoney)}"
        }
    }
}
