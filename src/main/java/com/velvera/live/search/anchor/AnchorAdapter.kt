/*
 * Shows a list of Live entries as anchor search results, binding portrait, nickname, fan count and
 * subscribe state on each row, and opens the room of a tapped row. Replacing data redraws the
 * whole list, and both click handling and binding look up rows by index in that same list.
 */
package com.velvera.live.search.anchor

import android.view.ViewGroup
import com.velvera.base.adapter.BaseAdapter
import com.velvera.base.util.getString
import com.velvera.base.util.load
import com.velvera.base.util.newBaseViewHolder
import com.velvera.live.R
import com.velvera.live.entity.Anchor
import com.velvera.live.entity.Live
import com.velvera.live.room.RoomActivity

class AnchorAdapter : BaseAdapter<BaseAdapter.BaseViewHolder>() {

    /**
     * Any assignment, including null, triggers a full refresh; null yields zero rows.
     */
    var data: List<Live>? = null
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    init {
        setOnItemClickListener { v, index ->
            val item = data?.getOrNull(index)
            // An index outside data gives a null item, so the room is started with a null roomId.
            RoomActivity.start(v.context, item?.roomId)
        }
    }

    override fun getItemCount(): Int {
        return data?.size ?: 0
    }

    override fun onBindViewHolder(holder: BaseAdapter.BaseViewHolder, index: Int) {
        val item = data?.getOrNull(index) ?: return
        holder.setOnClickListener()
        holder.addOnChildClickListener(R.id.buttonSubscribe)
        holder.getImageView(R.id.ivPortrait).load(item.portrait, R.mipmap.ic_default_portrait)
        holder.getTextView(R.id.tvName).text = item.nickname
        // The label text, a space, then the count, e.g. the label followed by " 1200".
        holder.getTextView(R.id.tvFans).text = R.string.fansNum.getString() + " ${item.fansNumber}"
        Anchor.Companion.showSubscribeState(holder.getView(R.id.buttonSubscribe), "${item.userId}")
    }

    override fun onCreateViewHolder(parent: ViewGroup, i: Int): BaseAdapter.BaseViewHolder {
        return parent.newBaseViewHolder(R.layout.item_search_result_anchor, this)
    }
}
