/*
 * Shows each user as a rounded portrait loaded from headUrl, using a placeholder image. Every row
 * registers a click, and assigning data redraws the list.
 */
package com.solrenor.im.chat

import android.view.ViewGroup
import app.res2.DrawableRes2
import app.res2.ResIdsPrimary
import app.res2.ResourceIds
import com.solrenor.lib.entity.User
import com.velvera.base.adapter.BaseAdapter
import com.velvera.base.util.loadRound
import com.velvera.base.util.newBaseViewHolder

class SelectMembersAdapter : BaseAdapter<BaseAdapter.BaseViewHolder>() {
    var data: List<User>? = null
        set(value) {
            field = value
            onDataChanged()
        }
    override fun getItemCount(): Int = (data?.size ?: 0)
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder =
        parent.newBaseViewHolder(ResIdsPrimary.itemSelectMember, this)

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        // A position past the end, or a null data list, binds nothing.
        data?.getOrNull(position)?.apply {
            holder.getImageView(ResourceIds.ivPortrait)
                .loadRound(
                    headUrl,
                    placeholder = DrawableRes2.placeholder
                )
            holder.setOnClickListener()
        }
    }
}
