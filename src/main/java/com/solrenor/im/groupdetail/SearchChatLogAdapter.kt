/*
 * Binds search hits to rows of avatar, sender name, content and time, using the list and keyword
 * that SearchChatLogActivity assigns.
 */
package com.solrenor.im.groupdetail

import android.view.ViewGroup
import app.chat.ChatHelper
import app.res.R
import com.solrenor.lib.db.GroupMananger
import com.solrenor.lib.entity.Message
import com.solrenor.lib.utils.TimeUtil
import com.velvera.base.adapter.BaseAdapter
import com.velvera.base.adapter.BaseAdapter.BaseViewHolder
import com.velvera.base.util.loadRound
import com.velvera.base.util.newBaseViewHolder

class SearchChatLogAdapter : BaseAdapter<BaseViewHolder>() {

    /**
     * Assigning a list calls onDataChanged, so callers set keyword before data to have the rows
     * bound with the new keyword.
     */
    var data: List<Message>? = null
        set(value) {
            field = value
            onDataChanged()
        }

    var keyword: String? = null

    override fun getItemCount(): Int {
        return if (data != null) data!!.size else 0
    }

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        if (data == null) return

        val message = data!!.getOrNull(position) ?: return
        holder.getImageView(R.id.ivPortrait).loadRound(message.headurl, R.mipmap.default_avatar)
        val name = message.nickname
        // The sender's group display name wins when it is non-empty; otherwise the message
        // nickname is shown.
        val showNick =
            GroupMananger.getInstance().getGroupShowName(message.chatkey, message.uid)
        holder.getTextView(R.id.tv_nickname)
            .setText(if (showNick != null && showNick.isNotEmpty()) showNick else name)
        // For the FILE keyword the row shows the file name from the message info instead of
        // highlighted content, and sets nothing when that info is null.
        if ("文件" == keyword) {
            if (message.getMessageInfo() != null) {
                holder.getTextView(R.id.tv_content)
                    .setText(message.getMessageInfo().filename)
            }
        } else {
            ChatHelper.highlightKeyword(
                holder.getTextView(R.id.tv_content),
                message.content,
                keyword
            )
        }
        // msgtime is multiplied by 1000 before it is formatted as MM/dd HH:mm.
        holder.getTextView(R.id.tv_time)
            .setText(TimeUtil.formatTime(message.msgtime * 1000, "MM/dd HH:mm"))

        holder.setOnClickListener()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        return parent.newBaseViewHolder(R.layout.l_search_chatlog, this)
    }


}
