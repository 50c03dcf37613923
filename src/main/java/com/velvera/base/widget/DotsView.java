/*
 * A horizontal LinearLayout of small round Views. setDots rebuilds the children, each with its own
 * oval GradientDrawable, and resets the selection. select recolours the old and new dot and
 * records the index in selected, which getIndex and setIndex expose. A tap on a dot selects it
 * first and then tells the listener, so the listener sees the new highlight.
 */
package com.velvera.base.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

/**
 * 轮播指示点：setDots(数量)创建圆点，select(位置)高亮一个，点击圆点回调DotListener
 */
public class DotsView extends LinearLayout {

    /**
     * Idle dots are half-transparent white; the selected one is opaque white.
     */
    private static final int COLOR_NORMAL = 0x80FFFFFF;
    private static final int COLOR_SELECTED = Color.WHITE;

    private DotListener dotListener;
    private int selected = -1;

    public DotsView(Context context) {
        this(context, null);
    }

    public DotsView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DotsView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
    }

    public void setDotListener(DotListener dotListener) {
        this.dotListener = dotListener;
    }

    private int dp(float dp) {
        // Rounds to the nearest pixel: 6dp at density 2.75 is 16.5, plus 0.5 gives 17.
        return (int) (dp * getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * 重建count个圆点，均未选中
     */
    public void setDots(int count) {
        removeAllViews();
        // The old children are gone, so the previous index no longer points at a dot. A count of 0
        // or less leaves the view empty.
        selected = -1;
        int size = dp(6);
        for (int i = 0; i < count; i++) {
            View dot = new View(getContext());
            // Each dot gets its own drawable, so setDotColor changes only that dot.
            GradientDrawable shape = new GradientDrawable();
            shape.setShape(GradientDrawable.OVAL);
            shape.setColor(COLOR_NORMAL);
            dot.setBackground(shape);
            LayoutParams params = new LayoutParams(size, size);
            params.leftMargin = dp(3);
            params.rightMargin = dp(3);
            final int position = i;
            dot.setOnClickListener(v -> {
                select(position);
                if (dotListener != null) {
                    dotListener.onDotClick(position);
                }
            });
            addView(dot, params);
        }
    }

    /**
     * 高亮第position个圆点
     */
    public void select(int position) {
        // Out-of-range positions, including -1, change nothing.
        if (position < 0 || position >= getChildCount()) {
            return;
        }
        // The recorded index is checked because it may no longer exist among the children.
        if (selected >= 0 && selected < getChildCount()) {
            setDotColor(getChildAt(selected), COLOR_NORMAL);
        }
        setDotColor(getChildAt(position), COLOR_SELECTED);
        selected = position;
    }

    /**
     * 高亮的位置，-1表示没有；赋值同select(位置)
     */
    public int getIndex() {
        return selected;
    }

    public void setIndex(int index) {
        select(index);
    }

    private static void setDotColor(View dot, int color) {
        if (dot.getBackground() instanceof GradientDrawable) {
            ((GradientDrawable) dot.getBackground()).setColor(color);
        }
    }

    public interface DotListener {
        void onDotClick(int position);
    }
}
