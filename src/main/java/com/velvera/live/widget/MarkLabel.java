package com.velvera.live.widget;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * A rounded search keyword label, laid out in a flexbox of labels.
 */
public class MarkLabel extends AppCompatTextView {

    public MarkLabel(Context context) {
        // Delegates to the two-argument constructor, so both paths get the same styling.
        this(context, null);
    }

    public MarkLabel(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        // Padding and corner radius are set in pixels, so the dp values are scaled by density
        // first, e.g. 12dp is 36px at density 3.
        int horizontal = (int) (12 * density);
        int vertical = (int) (5 * density);
        setPadding(horizontal, vertical, horizontal, vertical);
        setGravity(Gravity.CENTER);
        setSingleLine();
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        setTextColor(0xFF333333);
        GradientDrawable background = new GradientDrawable();
        background.setColor(0xFFF2F2F2);
        background.setCornerRadius(14 * density);
        setBackground(background);
        // 5dp margins on every side leave a 10dp gap between neighbouring labels.
        ViewGroup.MarginLayoutParams params = new ViewGroup.MarginLayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        int margin = (int) (5 * density);
        params.setMargins(margin, margin, margin, margin);
        setLayoutParams(params);
    }

    public final void setTitle(String title) {
        setText(title);
    }
}
