/*
 * Renders the live room chat list on top of MessageAdapter. A pinned system tip is added first at
 * construction, each message's msgtype picks one of three layouts, and binding branches on the
 * holder's view type. Plain messages get a VIP or admin badge, a nickname prefix in the name
 * colour and inline emoji bitmaps; messages with mentions are then re-rendered with highlighted
 * names. Binding rewrites some messages in place (long nicknames, channel messages), so the stored
 * data changes once a row has been shown.
 */
package com.velvera.live.room.chat

import android.annotation.SuppressLint
import android.graphics.Bitmap
import android.text.TextUtils
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.cardview.widget.CardView
import app.chat.ChatHelper
import app.chat.RichTextHelper
import app.res2.ColorRes
import app.upload.GsonProvider
import com.solrenor.lib.entity.EntityUtil
import com.solrenor.lib.entity.Message
import com.velvera.base.util.SpannableBuilder
import com.velvera.base.util.gone
import com.velvera.base.util.getColor
import com.velvera.base.util.getDimen
import com.velvera.base.util.getString
import com.velvera.base.util.load
import com.velvera.base.util.visible
import com.velvera.live.R
import com.velvera.live.api.GlobalViewModel
import com.velvera.live.entity.MarqueeText
import color.ColorResolver
import util.MentionUtils
import java.util.regex.Pattern

class ChatRoomMessageAdapter : MessageAdapter() {

    var callback: Callback? = null

    /**
     * One piece of message text: a non-null bitmap marks an emoji token drawn as an image, while
     * null marks plain text.
     */
    class Span(val text: String, val bitmap: Bitmap? = null)

    /**
     * msgtype 1000000 is the marker onBindViewHolder checks to style this row as a grey notice.
     * The text defaults to chat_sys_tip with %s replaced by the app name, and a non-empty
     * chatroom_content from serverConfig overrides it if that config is already loaded.
     */
    init {
        data.add(Message().apply {
            msgtype = 1000000
            nickname = ""
            content = getString(R.string.chat_sys_tip)
                .replace("%s", getString(R.string.app_name))
            GlobalViewModel.serverConfig.value?.let {
                if (!TextUtils.isEmpty(it.chatroom_content)) {
                    content = it.chatroom_content
                }
            }
        })
    }

    /**
     * Once history is loaded, hasMore is cleared so no further pages are expected, and the whole
     * list is redrawn.
     */
    override fun addHistory(messages: List<Message>) {
        super.addHistory(messages)
        hasMore = false
        notifyDataSetChanged()
    }

    override fun getItemViewType(position: Int): Int {
        val message = data?.get(position)
        // Type 19 uses the ad card and 10012 uses the marquee layout; all other types, including
        // the system tip and channel type 22, share the plain message layout.
        return when (message?.msgtype) {
            19 -> R.layout.item_chat_room_ad
            10012 -> R.layout.item_chat_room_ad_hy
            else -> R.layout.item_chat_room_message
        }
    }

    /**
     * Splits text into plain and emoji spans and builds one spannable. For "hi[smile]!" where
     * "[smile]" has a bitmap, the spans are "hi", "[smile]" with its image, then "!". Null or
     * empty text is set as is, with no nickname prefix.
     */
    private fun handlerEmojiText(
        textView: TextView,
        text: String?,
        username: String?,
        @ColorInt usernameColor: Int
    ) {
        if (text == null || text.isEmpty()) {
            textView.text = text
            return
        }
        val spanList = ArrayList<Span>()
        val pattern = Pattern.compile("\\[(\\S+?)\\]")
        val matcher = pattern.matcher(text)
        var start = 0
        // A bracket token with no emoji bitmap does not advance start, so it stays inside the next
        // plain span. A token containing whitespace never matches at all.
        while (matcher.find()) {
            matcher.group()?.let {
                RichTextHelper.getEmojiBitmap(it)?.let { bitmap ->
                    val end = matcher.start()
                    val endEmoji = matcher.end()
                    if (start < end) {
                        spanList.add(Span(text.substring(start, end)))
                    }
                    spanList.add(Span(text.substring(end, endEmoji), bitmap))
                    start = endEmoji
                }
            }
        }
        if (start < text.length) {
            spanList.add(Span(text.substring(start, text.length)))
        }
        val builder = SpannableBuilder.newInstance()
        // The "name: " prefix is drawn at sp12 in usernameColor before the message body.
        if (username?.isNotEmpty()!!) {
            builder.appendText(R.dimen.sp12, usernameColor, "$username: ")
        }
        spanList.forEach {
            if (it.bitmap == null) {
                // Plain pieces go through GlobalViewModel.secretContent before display; emoji
                // pieces keep their token text and are drawn as the bitmap.
                builder.appendText(GlobalViewModel.secretContent(it.text))
            } else {
                builder.appendBitmap(it.text, it.bitmap)
            }
        }
        textView.text = builder.result
    }

