/*
 * Renders a wallet notice as a white rounded card of three stacked lines in the frame of
 * MessageEmptyHolder. The card is built once in initVariableViews. layoutViews runs the parent's
 * binding first, then parses the message content into a MessagePayLog and fills the lines from it.
 * The same raw content is handed to the detail screen on tap.
 */
package com.solrenor.lib.ui.holder;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solrenor.im.hongbao.MoneyLogDetailActivity;
import com.solrenor.lib.data.MessagePayLog;
import com.solrenor.lib.entity.EntityUtil;
import com.solrenor.lib.entity.Message;
import com.velvera.base.adapter.BaseAdapter;

/**
 * Wallet notices (type 17), centred like the tips rows: the entry's title, its amount and its
 * type. A tap opens the entry's detail.
 */
public class MessageMoneyLogHolder extends MessageEmptyHolder {

    private TextView titleText;
    private TextView amountText;
    private TextView typeText;

    public MessageMoneyLogHolder(View itemView, BaseAdapter adapter) {
        super(itemView, adapter);
    }

    @Override
    public int getVariableLayout() {
        return 0;
    }

    @Override
    public void initVariableViews() {
        LinearLayout card = new LinearLayout(itemView.getContext());
        card.setOrientation(LinearLayout.VERTICAL);
        int padding = dp(12);
        card.setPadding(padding, padding, padding, padding);
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.WHITE);
        background.setCornerRadius(dp(8));
        card.setBackground(background);
        titleText = new TextView(itemView.getContext());
        titleText.setTextColor(Color.parseColor("#666666"));
        amountText = new TextView(itemView.getContext());
        amountText.setTextColor(Color.parseColor("#222222"));
        amountText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24);
        amountText.setPadding(0, dp(6), 0, dp(6));
        typeText = new TextView(itemView.getContext());
        typeText.setTextColor(Color.parseColor("#999999"));
        typeText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        card.addView(titleText);
        card.addView(amountText);
        card.addView(typeText);
        // Fixed at 240dp wide and centred horizontally, with 6dp above and below.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(dp(240), FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER_HORIZONTAL);
        params.topMargin = dp(6);
        params.bottomMargin = dp(6);
        msgContentFrame.addView(card, params);
    }

    @Override
    public void layoutViews(final Message msg, int position) {
        // The parent's binding runs first; this holder only adds the card contents.
        super.layoutViews(msg, position);
        MessagePayLog log = EntityUtil.getMessagePayLog(msg.getContent());
        // Content that does not parse gives empty lines rather than the previous message's text.
        if (log == null) {
            titleText.setText("");
            amountText.setText("");
            typeText.setText("");
            return;
        }
        titleText.setText(log.getPayTitle(log));
        // A positive amount gets a leading plus, e.g. 5 shows as +5; zero and negative amounts
        // show as the number alone, a negative one keeping its own minus.
        amountText.setText((log.getAmount() > 0 ? "+" : "") + log.getAmount());
        typeText.setText(log.getPayType(log));
        // The detail screen is started with the context of the item's parent view and receives the
        // unparsed content.
        msgContentFrame.setOnClickListener(v ->
                MoneyLogDetailActivity.Companion.start(((View) itemView.getParent()).getContext(), msg.getContent()));
    }

    private int dp(int value) {
        // Truncates toward zero; 6dp at density 1.5 is 9px.
        return (int) (value * itemView.getResources().getDisplayMetrics().density);
    }
}
