/*
 * Shows room advertisement text rows. Each RoomAdText shows its content followed by its url, with
 * the url drawn as a link. A row can also show a copy button that puts the url on the clipboard,
 * and a card that opens a private chat with the ad's uid. Tapping the card first asks
 * ChatDataSource for that user's info, then opens ChatActivity a second later using whatever
 * nickname has been cached by then.
 */
package com.velvera.live.room.chat

import android.view.ViewGroup
import com.bumptech.glide.Glide
import com.solrenor.im.chat.ChatActivity
import com.solrenor.lib.data.UserData
import com.velvera.base.adapter.BaseAdapter
import com.blankj.utilcode.util.ClipboardUtils
import com.velvera.base.util.gone
import com.velvera.base.util.newBaseViewHolder
import com.velvera.base.util.visible
import com.velvera.live.R
import com.velvera.live.entity.RoomAdText
import app.core.AppGlobals
import app.core.ChatDataSource
import app.core.TaskDispatcher
import app.chat.ChatHelper
import util.ToastUtils2
import color.ColorResolver

class ChatAdAdapter : BaseAdapter<BaseAdapter.BaseViewHolder>() {

    /**
     * Each assignment calls onDataChanged, so hand over a new list to refresh the rows; a null
     * list gives zero rows.
     */
    var data: List<RoomAdText>? = null
        set(value) {
            field = value
            onDataChanged()
        }

    override fun getItemCount() = data?.size ?: 0

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        data?.getOrNull(position)?.apply {
            holder.getTextView(R.id.tvTitle).apply {
                // The plain text is set first, then setTextWithLinks reapplies the same string
                // with only the url styled in font_blue as a link.
                text = content + url
                ChatHelper.setTextWithLinks(
                    this,
                    content + url,
                    listOf(url),
                    ColorResolver.getColor(R.color.font_blue),
                )
            }
            val imageView = holder.getImageView(R.id.imgCopy)
            // Only is_copy == 1 shows the animated copy icon from assets; tapping it copies the
            // url alone, not the content.
            if (is_copy == 1) {
                imageView.visible()
                Glide.with(imageView).asGif().load("file:///android_asset/copyid.gif")
                    .into(imageView)
                imageView.setOnClickListener {
                    ClipboardUtils.copyText(url)
                    ToastUtils2.show(R.string.copy_success)
                }
            } else {
                imageView.gone()
            }
            val chatCardView = holder.getView(R.id.chatCardView)
            // The chat card is shown only for a positive uid; zero or negative hides it.
            if (uid!! > 0) {
                chatCardView.visible()
                chatCardView.setOnClickListener { v ->
                    ChatDataSource.getInstance().requestUserInfo("", uid!!, 0, 0)
                    // Opening the chat waits 1000 ms after requestUserInfo is sent, so each tap
                    // queues its own delayed open.
                    TaskDispatcher.getInstance().postDelayed({
                        // The conversation id is built from the advertiser's uid and the signed-in
                        // UserData.uid, and the name falls back to empty when the user has not
                        // been cached yet.
                        val cid = AppGlobals.combineIds(uid!!.toLong(), UserData.uid)
                        val user = ChatDataSource.getInstance().getUser(uid!!.toLong())

                        val name = user?.nickName ?: ""

                        ChatActivity.chat(v.context, cid, name)
                    }, 1000)
                }
            } else {
                chatCardView.gone()
            }

        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        return parent.newBaseViewHolder(R.layout.item_chat_room_ad_hyy_content, this)
    }

}
