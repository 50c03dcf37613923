/*
 * Image view that keeps its measured width and sets its height from that width times a ratio, plus
 * vertical padding. The ratio is read from XML or set in code.
 */
package com.velvera.base.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.velvera.base.R;

public class RatioImageView extends AppCompatImageView {

    private float heightToWidthRatio;

    public RatioImageView(Context context) {
        super(context);
        init(null);
    }

    public RatioImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    public RatioImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs);
    }

    private void init(AttributeSet attrs) {
        if (attrs != null) {
            TypedArray typedArray = getResources().obtainAttributes(attrs, R.styleable.RatioImageView);
            // Falls back to 1.0 when the attribute is missing; init with null attributes also uses
            // 1.0.
            heightToWidthRatio = typedArray.getFloat(R.styleable.RatioImageView_heightToWidthRatio, 1.0f);
            typedArray.recycle();
        } else {
            heightToWidthRatio = 1.0f;
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Only the height is overridden, with no second pass; e.g. width 200, ratio 1.5 and
        // padding 10 top and bottom give 300 + 20 = 320.
        setMeasuredDimension(getMeasuredWidth(), (int) (getMeasuredWidth() * heightToWidthRatio) + getPaddingBottom() + getPaddingTop());
    }

    public void setHeightToWidthRatio(float heightToWidthRatio) {
        this.heightToWidthRatio = heightToWidthRatio;
        invalidate();
    }
}
