/*
 * Builds a floating overlay window in code with two text lines, a title and a score line, and
 * manages adding it to and removing it from the WindowManager. show fills the text from a notice
 * and adds the window only when it is not already shown; dismiss removes it only when it is shown.
 * The showing flag alone keeps the view from being added twice or removed when it was never added.
 */
package com.velvera.live.widget;

import android.content.Context;
import android.graphics.PixelFormat;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solrenor.lib.entity.MsgNotify;
import com.solrenor.lib.entity.MsgNotifyContent;

/**
 * Floating match notice shown over other apps at the top of the screen: the notice title (or
 * time) and the score line "home score - score away". It stays until dismissed, and a new notice
 * replaces the one shown.
 */
public class MsgBoxNotify extends LinearLayout {

    private final WindowManager windowManager;
    private final WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
    private final TextView tvTitle;
    private final TextView tvScore;
    /**
     * The last notice passed to show, returned by getMsgNotifyContent; dismiss does not clear it.
     */
    private MsgNotifyContent msgNotifyContent;
    /**
     * True from addView until removeView.
     */
    private boolean showing;

    public MsgBoxNotify(Context context) {
        super(context);
        windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        setOrientation(VERTICAL);
        float density = getResources().getDisplayMetrics().density;
        int padding = (int) (12 * density);
        setPadding(padding, padding, padding, padding);
        GradientDrawable background = new GradientDrawable();
        background.setColor(0xEE222222);
        background.setCornerRadius(8 * density);
        setBackground(background);

        tvTitle = new TextView(context);
        tvTitle.setTextColor(0xFFBBBBBB);
        tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        tvTitle.setSingleLine();
        tvTitle.setEllipsize(TextUtils.TruncateAt.END);
        addView(tvTitle);
        tvScore = new TextView(context);
        tvScore.setTextColor(0xFFFFFFFF);
        tvScore.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        tvScore.setSingleLine();
        tvScore.setEllipsize(TextUtils.TruncateAt.END);
        addView(tvScore);

        // From API 26 an overlay must use TYPE_APPLICATION_OVERLAY, and older versions use
        // TYPE_PHONE. Both types need the permission to draw over other apps.
        layoutParams.type = Build.VERSION.SDK_INT >= 26 ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
                : WindowManager.LayoutParams.TYPE_PHONE;
        layoutParams.format = PixelFormat.RGBA_8888;
        layoutParams.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
        // Not focusable, so keys and input stay with the window below. Not touch modal, so touches
        // outside the notice pass through to other windows.
        layoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
                | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN;
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        // With TOP gravity, y is an offset down from the top edge: 24dp, e.g. 72px at density 3.
        layoutParams.y = (int) (24 * density);
    }

    public final MsgNotifyContent getMsgNotifyContent() {
        return msgNotifyContent;
    }

    /**
     * Shows the notice, adding the window first if it is not shown; a null notice or one without
     * data changes nothing.
     */
    public final void show(MsgNotifyContent content) {
        if (content == null || content.data == null) return;
        msgNotifyContent = content;
        MsgNotify data = content.data;
        // An empty title falls back to the time. If both are empty, the title row is hidden and
        // only the score line shows.
        tvTitle.setText(!TextUtils.isEmpty(data.title) ? data.title : data.time);
        tvTitle.setVisibility(TextUtils.isEmpty(tvTitle.getText()) ? View.GONE : View.VISIBLE);
        // e.g. home name A, scores 2 and 1, and away name B read "A  2 - 1  B"; a null name
        // becomes empty text.
        tvScore.setText(TextUtils.concat(nonNull(data.home_name), "  " + data.home_score + " - " + data.away_score + "  ",
                nonNull(data.away_name)));
        // Later calls only update the text of the window already shown.
        if (!showing) {
            windowManager.addView(this, layoutParams);
            showing = true;
        }
    }

    private static String nonNull(String text) {
        return text != null ? text : "";
    }

    public final void dismiss() {
        if (showing) {
            windowManager.removeView(this);
            showing = false;
        }
    }
}