    @SuppressLint("ResourceAsColor")
    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        data.getOrNull(position)?.let {
            // The itemViewType values are the layout ids returned by getItemViewType.
            when (holder.itemViewType) {
                R.layout.item_chat_room_message_system -> {
                    holder.setOnLongClickListener()
                    holder.getTextView(R.id.tvContent)
                        .text = ""
                }
                R.layout.item_chat_room_ad -> {
                    holder.setOnClickListener()
                    // The ad image, title and body come from content parsed by
                    // EntityUtil.getAdMessage.
                    EntityUtil.getAdMessage(it.content)?.also { ad ->
                        holder.getImageView(R.id.imgAd)
                            .load(ad.img)
                        holder.getTextView(R.id.tvName)
                            .text = ad.title
                        holder.getTextView(R.id.tvContent)
                            .text = ad.content
                    }
                }
                R.layout.item_chat_room_ad_hy -> {
                    // The content is MarqueeText JSON; the welcome layout is shown only when
                    // room_ad_title is non-empty.
                    val marquee = GsonProvider.getGson().fromJson(it.content, MarqueeText::class.java)
                    val ll = holder.getView(R.id.welLayout) as ChatWelLayout
                    if (marquee.room_ad_title.isNotEmpty()) {
                        ll.visible()
                        ll.setTitle(marquee.room_ad_title)
                        ll.setData(marquee.room_ad_data)
                    } else {
                        ll.gone()
                    }
                }
                R.layout.item_chat_room_message -> {
                    holder.setOnLongClickListener()
                    holder.setOnClickListener()
                    // The name view is hidden because the nickname is drawn inline as the prefix
                    // of the message text.
                    holder.getTextView(R.id.tvName)
                        .gone()
                    val layout = holder.getView(R.id.itemMessage)
                    val vipImg = holder.getImageView(R.id.icVip)
                    val content = holder.getTextView(R.id.tvMessage)
                    val cardView = holder.getView(R.id.cardLayout) as CardView
                    var usernameClr = R.color._007EFF
                    val contentClr = R.color._0D0D0D


                    vipImg.visible()
                    // The nickname is cut to its first 8 characters and written back into the
                    // message, so the stored message keeps the short form.
                    if (it.nickname.length > 8) {
                        it.nickname = it.nickname.substring(0, 8)
                    }
                    // vipLevel 0 to 4 pick their own icons; any other value, negative or above 4,
                    // shows ic_vip_5.
                    when (it.vipLevel) {
                        0 -> vipImg.setImageResource(R.mipmap.ic_vip_room_0)
                        1 -> vipImg.setImageResource(R.mipmap.ic_vip_1)
                        2 -> vipImg.setImageResource(R.mipmap.ic_vip_2)
                        3 -> vipImg.setImageResource(R.mipmap.ic_vip_3)
                        4 -> vipImg.setImageResource(R.mipmap.ic_vip_4)
                        else -> vipImg.setImageResource(R.mipmap.ic_vip_5)
                    }
                    // Admin values 2 and 1 run after the VIP choice, so their badge replaces it
                    // and the name colour switches to _F3703B.
                    if (it.isAdmin == 2) {
                        usernameClr = R.color._F3703B
                        vipImg.setImageResource(R.mipmap.ic_vip_room_7)
                    } else if (it.isAdmin == 1) {
                        usernameClr = R.color._F3703B
                        vipImg.setImageResource(R.mipmap.ic_vip_room_6)
                    }

                    // The system tip hides the badge and shows raw content at 10sp, grey on an
                    // _EAEAEA card, with dp8 padding and a dp10 top margin. Rows are recycled, so
                    // the else branch resets size, colours, padding and margins on every bind;
                    // without that a reused row would keep the tip's styling.
                    if (it.msgtype == 1000000) {
                        vipImg.gone()
                        content.text = it.content
                        content.textSize = 10F
                        val color = ColorResolver.getColor(R.color._878787)
                        content.setTextColor(color)
                        cardView.setCardBackgroundColor(getColor(R.color._EAEAEA))
                        content.setPadding(
                            getDimen(R.dimen.dp8),
                            getDimen(R.dimen.dp8),
                            getDimen(R.dimen.dp8),
                            getDimen(R.dimen.dp8)
                        )
                        val params = layout.layoutParams
                            as LinearLayout.LayoutParams
                        params.setMargins(
                            0,
                            getDimen(R.dimen.dp10),
                            0,
                            getDimen(R.dimen.dp4)
                        )
                        layout.layoutParams = params
                    } else {
                        // A type 22 message whose content parses as a channel message has its
                        // inner content stored and msgtype set to 1, so later binds skip the
                        // parse. If the parse fails, it stays type 22 and the raw content is
                        // shown.
                        if (it.msgtype == 22) {
                            EntityUtil.getChannelMessage(it.content)?.let { ch ->
                                it.content = ch.content
                                it.msgtype = 1
                            }
                        }
                        content.textSize = 12F
                        handlerEmojiText(
                            content,
                            it.content,
                            it.nickname,
                            usernameClr
                        )
                        cardView.setCardBackgroundColor(getColor(R.color.white))
                        cardView.setPadding(0, 0, 0, 0)
                        content.setPadding(
                            getDimen(R.dimen.dp4),
                            getDimen(R.dimen.dp4),
                            getDimen(R.dimen.dp4),
                            getDimen(R.dimen.dp4)
                        )
                        content.setTextColor(ColorResolver.getColor(contentClr))
                        val params = layout.layoutParams
                            as LinearLayout.LayoutParams
                        params.setMargins(0, 0, 0, getDimen(R.dimen.dp4))
                        layout.layoutParams = params
                    }
                    // 解析 @ 人名 的富文本人名
                    val urlList = MentionUtils.findMentions(it.content)
                    // When mentions are found, setPrefixedTextWithLinks replaces the text set
                    // above, in either branch, with the nickname prefix and nameHighlight-coloured
                    // mention links.
                    if (urlList.isNotEmpty()) {
                        ChatHelper.setPrefixedTextWithLinks(
                            content,
                            it.nickname,
                            it.content,
                            urlList,
                            usernameClr,
                            ColorResolver.getColor(ColorRes.nameHighlight)
                        )
                    }
                }
            }
        }
    }


    /**
     * Has a single method, saveToGallery, which takes a url and whether it points to an image.
     */
    interface Callback {
        fun saveToGallery(url: String?, isImage: Boolean)
    }

}
