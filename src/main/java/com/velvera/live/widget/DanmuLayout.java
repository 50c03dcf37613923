/*
 * Lays out text danmu in stacked horizontal lanes and places image danmu at a vertical offset, all
 * as FrameLayout children. onSizeChanged gets the lane count from the view height and the shared
 * DanmuView row height. addDanmu counts the DanmuView children in each lane and adds the new one
 * to the least used lane. Each DanmuView removes itself when its animation ends, which frees its
 * lane for later counts.
 */
package com.velvera.live.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.RequiresApi;

import com.blankj.utilcode.util.ColorUtils;
import com.velvera.base.util.FunctionKt;
import com.velvera.live.R;
import com.velvera.live.utils.FuncKt;

import kotlin.collections.ArraysKt;

import app.chat.RichTextHelper;

public final class DanmuLayout extends FrameLayout {

    /**
     * Number of lanes. It is zero until the first size change or setLines, and addDanmu does
     * nothing while it is zero.
     */
    private int lines;

    public DanmuLayout(Context context) {
        super(context);
    }

    public DanmuLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DanmuLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @RequiresApi(21)
    public DanmuLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * The call does nothing for null or empty text, a disabled layout, a layout that
     * FunctionKt.isVisible rejects, or zero lanes.
     */
    public final void addDanmu(final String content) {
        if (isEnabled()
                && FunctionKt.isVisible(this)
                && lines > 0
                && !(content == null || content.length() == 0)) {
            final int lines = this.lines;
            int SIZE = lines;
            final int[] counts = new int[SIZE];
            int index = 0;
            while (index < SIZE) {
                counts[index] = 0;
                index++;
            }
            // count the danmu currently shown on each line
            int childCount = getChildCount();
            for (int i = 0; i < childCount; i++) {
                View child = getChildAt(i);
                // Image danmu and any other non-DanmuView children take no lane and are not
                // counted.
                DanmuView view = child instanceof DanmuView ? (DanmuView) child : null;
                if (view != null) {
                    int it = view.getLine();
                    // A view whose lane is out of range is skipped, such as one left on lane 4
                    // after a resize cut the layout to 3 lanes.
                    if (it > -1 && it < this.lines) {
                        counts[it] = counts[it] + 1;
                    }
                }
            }
            // Starts above any possible count so the first lane always sets the minimum.
            int min = Integer.MAX_VALUE;

            int insertLine = 0;
            // Strict less-than keeps the first lane that has the fewest danmu. Counts {2, 0, 0}
            // give lane 1.
            for (index = 0; index < SIZE; index++) {
                int count = counts[index];
                if (count < min) {
                    min = count;
                    insertLine = index;
                }
            }

            Context context = getContext();
            DanmuView danmuView = new DanmuView(context);
            danmuView.setLine(insertLine);
            RichTextHelper.setText(danmuView, content, false, ColorUtils.getColor(
                    R.color.white));
            DanmuView.Companion companion = DanmuView.Companion;
            // Width -2 is WRAP_CONTENT, so the row is as wide as its text, and its height is one
            // DanmuView row.
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(-2, companion.getHeight());
            // Lane 2 with a 100 px row height gives a top margin of 200 px.
            params.topMargin = insertLine * companion.getHeight();
            this.addView(danmuView, params);
        }
    }

    public final DanmuImageView addImageDanmu(int resId, int width, int height) {
        Context context = getContext();
        DanmuImageView imageView = new DanmuImageView(context);
        imageView.setImageResource(resId);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(width, height);
        // The bounds passed to FuncKt.randomTo are a third and three quarters of the measured
        // height, so both are 0 before the first measure. Unlike addDanmu, this method has no
        // enabled or lane check.
        params.topMargin = FuncKt.randomTo(this.getMeasuredHeight() / 3, getMeasuredHeight() * 3 / 4);
        this.addView(imageView, params);
        return imageView;
    }


    public final int getLines() {
        return this.lines;
    }


    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Integer division drops the remainder, so a 350 px tall view with 100 px rows has 3
        // lanes.
        this.lines = h / DanmuView.Companion.getHeight();
    }


    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        // Clearing every child also clears the lane counts, so after re-enabling, the first new
        // danmu goes to lane 0.
        if (!enabled) {
            removeAllViews();
        }

    }

    /**
     * This value holds only until the next size change recomputes it.
     */
    public final void setLines(int lines) {
        this.lines = lines;
    }
}
