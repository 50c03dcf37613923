/*
 * A RecyclerView adapter that lists chat room members with an avatar and a name, all in one row
 * layout. setData replaces the list and calls onDataChanged. Avatar taps are registered as child
 * clicks, so they reach the listener set on the base adapter.
 */
package com.solrenor.im.groupdetail

import android.view.ViewGroup
import app.R
import com.solrenor.lib.entity.User
import com.velvera.base.adapter.BaseAdapter
import com.velvera.base.util.loadRound
import com.velvera.base.util.newBaseViewHolder

class ChatRoomDetailAdapter : BaseAdapter<BaseAdapter.BaseViewHolder>() {

    /**
     * A null value shows as an empty list.
     */
    private var data: List<User>? = null

    fun getData(): List<User>? {
        return data
    }

    fun setData(data: List<User>?) {
        this.data = data
        onDataChanged()
    }

    override fun getItemCount(): Int {
        return data?.size ?: 0
    }

    override fun getItemViewType(position: Int): Int {
        // The layout id doubles as the view type, and onCreateViewHolder inflates that layout.
        return R.layout.item_chat_room_detail
    }

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        // Positions outside the list leave the holder unchanged.
        val user = data?.getOrNull(position) ?: return
        holder.addOnChildClickListener(R.id.item_member_avatar)
        holder.getTextView(R.id.tvName).text = user.nickName
        val headView = holder.getImageView(R.id.item_member_avatar)
        headView.loadRound(user.headUrl, R.drawable.default1)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        return parent.newBaseViewHolder(viewType, this)
    }
}
