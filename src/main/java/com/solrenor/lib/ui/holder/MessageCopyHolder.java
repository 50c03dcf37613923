/*
 * Shows a copy-ID message: the content is parsed into a record whose text is drawn as rich text in
 * the bubble. A double tap opens that text in TextActivity, and an animated icon copies the
 * record's id to the clipboard and shows a toast. Only type 10013 is filled in, and both the text
 * color and the link color depend on whether the message is one's own.
 */
package com.solrenor.lib.ui.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.chat.RichTextHelper;

import com.solrenor.lib.activity.TextActivity;
import com.solrenor.lib.data.MessageCopy;
import com.solrenor.lib.entity.EntityUtil;
import com.solrenor.lib.entity.Message;
import com.solrenor.lib.ui.DoubleClickListener;
import com.velvera.base.adapter.BaseAdapter;
import com.blankj.utilcode.util.ClipboardUtils;

import util.ToastUtils2;

import app.res2.ColorRes;
import app.res2.ResIdsPrimary;
import app.res2.ResourceIds;
import app.res2.ResourceIds2;

import color.ColorResolver;

public class MessageCopyHolder extends MessageContentHolder {

    public MessageCopyHolder(View itemView, BaseAdapter adapter) {
        super(itemView, adapter);
    }

    public TextView msgBodyText;
    public ImageView imgCopy;

    @Override
    public int getVariableLayout() {
        return ResIdsPrimary.rv_item_msg_copy;
    }

    @Override
    public void initVariableViews() {
        msgBodyText = getTextView(ResourceIds.msgBodyTextId);
        imgCopy = getImageView(ResourceIds.imgCopyId);
    }

    @Override
    public void layoutViews(Message msg, int position) {
        super.layoutViews(msg, position);
    }

    @Override
    public void layoutVariableViews(final Message msg, int position) {

        // 10013: copy message
        if (msg.getMsgtype() != 10013) {
            return;
        }

        // Visibility and text color are set before parsing, so they still apply when parsing fails
        // below.
        msgBodyText.setVisibility(View.VISIBLE);
        // 设置消息字体颜色
        if (msg.getIsSelf()) {
            //发送方
            msgBodyText.setTextColor(ColorResolver.resolve(ColorRes.textColorSelf));
        } else {
            //接收方
            msgBodyText.setTextColor(ColorResolver.resolve(ColorRes.textColorOther));
        }
        final MessageCopy copyMessage = EntityUtil.getCopyMessage(msg.getContent());
        if (copyMessage == null) {
            return;
        }
        String text = copyMessage.getContent();

        // For the link color, own messages reuse the self text color and others use
        // linkColorOther. The resource is then resolved to a color value for RichTextHelper.
        int color = msg.getIsSelf() ? ColorRes.textColorSelf : ColorRes.linkColorOther;

        // 渲染消息文本
        int colorId = ColorResolver.resolve(color);
        RichTextHelper.setRichText(this.msgBodyText, text, false, colorId);

        // Single taps do nothing; only the double-tap callback acts.
        msgContentFrame.setOnClickListener(new DoubleClickListener() {
            @Override
            public void onSingleClick(View v) {
            }

            @Override
            public void onDoubleClick(View v) {
                TextActivity.start(text);
            }
        });

        // On each bind, Glide loads the GIF from the app's assets into the copy icon.
        com.bumptech.glide.Glide.with(imgCopy).asGif().load("file:///android_asset/copyid.gif").into(imgCopy);
        imgCopy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Copies the record's id field, not the displayed text.
                ClipboardUtils.copyText(copyMessage.id);
                ToastUtils2.showToast(ResourceIds2.copy_id_success);
            }
        });
    }

}
