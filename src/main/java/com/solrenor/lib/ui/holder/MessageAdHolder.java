/*
 * Renders an ad chat message: after the inherited layout runs, it parses the message content into
 * an ad record and uses it to fill an image, a title, a body text and a button. Tapping the button
 * opens the ad's URL. Only message type 19 gets these fields; any other type keeps just the base
 * layout.
 */
package com.solrenor.lib.ui.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.chat.ChatHelper;

import com.solrenor.lib.data.MessageAd;
import com.solrenor.lib.entity.EntityUtil;
import com.solrenor.lib.entity.Message;
import com.velvera.base.adapter.BaseAdapter;

import util.ImageLoaderUtils;

import app.res2.ResIdsPrimary;
import app.res2.ResourceIds;

public class MessageAdHolder extends MessageEmptyHolder {

    public MessageAdHolder(View itemView, BaseAdapter adapter) {
        super(itemView, adapter);
    }

    @Override
    public int getVariableLayout() {
        return ResIdsPrimary.rv_item_ad;
    }

    @Override
    public void initVariableViews() {

    }

    @Override
    public void layoutViews(Message msg, int position) {
        super.layoutViews(msg, position);
        // 19: ad message
        if (msg.getMsgtype() != 19) {
            return;
        }
        final MessageAd ad = EntityUtil.getAdMessage(msg.getContent());
        ImageView adImageView = getImageView(ResourceIds.adImageId);
        TextView nameTitleText = getTextView(ResourceIds.nameTitleId);
        TextView contentText = getTextView(ResourceIds.contentId);
        // Held as a plain View because only a click listener is set on it.
        View buttonText = getTextView(ResourceIds.buttonId);

        ImageLoaderUtils.load(adImageView, ad.getImg());
        nameTitleText.setText(ad.getTitle());
        contentText.setText(ad.getContent());
        buttonText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The URL comes from the ad captured at bind time, and each bind sets a new
                // listener, so a recycled row opens the URL of its current message.
                ChatHelper.openUrl(v.getContext(), ad.getUrl());
            }
        });

    }
}
