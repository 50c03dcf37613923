/*
 * Vertical index strip. setData rebuilds one inflated row per string. Tapping a row reports its
 * string to the listener, highlights that row's text, and vibrates for 100 ms. letterList and
 * viewList are parallel lists, where index i of one matches index i of the other, and selectView
 * relies on that to find the rows to highlight. Taps do nothing until setItemClickListener has
 * been called.
 */
package com.solrenor.im.view;

import android.content.Context;
import android.os.Vibrator;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import app.res2.ColorRes;
import app.res2.ResIdsPrimary;
import app.res2.ResourceIds;

import color.ColorResolver;

import java.util.ArrayList;
import java.util.List;

public class LetterView extends LinearLayout {
    private static final int VIBRATE_DURATION = 100;
    private OnItemClickListener itemClickListener;
    private List<String> letterList = new ArrayList<>();
    /**
     * Holds each row's TextView, not the inflated row, so the highlight colors only the text
     * view's background.
     */
    private List<View> viewList = new ArrayList<>();

    public interface OnItemClickListener {
        void onClick(View view, String str);
    }

    public LetterView(Context context) {
        super(context);
        init();
    }

    public LetterView(Context context, @Nullable AttributeSet attributeSet) {
        super(context, attributeSet);
        init();
    }

    public LetterView(Context context, @Nullable AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        init();
    }

    @RequiresApi(api = 21)
    public LetterView(Context context, AttributeSet attributeSet, int i, int i2) {
        super(context, attributeSet, i, i2);
        init();
    }

    /**
     * Every row whose string equals str is highlighted, so duplicate letters highlight together;
     * all other rows lose their background.
     */
    private void selectView(String str) {
        for (int i = 0; i < this.letterList.size(); i++) {
            if (this.letterList.get(i).equals(str)) {
                this.viewList.get(i).setBackgroundColor(ColorResolver.getColor(ColorRes.letterSelected));
            } else {
                this.viewList.get(i).setBackground(null);
            }
        }
    }

    public void init() {
        // 1 is VERTICAL, and the gravity of 1 that follows is CENTER_HORIZONTAL.
        setOrientation(1);
        setGravity(1);
    }

    public void setData(List<String> list) {
        // Clears the old views and both lists before rebuilding, so indices stay aligned. addAll
        // copies the strings, so later changes to the caller's list don't reach letterList.
        removeAllViews();
        this.viewList.clear();
        this.letterList.clear();
        this.letterList.addAll(list);
        for (int i = 0; i < list.size(); i++) {
            final String str = list.get(i);
            // Inflated with no parent, so addView gives the row default layout params.
            View inflate = inflate(getContext(), ResIdsPrimary.itemLetterIndex, null);
            TextView textView = (TextView) inflate.findViewById(ResourceIds.letterText);
            View findViewById = inflate.findViewById(ResourceIds.letterArea);
            textView.setBackground(null);
            textView.setText(str);
            // The listener sits on the letter area; str is captured per row, so each row reports
            // its own letter.
            findViewById.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Without a listener, a tap neither highlights nor vibrates.
                    if (LetterView.this.itemClickListener != null) {
                        LetterView.this.itemClickListener.onClick(view, str);
                        // The highlight is applied after the listener returns, and the vibration
                        // that follows lasts 100 ms, the same as VIBRATE_DURATION.
                        LetterView.this.selectView(str);
                        ((Vibrator) view.getContext().getSystemService("vibrator")).vibrate(100L);
                    }
                }
            });
            addView(inflate);
            this.viewList.add(textView);
        }
        requestLayout();
    }

    public void setItemClickListener(OnItemClickListener onItemClickListener) {
        this.itemClickListener = onItemClickListener;
    }
}
