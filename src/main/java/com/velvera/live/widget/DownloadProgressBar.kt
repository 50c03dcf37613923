/*
 * Draws a horizontal bar whose filled part shows progress against a maximum. Each setter stores
 * its value and invalidates the view, so the next draw uses it. Drawing paints the whole grey
 * track first and then the blue fill over it from the left.
 */
package com.velvera.live.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View

/**
 * The download bar of the update dialog: a grey track filled from the left in the share
 * progress / maxProgress (both as the dialog passes them, e.g. 0.0..1.0).
 */
class DownloadProgressBar @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : View(context, attrs) {

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private var progress = 0.0
    private var maxProgress = 1.0

    fun setProgress(progress: Double) {
        this.progress = progress
        invalidate()
    }

    fun setMaxProgress(maxProgress: Double) {
        this.maxProgress = maxProgress
        invalidate()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // A wrap_content height gets a 6dp bar.
        val height = (6 * resources.displayMetrics.density).toInt()
        setMeasuredDimension(
            getDefaultSize(suggestedMinimumWidth, widthMeasureSpec),
            resolveSize(height, heightMeasureSpec)
        )
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        paint.color = 0xFFE0E0E0.toInt()
        canvas.drawRect(0f, 0f, width.toFloat(), height.toFloat(), paint)
        // A maximum of zero or less draws no fill and avoids dividing by it. Otherwise the share
        // is clamped to 0..1, e.g. 0.3 of 0.5 fills 0.6 of the width, and 2.0 of 1.0 fills all of
        // it.
        val share = if (maxProgress > 0) (progress / maxProgress).coerceIn(0.0, 1.0) else 0.0
        paint.color = 0xFF3F7BF5.toInt()
        canvas.drawRect(0f, 0f, (width * share).toFloat(), height.toFloat(), paint)
    }
}
