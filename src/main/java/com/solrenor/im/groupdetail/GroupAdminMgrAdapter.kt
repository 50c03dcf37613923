/*
 * Binds group admin entries to rows showing the admin user's avatar, nickname and last logout
 * time, with click and long-click handling through the holder. Replacing the list calls
 * onDataChanged; each row uses the same layout, whose id doubles as the view type passed to
 * onCreateViewHolder.
 */
package com.solrenor.im.groupdetail

import android.view.ViewGroup
import com.solrenor.lib.entity.GroupAdmin
import com.solrenor.lib.ui.gatherimage.UserIconView
import com.solrenor.lib.utils.TimeUtil
import com.velvera.base.adapter.BaseAdapter
import com.velvera.base.adapter.BaseAdapter.BaseViewHolder
import com.velvera.base.util.newBaseViewHolder
import res.R

/**
 * Lists group admins; rows whose admin has no user attached stay empty.
 */
class GroupAdminMgrAdapter() : BaseAdapter<BaseAdapter.BaseViewHolder>() {
    var data: List<GroupAdmin>? = null
        set(value) {
            field = value
            onDataChanged()
        }

    override fun getItemCount(): Int {
        return data?.size ?: 0
    }

    override fun getItemViewType(position: Int): Int {
        return R.layout.group_admin_mgr_item
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        return newBaseViewHolder(parent, viewType, this)
    }

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        val userInfo = data?.getOrNull(position)
        if (userInfo == null) {
            return
        }
        val headView = holder.getView(R.id.item_head) as UserIconView
        // Both branches set every view and listener, since a recycled holder would otherwise keep
        // the previous admin's avatar, text and handlers.
        if (null != userInfo.getUser()) {
            headView.setIconUrl(userInfo.getUser().headUrl)
            holder.getTextView(R.id.text_group_name).text = userInfo.getUser().nickName
            holder.getTextView(R.id.tx_time).text = TimeUtil.formatTime(userInfo.getUser().lastlogouttime)
            holder.setOnClickListener()
            holder.setOnLongClickListener()
        } else {
            headView.setIconUrl(null)
            holder.getTextView(R.id.text_group_name).text = ""
            holder.getTextView(R.id.tx_time).text = ""
            // Listeners are cleared on itemView directly, so an admin without a user reacts to
            // neither a click nor a long click.
            holder.itemView.setOnClickListener(null)
            holder.itemView.setOnLongClickListener(null)
        }
    }
}
