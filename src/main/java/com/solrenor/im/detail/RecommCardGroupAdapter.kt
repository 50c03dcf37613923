/*
 * Binds groups as selectable rows with an unread badge, icons, name and a checkbox. Checkbox state
 * comes from conversationIds, which callers change; the adapter only reads it. Setting data
 * triggers onDataChanged.
 */
package com.solrenor.im.detail

import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import app.res2.R
import com.solrenor.im.IMApp
import com.solrenor.lib.entity.Group
import com.solrenor.lib.ui.gatherimage.UserIconView
import com.velvera.base.adapter.BaseAdapter
import com.velvera.base.adapter.BaseAdapter.BaseViewHolder
import com.velvera.base.util.newBaseViewHolder
import com.velvera.base.util.visible

class RecommCardGroupAdapter : BaseAdapter<BaseViewHolder>() {

    var data: List<Group>? = null
        set(value) {
            field = value
            onDataChanged()
        }

    /**
     * Selection is public and changed from outside; edits do not refresh by themselves, so the
     * caller must trigger a rebind.
     */
    val conversationIds = arrayListOf<Long>()

    override fun getItemCount(): Int {
        return data?.size ?: 0
    }

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        data?.let {
            val group = it.getOrNull(position)
            group?.let {
                holder.setOnClickListener()
                // The unread count is looked up per group id; null counts as 0, and above 99 it
                // shows "99+".
                val unread = IMApp.getUnReadCount(it.id) ?: 0
                holder.getView(R.id.layout_unread).visibility = if (unread > 0) View.VISIBLE else View.GONE
                holder.getTextView(R.id.tv_unread).text = if (unread > 99) "99+" else unread.toString()
                val iconView = holder.getView(R.id.iv_icon) as UserIconView
                iconView.setIconUrls(group.headUrls)
                holder.getTextView(R.id.tv_item_name).text = group.groupname
                val select = holder.getView(R.id.cb_select) as CheckBox
                // Checkbox taps go out as child clicks; the checked state is reset from
                // conversationIds on each bind, so recycled rows never keep a stale tick.
                holder.addOnChildClickListener(R.id.cb_select)
                select.visible()
                select.isChecked = conversationIds.contains(it.id)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        return newBaseViewHolder(parent, R.layout.item_recomm_card_group, this)
    }
}
