/*
 * Lists friend applications held in data, and tapping a row opens MemberDetailActivity for the
 * applicant's uid. Taps on btnAccept go to the adapter's child-click listener. Each bind shows a
 * local alias when one exists, and applyState decides whether the row shows the accept button or
 * the accepted label.
 */
package com.solrenor.im.friends

import app.core.ChatDataSource
import com.solrenor.im.detail.MemberDetailActivity
import com.solrenor.lib.entity.FriendApply
import com.solrenor.lib.ui.gatherimage.UserIconView
import com.velvera.base.adapter.BaseAdapter
import com.velvera.base.adapter.BaseAdapter.BaseViewHolder
import com.velvera.base.util.gone
import com.velvera.base.util.newBaseViewHolder
import com.velvera.base.util.visible
import android.view.ViewGroup
import res.R

class ApplicationAdapter : BaseAdapter<BaseViewHolder>() {
    var data: List<FriendApply>? = null
        set(value) {
            field = value
            onDataChanged()
        }

    init {
        setOnItemClickListener { view, position ->
            data?.getOrNull(position)?.let {
                MemberDetailActivity.start(view.context, it.uid, 0L, "")
            }
        }
    }

    override fun getItemCount(): Int {
        return data?.size ?: 0
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        return parent.newBaseViewHolder(R.layout.item_application, this)
    }

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        data?.getOrNull(position)?.also {
            holder.setOnClickListener()
            holder.addOnChildClickListener(R.id.btnAccept)
            holder.getView(R.id.ivPortrait).let { icon ->
                icon as UserIconView
                icon.setIconUrl(it.headUrl)
            }
            // The alias lookup converts the uid to Int. When the lookup returns null or empty, the
            // applicant's own nickName is shown instead.
            val remark = ChatDataSource.getInstance().getAliasOrNickName(it.uid.toInt())

            if (!remark.isNullOrEmpty() && remark.isNotEmpty()) {
                holder.getTextView(R.id.tvName).text = remark
            } else {
                holder.getTextView(R.id.tvName).text = it.nickName
            }
            holder.getTextView(R.id.tvMessage).text = it.hellMsg
            // State 1 shows the accepted label in place of the button, and any other value shows
            // the button. Both branches set both views, so a recycled row never keeps the other
            // row's state.
            if (it.applyState == 1) {
                holder.getView(R.id.btnAccept).gone()
                holder.getView(R.id.tvAccepted).visible()
            } else {
                holder.getView(R.id.btnAccept).visible()
                holder.getView(R.id.tvAccepted).gone()
            }
        }
    }


}
