/*
 * FrameLayout whose height follows its measured width times a height-to-width ratio. The ratio
 * comes from the heightToWidthRatio XML attribute or from setHeightToWidthRatio. Measuring runs
 * twice so that children are laid out against the derived height.
 */
package com.velvera.base.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.velvera.base.R;

public class RatioFrameLayout extends FrameLayout {

    /**
     * Height divided by width, applied to the measured width; 1.0 gives a square content area.
     */
    private float heightToWidthRatio;

    public RatioFrameLayout(Context context) {
        super(context);
        init(null);
    }

    public RatioFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    public RatioFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs);
    }

    private void init(AttributeSet attrs) {
        // The ratio falls back to 1.0 when there are no attributes or the attribute is absent.
        if (attrs != null) {
            TypedArray typedArray = getResources().obtainAttributes(attrs, R.styleable.RatioFrameLayout);
            heightToWidthRatio = typedArray.getFloat(R.styleable.RatioFrameLayout_heightToWidthRatio, 1.0f);
            typedArray.recycle();
        } else {
            heightToWidthRatio = 1.0f;
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The first pass settles the width from the parent's spec, and its height result is then
        // replaced.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Keeps the measured width and measures again at the ratio's height, so that children
        // matching the frame's height get it; e.g. width 300 and ratio 0.5 give 150 plus top and
        // bottom padding.
        super.onMeasure(MeasureSpec.makeMeasureSpec(getMeasuredWidth(), MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec((int) (getMeasuredWidth() * heightToWidthRatio) + getPaddingBottom() + getPaddingTop(), MeasureSpec.EXACTLY));
    }

    public void setHeightToWidthRatio(float heightToWidthRatio) {
        // Only invalidate runs here, so the new height takes effect at the next measure pass.
        this.heightToWidthRatio = heightToWidthRatio;
        invalidate();
    }
}
