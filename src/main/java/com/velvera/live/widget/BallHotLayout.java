/*
 * Builds a vertical column of tappable text rows from a list of hot posts and passes taps to one
 * listener. setData rebuilds every row on each call. Each row's click handler reads the listener
 * field at tap time, so the listener can be set before or after the data.
 */
package com.velvera.live.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.ColorInt;

import java.util.List;

/**
 * Vertical list of hot post titles; tapping a title reports the view and its post.
 */
public class BallHotLayout extends LinearLayout {

    public interface OnItemListener {
        void onItem(View view, BallHot data);
    }

    /**
     * May stay null, in which case taps are ignored.
     */
    private OnItemListener onItemListener;

    public BallHotLayout(Context context) {
        super(context);
        setOrientation(VERTICAL);
    }

    public BallHotLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public final void setOnItemListener(OnItemListener listener) {
        this.onItemListener = listener;
    }

    /**
     * Replaces the rows with one single-line title per post, in the given color and size (sp).
     */
    public final void setData(List<BallHot> data, @ColorInt int textColor, int textSize) {
        // Old rows are removed first, so a null list leaves the layout empty.
        removeAllViews();
        if (data == null) return;
        // 4dp of top and bottom padding in pixels for this screen, e.g. 8px at density 2; the int
        // cast truncates any fraction.
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4,
                getResources().getDisplayMetrics());
        for (final BallHot hot : data) {
            // Null entries are skipped, so there can be fewer rows than list items.
            if (hot == null) continue;
            TextView textView = new TextView(getContext());
            textView.setSingleLine();
            textView.setEllipsize(TextUtils.TruncateAt.END);
            textView.setTextColor(textColor);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
            textView.setPadding(0, padding, 0, padding);
            textView.setText(hot.getTitle());
            textView.setOnClickListener(view -> {
                if (onItemListener != null) onItemListener.onItem(view, hot);
            });
            addView(textView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
    }
}
