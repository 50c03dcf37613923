/*
 * Draws one dot per list entry, evenly spaced between the padded edges and centred vertically,
 * with a grey line from the first dot to the last. addPointList copies the entries and redraws.
 */
package com.velvera.live.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * A row of dots spread evenly over the width and joined by a line; each dot has the color
 * (a color resource) of its LPoint, e.g. one dot per recent match result.
 */
public class LinePointView extends View {

    private final List<LPoint> points = new ArrayList<>();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float density = getResources().getDisplayMetrics().density;

    public LinePointView(Context context) {
        super(context);
    }

    public LinePointView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Replaces the dots.
     */
    public final void addPointList(List<LPoint> list) {
        points.clear();
        if (list != null) points.addAll(list);
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = resolveSize((int) (12 * density), heightMeasureSpec);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int count = points.size();
        if (count == 0) return;
        // The radius is 4dp, or half the height if the view is shorter. Dot centres stay one
        // radius inside the padding, so the end dots are not clipped.
        float radius = Math.min(getHeight() / 2f, 4 * density);
        float cy = getHeight() / 2f;
        float left = getPaddingLeft() + radius;
        float right = getWidth() - getPaddingRight() - radius;
        // e.g. 5 dots between 20px and 420px give a step of 100, with centres at 20, 120, 220, 320
        // and 420. A single dot is centred in the full width instead.
        float step = count > 1 ? (right - left) / (count - 1) : 0;
        paint.setStrokeWidth(density);
        paint.setColor(0xFFDDDDDD);
        if (count > 1) canvas.drawLine(left, cy, right, cy, paint);
        for (int i = 0; i < count; i++) {
            LPoint point = points.get(i);
            // A null entry draws a grey dot, the same color as the line.
            paint.setColor(point != null ? ContextCompat.getColor(getContext(), point.color) : 0xFFDDDDDD);
            canvas.drawCircle(count > 1 ? left + step * i : getWidth() / 2f, cy, radius, paint);
        }
    }
}
