/*
 * Draws a red packet as a red card showing its greeting, built in code because getVariableLayout
 * returns 0. Each bind parses the message content as MessageRedBag JSON, looks up the packet's
 * status by its id and sets the card's opacity and tap action from that status. A fresh packet
 * opens HongBaoDialog, whose callback refreshes the row; any other packet opens one of two detail
 * screens, chosen by the chat key.
 */
package com.solrenor.lib.ui.holder;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solrenor.im.hongbao.HongBaoDetailActivity;
import com.solrenor.im.hongbao.HongBaoDialog;
import com.solrenor.im.hongbao.HongBaoPSQDetailActivity;
import com.solrenor.lib.entity.Message;
import com.solrenor.lib.entity.MessageRedBag;
import com.velvera.base.adapter.BaseAdapter;

import app.chat.ChatHelper;
import app.res2.ResourceIds2;
import app.upload.GsonProvider;

/**
 * Red packet messages (type 5): the packet's greeting on a red card, faded once it was opened,
 * emptied or expired. A tap on a fresh packet opens it; otherwise it shows the packet's detail.
 */
public class MessageHongBaoHolder extends MessageContentHolder {

    private LinearLayout card;
    private TextView nameText;

    public MessageHongBaoHolder(View itemView, BaseAdapter adapter) {
        super(itemView, adapter);
    }

    @Override
    public int getVariableLayout() {
        return 0;
    }

    @Override
    public void initVariableViews() {
        card = new LinearLayout(itemView.getContext());
        card.setOrientation(LinearLayout.VERTICAL);
        int padding = dp(12);
        card.setPadding(padding, padding, padding, dp(6));
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.parseColor("#F35543"));
        background.setCornerRadius(dp(6));
        card.setBackground(background);
        nameText = new TextView(itemView.getContext());
        nameText.setTextColor(Color.WHITE);
        nameText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        nameText.setMaxLines(2);
        card.addView(nameText);
        TextView label = new TextView(itemView.getContext());
        label.setTextColor(Color.parseColor("#FFE0B2"));
        label.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
        label.setText(ResourceIds2.appChat_redPacket);
        label.setPadding(0, dp(8), 0, 0);
        card.addView(label);
        msgContentFrame.addView(card, new LinearLayout.LayoutParams(dp(200), LinearLayout.LayoutParams.WRAP_CONTENT));
    }

    @Override
    public void layoutVariableViews(final Message msg, final int position) {
        // Cleared so only the card's own rounded red background shows.
        msgContentFrame.setBackground(null);
        // Content that is not valid packet JSON gives null, and the row then shows an empty name.
        final MessageRedBag redBag = parse(msg.getContent());
        if (redBag == null) {
            nameText.setText("");
            return;
        }
        nameText.setText(redBag.getRedbagname());
        // Read once per bind and captured by the tap handler, so a changed status shows only after
        // the row is rebound.
        final int status = MessageRedBag.getRedBagStatus(redBag.getRedbag_id());
        // Full opacity only for STATUS_NULL, the state in which a tap opens the packet; every
        // other status fades the card to 60%.
        card.setAlpha(status == MessageRedBag.STATUS_NULL ? 1f : 0.6f);
        card.setOnClickListener(card -> {
            // Rows are inflated with the application context; the list's own context is the chat screen.
            View v = (View) itemView.getParent();
            if (status == MessageRedBag.STATUS_NULL) {
                // The dialog's callback rebinds this row, so the status and fade are read again
                // after the packet is opened.
                HongBaoDialog.Companion.show(v.getContext(), redBag.getRedbag_id(), redBag.getRedbagname(),
                        msg.getChatkey(), () -> mAdapter.notifyItemChanged(position));
            } else if (ChatHelper.isIntRange(msg.getChatkey())) {
                // Chat keys for which ChatHelper.isIntRange is true get the PSQ detail screen,
                // which also receives the packet name.
                HongBaoPSQDetailActivity.Companion.start(v.getContext(), redBag.getRedbag_id(), redBag.getRedbagname());
            } else {
                // All other chat keys get the plain detail screen, given only the packet id.
                HongBaoDetailActivity.Companion.start(v.getContext(), redBag.getRedbag_id());
            }
        });
    }

    private static MessageRedBag parse(String content) {
        try {
            // Any exception thrown while parsing, including one for malformed JSON, is turned into
            // null instead.
            return GsonProvider.getGson().fromJson(content, MessageRedBag.class);
        } catch (Exception e) {
            return null;
        }
    }

    private int dp(int value) {
        return (int) (value * itemView.getResources().getDisplayMetrics().density);
    }
}
