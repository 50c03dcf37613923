/*
 * Single-line text view that scrolls overflowing text as a marquee, repeating without end. It
 * reports itself as focused so the scroll runs without real focus.
 */
package com.velvera.base.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class MarqueeTextView extends AppCompatTextView {

    /**
     * The constructors chain down to the three-argument one, so init runs more than once; its
     * setters give the same result each time.
     */
    public MarqueeTextView(Context context) {
        this(context, null);

        init();
    }

    public MarqueeTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);

        init();
    }

    public MarqueeTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        init();
    }

    private void init() {
        setEllipsize(TextUtils.TruncateAt.MARQUEE);
        setMarqueeRepeatLimit(-1);
        setSingleLine(true);
        setMaxLines(1);
    }

    @Override
    public boolean isFocused() {
        return true;
    }
}
