/*
 * ConstraintLayout that paints a rounded rectangle under its children. It is grey when disabled;
 * otherwise it shows a fill color, optionally inside a stroke ring. The ring comes from painting
 * the stroke color over the full bounds and the fill over an inset rectangle. Attributes set the
 * radius, colors and stroke width, and the setters change the color and stroke and redraw.
 */
package com.velvera.base.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Build;
import android.util.AttributeSet;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.velvera.base.R;

public class RoundRectLayout extends ConstraintLayout {

    private Paint paint;
    /**
     * Defaults to fully transparent, as does the stroke color, so nothing shows until a color is
     * given.
     */
    private int color = 0x00000000;
    private int radius;
    private int disableColor = Color.parseColor("#CCCCCC");
    private int strokeColor = 0x00000000;
    private int strokeWidth = 0;

    public RoundRectLayout(Context context) {
        super(context);
        init(null);
    }

    public RoundRectLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    public RoundRectLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs);
    }

    private void init(AttributeSet attrs) {
        // ViewGroups skip onDraw unless this flag is cleared.
        setWillNotDraw(false);
        if (attrs != null) {
            // obtainAttributes resolves only the given attributes, without theme or style
            // defaults.
            TypedArray typedArray = getResources().obtainAttributes(attrs, R.styleable.RoundRectLayout);
            radius = typedArray.getDimensionPixelSize(R.styleable.RoundRectLayout_roundRectRadius, 0);
            color = typedArray.getColor(R.styleable.RoundRectLayout_roundRectColor, 0);
            strokeColor = typedArray.getColor(R.styleable.RoundRectLayout_roundRectStrokeColor, 0);
            strokeWidth = typedArray.getDimensionPixelSize(R.styleable.RoundRectLayout_roundRectStrokeWidth, 0);
            typedArray.recycle();
        }
        // Anti-aliased fill paint; this one Paint is recolored for each layer.
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // 圆角矩形
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // A disabled view shows a plain disableColor shape with no stroke, whatever the other
            // colors are.
            if (!isEnabled()) {
                paint.setColor(disableColor);
                canvas.drawRoundRect(0, 0, getWidth(), getHeight(), radius, radius, paint);
            } else {
                if (strokeWidth > 0) {
                    paint.setColor(strokeColor);
                    // The outer shape in the stroke color stays visible only as the ring the inner
                    // shape leaves uncovered.
                    canvas.drawRoundRect(0, 0, getWidth(), getHeight(), radius, radius, paint);
                    paint.setColor(color);
                    // Inset by strokeWidth on every side with a matching smaller radius; e.g.
                    // 100×40, radius 20 and stroke 2 give 2..98 by 2..38 with radius 18.
                    canvas.drawRoundRect(strokeWidth, strokeWidth, getWidth() - strokeWidth, getHeight() - strokeWidth,
                            radius - strokeWidth, radius - strokeWidth, paint);
                } else {
                    paint.setColor(color);
                    canvas.drawRoundRect(0, 0, getWidth(), getHeight(), radius, radius, paint);
                }
            }
        } else {
            if (!isEnabled()) {
                paint.setColor(disableColor);
                canvas.drawRoundRect(new RectF(0, 0, getWidth(), getHeight()), radius, radius, paint);
            } else {
                if (strokeWidth > 0) {
                    paint.setColor(strokeColor);
                    canvas.drawRoundRect(new RectF(0, 0, getWidth(), getHeight()), radius, radius, paint);
                    paint.setColor(color);
                    canvas.drawRoundRect(new RectF(strokeWidth, strokeWidth, getWidth() - strokeWidth, getHeight() - strokeWidth),
                            radius - strokeWidth, radius - strokeWidth, paint);
                } else {
                    paint.setColor(color);
                    canvas.drawRoundRect(new RectF(0, 0, getWidth(), getHeight()), radius, radius, paint);
                }
            }
        }
    }

    /**
     * Each setter redraws at once; the radius and disable color have no setter.
     */
    public void setColor(int color) {
        this.color = color;
        invalidate();
    }

    public void setStrokeColor(int strokeColor) {
        this.strokeColor = strokeColor;
        invalidate();
    }

    public void setStrokeWidth(int strokeWidth) {
        this.strokeWidth = strokeWidth;
        invalidate();
    }
}
