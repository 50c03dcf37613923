/*
 * FrameLayout that paints a rounded rectangle behind its children: a filled body and an optional
 * outline, sharing one lazily created Path and Paint. onSizeChanged rebuilds the path from the new
 * bounds and the radius. onDraw fills the path, then strokes it when the stroke width is positive.
 * Attributes supply the colors, radius and stroke width; only the fill color has a setter.
 */
package com.velvera.base.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.velvera.base.R;

import kotlin.Lazy;
import kotlin.LazyKt;

/**
 * @desc 圆角
 */
public final class RoundRectFrameLayout extends FrameLayout {

    private int roundRectColor = Color.WHITE;
    private int roundRectRadius;
    private int roundRectStrokeColor = Color.LTGRAY;
    private int roundRectStrokeWidth = 1;

    /**
     * Both are created on first access through the shared factories and then reused for every
     * draw.
     */
    private final Lazy pathDelegate = LazyKt.lazy(PathFactory.INSTANCE);
    private final Lazy paintDelegate = LazyKt.lazy(PaintFactory.INSTANCE);

    private Path getPath() {
        return (Path) pathDelegate.getValue();
    }

    private Paint getPaint() {
        return (Paint) paintDelegate.getValue();
    }

    /**
     * Calls init without attributes, so the default stroke width of 1 remains.
     */
    public RoundRectFrameLayout(Context context) {
        super(context);
        init(null);
    }

    public RoundRectFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    public RoundRectFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs);
    }

    private void init(AttributeSet attrs) {
        // Layouts skip onDraw by default; without this call the rounded shape is never painted.
        setWillNotDraw(false);
        if (attrs != null) {
            TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.RoundRectFrameLayout);
            setRoundRectColor(typedArray.getColor(R.styleable.RoundRectFrameLayout_roundRectColor, Color.WHITE));
            roundRectRadius = typedArray.getDimensionPixelSize(R.styleable.RoundRectFrameLayout_roundRectRadius, 0);
            roundRectStrokeColor = typedArray.getColor(R.styleable.RoundRectFrameLayout_roundRectStrokeColor, Color.LTGRAY);
            // When attributes are present the stroke width defaults to 0, meaning no outline,
            // unlike the field default of 1.
            roundRectStrokeWidth = typedArray.getDimensionPixelSize(R.styleable.RoundRectFrameLayout_roundRectStrokeWidth, 0);
            typedArray.recycle();
        }
    }

    public final int getRoundRectColor() {
        return roundRectColor;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (canvas != null) {
            getPaint().setStyle(Paint.Style.FILL);
            getPaint().setColor(roundRectColor);
            // The Paint is shared, so the state left by the previous outline pass is reset before
            // filling.
            getPaint().setStrokeWidth(0);
            canvas.drawPath(getPath(), getPaint());

            // 绘制边框
            if (roundRectStrokeWidth > 0) {
                getPaint().setStyle(Paint.Style.STROKE);
                getPaint().setColor(roundRectStrokeColor);
                // The path runs along the view's edges, so half of a centered stroke lies outside
                // the bounds; doubling the width keeps roundRectStrokeWidth inside them, e.g. 2 is
                // drawn as 4 and shows 2.
                getPaint().setStrokeWidth(roundRectStrokeWidth * 2.0f);
                canvas.drawPath(getPath(), getPaint());
            }
        }
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The radius is read here, so it is fixed for a given size; the path stays empty until the
        // first size change.
        getPath().reset();
        getPath().addRoundRect(new RectF(0, 0, w, h), roundRectRadius, roundRectRadius, Path.Direction.CW);
    }

    public final void setRoundRectColor(int value) {
        this.roundRectColor = value;
        invalidate();
    }
}
