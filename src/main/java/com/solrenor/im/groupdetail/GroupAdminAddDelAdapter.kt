/*
 * Lists users as rows with avatar, nickname and formatted last logout time, clickable through the
 * holder's click listener; assigning a new list calls notifyDataSetChanged.
 */
package com.solrenor.im.groupdetail

import android.view.ViewGroup
import com.solrenor.lib.entity.User
import com.solrenor.lib.ui.gatherimage.UserIconView
import com.solrenor.lib.utils.TimeUtil
import com.velvera.base.adapter.BaseAdapter
import com.velvera.base.adapter.BaseAdapter.BaseViewHolder
import com.velvera.base.util.newBaseViewHolder
import res.R

class GroupAdminAddDelAdapter() : BaseAdapter<BaseAdapter.BaseViewHolder>() {
    var data: List<User>? = null
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    override fun getItemCount(): Int {
        return data?.size ?: 0
    }

    /**
     * Every row returns the same layout id as its view type, and onCreateViewHolder inflates that
     * id directly.
     */
    override fun getItemViewType(position: Int): Int {
        return R.layout.group_member_item_layout
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        return newBaseViewHolder(parent, viewType, this)
    }

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        val userInfo = data?.getOrNull(position)
        if (userInfo == null) {
            return
        }
        holder.setOnClickListener()
        val headView = holder.getView(R.id.ivPortrait) as UserIconView
        headView.setIconUrl(userInfo.headUrl)
        // The avatar's anchor mark shows only for userType 1 and is set on every bind, so recycled
        // rows don't keep a previous user's mark.
        headView.showAnchor(userInfo.userType == 1)
        holder.getTextView(R.id.tx_name).text = userInfo.nickName
        holder.getTextView(R.id.tx_time).text = TimeUtil.formatTime(userInfo.lastlogouttime)
    }
}
