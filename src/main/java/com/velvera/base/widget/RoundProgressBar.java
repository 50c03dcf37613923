/*
 * Horizontal progress bar drawn as two pill shapes: a full-width background and a fill whose width
 * scales with progress over max. The setters chain and do not invalidate, so a change appears on
 * the next draw. In the layout editor, progress starts at 50 for a preview.
 */
package com.velvera.base.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

/**
 * @desc 圆角进度条
 */
public class RoundProgressBar extends View {

    private int bgColor = 0xFFCCCCCC;
    private int color = 0xFFFF0000;
    private int progress;
    private int max = 100;

    private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public RoundProgressBar(Context context) {
        super(context);
        if (isInEditMode()) {
            progress = 50;
        }
    }

    public RoundProgressBar(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        if (isInEditMode()) {
            progress = 50;
        }
    }

    public RoundProgressBar(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (isInEditMode()) {
            progress = 50;
        }
    }

    /**
     * Allocates a new RectF on each call and draws from the origin, so both layers share a left
     * edge.
     */
    private void drawRoundRect(Canvas canvas, int color, int radius, int width, int height) {
        paint.setColor(color);
        canvas.drawRoundRect(new RectF(0, 0, width, height), radius, radius, paint);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width = getWidth();
        int height = getHeight();
        // A corner radius of half the height makes both ends fully round.
        int radius = height / 2;

        // 绘制背景色
        drawRoundRect(canvas, bgColor, radius, width, height);

        // 绘制进度色
        if (progress > 0) {
            // e.g. progress 30, max 100 and width 400 give 120; with max 0 the float division
            // gives infinity, which casts to Integer.MAX_VALUE.
            width = (int) (1.0f * progress / max * width);
            // Clamped to at least the height, so a small fill is still a full circle, and to at
            // most the view width; e.g. height 20 turns 4 into 20.
            width = Math.min(getWidth(), Math.max(width, getHeight()));
            drawRoundRect(canvas, color, radius, width, height);
        }
    }

    public RoundProgressBar setBgColor(int bgColor) {
        this.bgColor = bgColor;
        return this;
    }

    public RoundProgressBar setColor(int color) {
        this.color = color;
        return this;
    }

    public RoundProgressBar setMax(int max) {
        this.max = max;
        return this;
    }

    public RoundProgressBar setProgress(int progress) {
        this.progress = progress;
        return this;
    }
}
