/*
 * Renders a message row whose body is a reply: the reply's own text goes into the body view and
 * the quoted message into a read-only ReplyLayout under the bubble. initVariableViews builds that
 * frame and adds it to the inherited msgReplyLayout. layoutVariableViews resets both views on
 * every bind, parses the reply from the message content and fills the body. It then hands the
 * quoted message to addReply, which resolves the sender name and shows the frame.
 */
package com.solrenor.lib.ui.holder;

import app.core.ChatDataSource;
import app.core.LogUtils;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.chat.ChatManagerKit;
import app.chat.RichTextHelper;

import com.solrenor.lib.activity.TextActivity;
import com.solrenor.lib.data.ChatInfo;
import com.solrenor.lib.data.MessageReply;
import com.solrenor.lib.entity.EntityUtil;
import com.solrenor.lib.entity.Message;
import com.solrenor.lib.entity.MessageAT;
import com.solrenor.lib.ui.DoubleClickListener;
import com.solrenor.lib.ui.view.ReplyLayout;
import com.velvera.base.adapter.BaseAdapter;

import app.res2.ColorRes;
import res.DrawableRes;
import app.res2.ResourceIds;
import app.res2.ResIdsPrimary;

import color.ColorResolver;

/**
 * 回复消息界面样式设置
 */
public class MessageReplyHolder extends MessageContentHolder {

    public TextView msgBodyText;
    /** The quoted message, shown read-only in the row's msgReplyLayout under the bubble. */
    public ReplyLayout msgReplyFrame;

    public MessageReplyHolder(View itemView, BaseAdapter adapter) {
        super(itemView, adapter);
    }

    @Override
    public int getVariableLayout() {
        return ResIdsPrimary.messageText;
    }

    @Override
    public void initVariableViews() {
        msgBodyText = getTextView(ResourceIds.msgBodyText);
        // Each call builds a new frame in code and adds it to msgReplyLayout; the frame starts
        // hidden and only addReply shows it.
        msgReplyFrame = new ReplyLayout(itemView.getContext());
        msgReplyFrame.setVisibility(View.GONE);
        // Wrapped to its content so the row's gravity puts it on the bubble's side.
        msgReplyLayout.addView(msgReplyFrame, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    @Override
    public void layoutVariableViews(Message msg, int position) {
        // Both views are reset on every bind, so a row last used for a reply with a quote does not
        // keep its quoted frame when the new reply has none or cannot be parsed.
        msgBodyText.setVisibility(View.VISIBLE);
        msgReplyFrame.setVisibility(View.GONE);
        if (msg.getIsSelf()) {
            msgBodyText.setTextColor(ColorResolver.getColor(ColorRes.chatTextSelf));
        } else {
            msgBodyText.setTextColor(ColorResolver.getColor(ColorRes.chatTextOther));
        }

        MessageReply reply = EntityUtil.getMessageReply(msg.getContent());
        // An unparsable reply returns here with the quoted frame still hidden.
        if (reply == null) return;

        if (reply.getContent() != null) {

            String content = reply.getContent();

            // For type 16 the parsed mention message's content replaces the reply text, but only
            // when it parses.
            if (msg.getMsgtype() == 16) {
                MessageAT messageAT = EntityUtil.getATMessage(msg);
                if (messageAT != null) content = messageAT.getContent();
            }
            int color = ColorResolver.getColor(ColorRes.chatLinkReply);
            RichTextHelper.setRichText(msgBodyText, content, false, color);

            // Copied into a final local because content is reassigned above and the anonymous
            // listener can only capture effectively final variables.
            String finalContent = content;
            // A double tap anywhere on the content frame opens the full text; single taps do
            // nothing.
            msgContentFrame.setOnClickListener(new DoubleClickListener() {
                @Override
                public void onSingleClick(View v) {

                }

                @Override
                public void onDoubleClick(View view) {
                    TextActivity.start(finalContent);
                }
            });
        }
        if (reply.getMessage() != null) {
            addReply(reply.getMessage());
        }
    }

    /**
     * Adds nothing to the base layout.
     */
    @Override
    public void layoutViews(Message msg, int position) {
        super.layoutViews(msg, position);
    }

    private void addReply(Message reply) {
        // Without an open chat there is no chat id for the display name lookup, so the quoted frame
        // stays hidden.
        ChatInfo chatInfo = ChatManagerKit.getInstance().getChatInfo();
        if (chatInfo == null) {
            return;
        }

        // A non-empty display name for this user in this chat overrides the quoted message's
        // nickname; the result is written back into the quoted message.
        String displayName = ChatDataSource.getInstance().getMemberDisplayName(reply.getUid(), chatInfo.getChatId());
        if (displayName.isEmpty()) displayName = reply.getNickname();

        LogUtils.logInfo("Holder", displayName);
        // The resolved name is written into the quoted message before setMessage, so the frame
        // receives the message with the name already set.
        reply.setNickname(displayName);

        msgReplyFrame.setVisibility(View.VISIBLE);
        msgReplyFrame.setBackgroundResource(DrawableRes.replyFrameBg);

        msgReplyFrame.setMessage(reply);
        // The quoted frame is display-only here, so its close control is hidden.
        msgReplyFrame.showClose(false);
    }
}
