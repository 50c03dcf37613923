/*
 * Common row layout for chat message holders. The constructor adds a centred time label at the top
 * of the row and a content frame holding the subclass's layout, and layoutViews decides on every
 * bind whether the time shows. Subclasses supply the layout through getVariableLayout and find or
 * build their views in initVariableViews, which runs lazily on the first bind, after construction
 * has finished.
 */
package com.solrenor.lib.ui.holder;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solrenor.lib.entity.Message;
import com.solrenor.lib.utils.TimeUtil;
import com.velvera.base.adapter.BaseAdapter;

import app.res2.ResourceIds;

/**
 * Base of the chat rows: a time line above the row (shown when five minutes or more passed since
 * the message before) and msgContentFrame, the frame that holds the holder's own content layout
 * (getVariableLayout). The frame sits in the row's msgContentLinear, or in the row itself when
 * the row has none (the centred tips rows).
 */
public abstract class MessageEmptyHolder extends MessageBaseHolder {

    /**
     * Messages 300 seconds or more apart get a time line; e.g. 10:00:00 then 10:04:59 shows none,
     * while 10:05:00 shows one.
     */
    private static final long TIME_GAP_SECONDS = 5 * 60;

    public ViewGroup msgContentFrame;
    public TextView chatTimeText;
    private boolean variableViewsReady;

    public MessageEmptyHolder(View itemView, BaseAdapter adapter) {
        super(itemView, adapter);
        Context context = itemView.getContext();
        chatTimeText = new TextView(context);
        chatTimeText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        chatTimeText.setTextColor(Color.parseColor("#999999"));
        chatTimeText.setGravity(Gravity.CENTER);
        chatTimeText.setVisibility(View.GONE);

        msgContentFrame = new FrameLayout(context);
        // Called from this base constructor before the subclass's own fields are set, so the value
        // it returns must not depend on them.
        int layout = getVariableLayout();
        if (layout != 0) {
            LayoutInflater.from(context).inflate(layout, msgContentFrame, true);
        }
        // Inside msgContentLinear the frame wraps its content; rows without that view get a
        // full-width frame added to the row itself.
        View linear = itemView.findViewById(ResourceIds.msgContentLinearId);
        if (linear instanceof ViewGroup) {
            ((ViewGroup) linear).addView(msgContentFrame, new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        } else if (itemView instanceof ViewGroup) {
            ((ViewGroup) itemView).addView(msgContentFrame, new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        // Index 0 puts the time label above everything else in the row.
        if (itemView instanceof ViewGroup) {
            ((ViewGroup) itemView).addView(chatTimeText, 0, new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
    }

    /**
     * The layout put into msgContentFrame, or 0 when the holder builds its content in
     * initVariableViews.
     */
    public abstract int getVariableLayout();

    /**
     * Looks up (or builds) the content views; runs once, before the first layoutViews.
     */
    public abstract void initVariableViews();

    @Override
    public void layoutViews(Message msg, int position) {
        // The flag makes the view setup run once per holder, although holders are rebound many
        // times.
        if (!variableViewsReady) {
            variableViewsReady = true;
            initVariableViews();
        }
        // For the first message the row before it is the header, which getItem returns as null, so
        // the first message always shows its time.
        Message previous = mAdapter.getItem(position - 1);
        if (previous == null || msg.getMsgtime() - previous.getMsgtime() >= TIME_GAP_SECONDS) {
            // msgtime is in seconds, while formatTime is given milliseconds.
            chatTimeText.setText(TimeUtil.formatTime(msg.getMsgtime() * 1000));
            chatTimeText.setVisibility(View.VISIBLE);
        } else {
            chatTimeText.setVisibility(View.GONE);
        }
    }
}
