/*
 * Shows a list of users, each with an add action. Binding marks a row as added or not by looking
 * up its id in userIds. A tap on tvAdd opens MemberDetailActivity for that user, passing fid and
 * phone. Setting data refreshes the list, and userIds is read on each bind, so a change to it
 * appears once rows are rebound.
 */
package com.solrenor.im.friends

import android.text.TextUtils
import android.view.ViewGroup
import com.solrenor.im.detail.MemberDetailActivity
import com.solrenor.lib.entity.User
import com.solrenor.lib.ui.gatherimage.UserIconView
import com.velvera.base.adapter.BaseAdapter
import com.velvera.base.adapter.BaseAdapter.BaseViewHolder
import com.velvera.base.util.gone
import com.velvera.base.util.newBaseViewHolder
import com.velvera.base.util.visible
import res.R

class ApplicationAnchorAdapter : BaseAdapter<BaseViewHolder>() {
    var data: List<User>? = null
        set(value) {
            field = value
            onDataChanged()
        }
    /**
     * Ids listed here show tvAdded instead of tvAdd. The list starts empty, so every row shows
     * tvAdd until ids are added.
     */
    val userIds: MutableList<Long> = ArrayList()

    init {
        setOnItemChildClickListener { view, position ->
            data?.getOrNull(position)?.let {
                if (view.id == R.id.tvAdd) {
                    MemberDetailActivity.start(view.context, it.id,it.fid.toLong(),it.phone?:"")

                }
            }
        }
    }

    override fun getItemCount(): Int {

        return data?.size ?: 0
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        return parent.newBaseViewHolder(R.layout.item_application_anchor, this)

    }

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        data?.getOrNull(position)?.also {
            holder.setOnClickListener()
            holder.getView(R.id.ivPortrait).let { group ->
                group as UserIconView
                group.setIconUrl(it.headUrl)
                // The anchor mark is shown only for userType 1.
                group.showAnchor(it.userType == 1)
            }
            holder.getTextView(R.id.tvName).text = it.nickName
            // A null or empty sign hides tvMessage so the row has no blank line. The visible()
            // call in the else branch restores it on recycled rows.
            if (TextUtils.isEmpty(it.sign)) {
                holder.getTextView(R.id.tvMessage).gone()
            } else {
                holder.getTextView(R.id.tvMessage).visible()
                holder.getTextView(R.id.tvMessage).text = it.sign
            }

            if (userIds.contains(it.id)) {
                holder.getTextView(R.id.tvAdded).visible()
                holder.getTextView(R.id.tvAdd).gone()
            } else {
                holder.getTextView(R.id.tvAdded).gone()
                holder.getTextView(R.id.tvAdd).visible()
            }
            holder.addOnChildClickListener(R.id.tvAdd)
        }
    }


}
