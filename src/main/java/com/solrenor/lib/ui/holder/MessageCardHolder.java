/*
 * Shows a contact card message: the card data in the message content is parsed into a record whose
 * avatar and nickname fill the card. Tapping the card opens that contact's detail page, and a long
 * press hands the message to the shared action manager. Only type 7 is filled in, and this class
 * also replaces the bubble background that the content base chose.
 */
package com.solrenor.lib.ui.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.solrenor.im.detail.MemberDetailActivity;
import com.solrenor.lib.data.MessageCard;
import com.solrenor.lib.entity.EntityUtil;
import com.solrenor.lib.entity.Message;
import com.solrenor.lib.ui.action.ActionManager;
import com.velvera.base.adapter.BaseAdapter;

import util.ImageLoaderUtils;

import res.BubbleRes;
import app.res2.DrawableRes2;
import app.res2.ResIdsPrimary;
import app.res2.ResourceIds;

public class MessageCardHolder extends MessageContentHolder {

    private ImageView mHeaderView;
    private TextView mNameTextView;
    private View mCardLayout;

    public MessageCardHolder(View view, BaseAdapter adapter) {
        super(view, adapter);
    }

    @Override
    public int getVariableLayout() {
        return ResIdsPrimary.item_card_layout;
    }

    @Override
    public void initVariableViews() {
        mHeaderView = getImageView(ResourceIds.headerId);
        mNameTextView = getTextView(ResourceIds.nameTitleId);
        mCardLayout = getView(ResourceIds.cardLayoutId);
    }

    @Override
    public void layoutVariableViews(final Message msg, int position) {
        // 7: card message
        if (msg.getMsgtype() != 7) {
            return;
        }

        final MessageCard messageCard = EntityUtil.getMessageCard(msg.getContent());
        // When parsing yields null, binding stops here, so the listeners and bubble below are not
        // set for this message.
        if (messageCard == null) return;
        ImageLoaderUtils.loadWithPlaceholder(mHeaderView, messageCard.getHeadurl(), 8, DrawableRes2.default_avatar);
        mNameTextView.setText(messageCard.getNickname());

        mCardLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes 0 as the first id and the card's fid, cast to long, as the second.
                MemberDetailActivity.Companion.start(v.getContext(), 0L, (long) messageCard.getFid(), "");
            }
        });
        if (msg.getIsSelf()) {
            // This runs after the base layout has set its bubble, so the card variant replaces the
            // plain self bubble.
            msgContentFrame.setBackgroundResource(BubbleRes.bubble_card_self);
        } else {
            msgContentFrame.setBackgroundResource(BubbleRes.bubble_other);
        }
        mCardLayout.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // Returning true consumes the long press, so no click follows it.
                ActionManager.getInstance().onMessageClick(v, msg);
                return true;
            }
        });
    }


}
