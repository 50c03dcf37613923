/*
 * Binds a list of users as pickable card recipients with alphabet headers. Each row shows avatar,
 * anchor mark, alias or nickname, signature, and a send or sent label. Ids passed to
 * addConversation are kept once in conversationIds and flip that row to sent after the refresh
 * that follows. The letter header depends on the previous item, so the list must arrive grouped by
 * firstLetter.
 */
package com.solrenor.im.detail

import android.text.TextUtils
import android.view.ViewGroup
import app.core.ChatDataSource
import app.res2.R
import com.solrenor.lib.entity.User
import com.solrenor.lib.ui.gatherimage.UserIconView
import com.velvera.base.adapter.BaseAdapter
import com.velvera.base.adapter.BaseAdapter.BaseViewHolder
import com.velvera.base.util.gone
import com.velvera.base.util.newBaseViewHolder
import com.velvera.base.util.visible

/**
 * create推荐名片
 */
class RecommCardCreateAdapter : BaseAdapter<BaseViewHolder>() {

    /**
     * Ids already sent to; addConversation adds each id once but refreshes even when the id was
     * already there.
     */
    private val conversationIds = arrayListOf<Long>()
    var data: List<User>? = null
        set(value) {
            field = value
            onDataChanged()
        }

    fun addConversation(items: Long) {
        if (!conversationIds.contains(items)) {
            conversationIds.add(items)
        }
        onDataChanged()
    }

    override fun getItemCount(): Int {
        return data?.size ?: 0
    }

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        data?.let {
            it.getOrNull(position)?.let { item ->
                holder.setOnClickListener()
                val iconView = holder.getView(R.id.iv_icon) as UserIconView
                iconView.setIconUrl(item.headUrl)
                iconView.showAnchor(item.userType == 1)// 是否为主播

                // Id is narrowed to Int for the label lookup, like the other callers of
                // getAliasOrNickName.
                val label = ChatDataSource.getInstance().getAliasOrNickName(item.id.toInt())
                // An alias-or-nickname label wins when non-empty; otherwise the user's own
                // nickname is shown.
                if (label != null && label.isNotEmpty()) {
                    holder.getTextView(R.id.tv_item_name)
                        .text = label
                } else {
                    holder.getTextView(R.id.tv_item_name).text = item.nickName
                }
                // Signature is hidden when null or empty, and re-shown on rebind since rows are
                // recycled.
                if (TextUtils.isEmpty(item.sign)) {
                    holder.getTextView(R.id.tv_item_sign).gone()
                } else {
                    holder.getTextView(R.id.tv_item_sign).visible()
                    holder.getTextView(R.id.tv_item_sign).text = item.sign
                }

                holder.addOnChildClickListener(R.id.tv_send)
                // The sent state is recomputed on each bind from conversationIds, so recycled rows
                // stay correct.
                if(conversationIds.contains(item.id)){
                    holder.getTextView(R.id.tv_sent).visible()
                    holder.getTextView(R.id.tv_send).gone()
                }else{
                    holder.getTextView(R.id.tv_sent).gone()
                    holder.getTextView(R.id.tv_send).visible()
                }
                // A header shows only on the first row of a run of equal letters: for A, A, B, row
                // 0 shows A, row 1 hides it, row 2 shows B; unsorted data would repeat letters.
                if (position - 1 >= 0) {
                    val curr = data?.get(position - 1) ?: return
                    if (curr.firstLetter == item.firstLetter) {
                        holder.getView(R.id.layout_letter).gone()
                        return
                    }
                }
                holder.getView(R.id.layout_letter).visible()
                holder.getTextView(R.id.tv_letter).text = item.firstLetter
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        // The user layout is inflated whatever the view type.
        return newBaseViewHolder(parent, R.layout.item_recomm_card_user, this)
    }
}
