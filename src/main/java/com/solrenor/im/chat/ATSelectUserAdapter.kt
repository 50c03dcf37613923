/*
 * Shows a list of users as rows with an icon, a display name, an optional signature and a letter
 * header. setData stores the list and calls onDataChanged, and getItemCount and onBindViewHolder
 * both read that same list. Each row compares its firstLetter with the previous user's, so only
 * the first user of each letter group shows the header. A null list gives zero rows.
 */
package com.solrenor.im.chat

import app.core.ChatDataSource
import app.res2.ResIdsPrimary
import app.res2.ResourceIds
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import com.solrenor.lib.entity.User
import com.solrenor.lib.ui.gatherimage.UserIconView
import com.velvera.base.adapter.BaseAdapter
import com.velvera.base.util.gone
import com.velvera.base.util.newBaseViewHolder
import com.velvera.base.util.visible

class ATSelectUserAdapter : BaseAdapter<BaseAdapter.BaseViewHolder>() {
    override fun getItemCount(): Int {
        return data?.size ?: 0
    }

    private var data: List<User>? = null

    fun getData(): List<User>? {
        return data
    }

    override fun onBindViewHolder(holder: BaseViewHolder, i: Int) {
        // An index past the list binds nothing.
        data?.getOrNull(i)?.let {
            holder.setOnClickListener()
            (holder.getView(ResourceIds.userIcon) as UserIconView).let { view ->
                view.setIconUrl(it.headUrl)
                // Passes true only when userType is 1, false for any other value.
                view.showAnchor(it.userType == 1)
            }

            // A non-empty label replaces the nickname
            ChatDataSource.getInstance().getAliasOrNickName(it.id.toInt()).let { tag ->
                if (tag.isNullOrEmpty()) {
                    holder.getTextView(ResourceIds.nameText).text = it.nickName
                } else {
                    holder.getTextView(ResourceIds.nameText).text = tag
                }
            }

            // Both branches set visibility, so a reused row never keeps the state of an earlier
            // user.
            if (TextUtils.isEmpty(it.sign)) {
                gone(holder.getTextView(ResourceIds.signText))
            } else {
                visible(holder.getTextView(ResourceIds.signText))
                holder.getTextView(ResourceIds.signText).text = it.sign
            }

            // The letter header is shown only where the first letter differs from the previous item
            if (i - 1 >= 0) {
                (data?.get(i - 1))?.let { previous ->
                    if (previous.firstLetter == it.firstLetter) {
                        gone(holder.getView(ResourceIds.letterHeader))
                        // For example, with Anna followed by Amir, Amir's row hides its header and
                        // returns here.
                        return@onBindViewHolder
                    }
                } ?: return@onBindViewHolder
            }
            // Reached for row 0, or when the letter changes, such as from Amir to Ben.
            visible(holder.getView(ResourceIds.letterHeader))
            holder.getTextView(ResourceIds.letterText).text = it.firstLetter
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, i: Int): BaseViewHolder {
        return parent.newBaseViewHolder(ResIdsPrimary.itemAtSelectUser, this)
    }

    /**
     * getData returns this same list, so editing it directly skips onDataChanged.
     */
    fun setData(data: List<User>?) {
        this.data = data
        onDataChanged()
    }

}
