/*
 * Binds a list of conversations as rows with an unread badge, icon, name, rich-text summary and a
 * send control. Setting data or calling addConversation both trigger onDataChanged, so rows
 * rebind. sendData remembers conversation ids that were already sent to, and each bind turns those
 * rows from "send" to "sent". Taps on the send control are registered as child clicks on every
 * bind and handled by whoever listens to the adapter.
 */
package com.solrenor.im.detail

import android.view.View
import android.view.ViewGroup
import app.chat.RichTextHelper
import app.res2.R
import color.ColorResolver
import com.solrenor.lib.entity.Conversation
import com.solrenor.lib.ui.gatherimage.UserIconView
import com.velvera.base.adapter.BaseAdapter
import com.velvera.base.adapter.BaseAdapter.BaseViewHolder
import com.velvera.base.util.gone
import com.velvera.base.util.newBaseViewHolder
import com.velvera.base.util.visible

/**
 * 选择名片
 */
class RecommCardAdapter : BaseAdapter<BaseViewHolder>() {

    var data : List<Conversation>? = null
        set(value) {
            field = value
            onDataChanged()
        }

    /**
     * Ids are appended without a duplicate check; only membership is tested, so repeats do no
     * harm.
     */
    private val sendData = arrayListOf<Long>()

    fun addConversation(items : Long) {
        sendData.add(items)
        onDataChanged()
    }

    override fun getItemCount(): Int {
       // Null data yields an empty list rather than an error.
       return data?.size ?: 0
    }

    override fun getItemViewType(position: Int): Int {
        // The layout id doubles as the view type, which onCreateViewHolder passes on to inflate.
        return R.layout.item_recomm_card_conversation
    }

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {

       data?.let { data ->
           val conversation = data.getOrNull(position)

           conversation?.let {it ->
               holder.getView(R.id.layout_unread).visibility = if(it.unreadCount>0) View.VISIBLE else View.GONE
               holder.getTextView(R.id.tv_unread).text = if(it.unreadCount>99) "99+" else it.unreadCount.toString()

               val iconView = holder.getView(R.id.iv_icon) as UserIconView
               iconView.setIconUrls(it.iconUrls)
               iconView.showAnchor(it.isAnchor)

               holder.getTextView(R.id.tv_conversation_name).text = it.conversationName
               holder.getTextView(R.id.tv_time).text = it.conversionTime//最后会话时间
               // Time text is still set, but both the time and the flag are always hidden in this
               // list.
               holder.getTextView(R.id.tv_time).gone()
               holder.getImageView(R.id.iv_flag).gone()
               holder.getImageView(R.id.iv_mute).visibility =
                   if (it.isMute()) View.VISIBLE else View.GONE
               holder.getImageView(R.id.iv_snap).visibility =
                   if (it.isSnap()) View.VISIBLE else View.GONE

               RichTextHelper.setRichText(holder.getTextView(R.id.tv_ext), it.extData, false,
                   ColorResolver.getColor(R.color.text_summary))

               holder.getView(R.id.layout_action).visible()

               // Bind-time check resets a recycled row, so a row never keeps a previous
               // conversation's sent state.
               if(sendData.contains(it.id)){
                   holder.getTextView(R.id.tv_sent).visible()
                   holder.getTextView(R.id.tv_send).gone()
               }else{
                   holder.getTextView(R.id.tv_sent).gone()
                   holder.getTextView(R.id.tv_send).visible()
               }

               holder.addOnChildClickListener(R.id.tv_send)
           }
       }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        return newBaseViewHolder(parent, viewType, this)
    }

}
