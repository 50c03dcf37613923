/*
 * Renders a plain text message. The body is colored by sender and its text comes from the message
 * content or, for types 16 and 22, from the parsed mention or channel payload. That text is partly
 * unescaped and drawn as rich text. A double tap opens the full text and a long press passes the
 * message to ActionManager.
 */
package com.solrenor.lib.ui.holder;

import android.view.View;
import android.widget.TextView;

import app.chat.RichTextHelper;

import com.solrenor.lib.activity.TextActivity;
import com.solrenor.lib.data.MessageChannel;
import com.solrenor.lib.entity.EntityUtil;
import com.solrenor.lib.entity.Message;
import com.solrenor.lib.entity.MessageAT;
import com.solrenor.lib.ui.DoubleClickListener;
import com.solrenor.lib.ui.action.ActionManager;
import com.velvera.base.adapter.BaseAdapter;

import app.res2.ColorRes;
import app.res2.ResourceIds;
import app.res2.ResIdsPrimary;

import color.ColorResolver;

/**
 * 文本消息界面样式设置
 */
public class MessageTextHolder extends MessageContentHolder {
    public TextView msgBodyText;

    public MessageTextHolder(View itemView, BaseAdapter adapter) {
        super(itemView, adapter);
    }

    @Override
    public int getVariableLayout() {
        return ResIdsPrimary.messageText;
    }

    @Override
    public void initVariableViews() {
        msgBodyText = getTextView(ResourceIds.msgBodyText);
    }

    @Override
    public void layoutVariableViews(Message msg, int position) {
        msgBodyText.setVisibility(View.VISIBLE);
        if (msg.getIsSelf()) {
            msgBodyText.setTextColor(ColorResolver.getColor(ColorRes.chatTextSelf));
        } else {
            msgBodyText.setTextColor(ColorResolver.getColor(ColorRes.chatTextOther));
        }
        // A null body returns after coloring, before any text or listener is set.
        if (msg.getContent() == null) return;
        String content = msg.getContent();

        // Payload content replaces the raw body only when parsing succeeds; otherwise the raw body
        // is shown.
        if (msg.getMsgtype() == 16) {
            MessageAT messageAT = EntityUtil.getATMessage(msg);
            if (messageAT != null) content = messageAT.getContent();
        } else if (msg.getMsgtype() == 22) {
            MessageChannel messageChannel = EntityUtil.getChannelMessage(msg.getContent());
            if (messageChannel != null) content = messageChannel.getContent();
        }
        // Undoes four HTML entities only. "&quot;" becomes two single quotes, not a double quote;
        // e.g. "a &lt;b&gt;" shows as "a <b>".
        String s = content.replace("&lt;", "<").replace("&gt;", ">").replace("&quot;", "''")
                .replace("&#39;", "'");
        // This color goes to the rich text helper and is separate from the body color set above:
        // own messages use chatTextSelf, others chatLinkOther.
        int color = ColorResolver.getColor(msg.getIsSelf() ? ColorRes.chatTextSelf : ColorRes.chatLinkOther);
        RichTextHelper.setRichText(msgBodyText, s, false, color);

        // A double tap opens the unescaped text s; single taps do nothing.
        msgBodyText.setOnClickListener(new DoubleClickListener() {
            @Override
            public void onDoubleClick(View v) {
                TextActivity.start(s);
            }

            @Override
            public void onSingleClick(View v) {

            }
        });
        msgBodyText.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // Returning false leaves the long press unconsumed, so Android can still deliver a
                // click to this view when the finger lifts.
                ActionManager.getInstance().onMessageClick(v, msg);
                return false;
            }
        });
    }

    @Override
    public void layoutViews(Message msg, int position) {
        super.layoutViews(msg, position);
    }
}
