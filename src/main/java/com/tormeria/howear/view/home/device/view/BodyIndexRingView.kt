/*
 * Draws a square ring gauge: a light full circle with a foreground arc on top whose length is
 * score out of 100, starting at twelve o'clock and running clockwise. Setting score or ringColor
 * triggers a redraw.
 */
package com.tormeria.howear.view.home.device.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View

class BodyIndexRingView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private val density = resources.displayMetrics.density
    private val bgPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeWidth = 5.5f * density
        color = Color.parseColor("#E8EAF0")
        strokeCap = Paint.Cap.ROUND
    }
    private val fgPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeWidth = 5.5f * density
        color = Color.parseColor("#4C8DFF")
        strokeCap = Paint.Cap.ROUND
    }
    private val rect = RectF()

    var score: Int? = 0
        set(value) {
            field = value
            invalidate()
        }

    var ringColor: Int = Color.parseColor("#4C8DFF")
        set(value) {
            field = value
            fgPaint.color = value
            invalidate()
        }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Spec modes are ignored: the smaller side wins, with a floor of 64dp. At density 2,
        // 300x200 px gives 200x200, while 100x80 gives 128x128.
        val size = minOf(
            MeasureSpec.getSize(widthMeasureSpec),
            MeasureSpec.getSize(heightMeasureSpec)
        ).coerceAtLeast((64 * density).toInt())
        setMeasuredDimension(size, size)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // Half the stroke plus 1dp keeps the round caps inside the view. At density 2 that is 5.5
        // + 2 = 7.5 px on each side.
        val inset = bgPaint.strokeWidth / 2f + density
        rect.set(inset, inset, width - inset, height - inset)

        // 背景圆环（浅灰）
        canvas.drawArc(rect, -90f, 360f, false, bgPaint)

        // 进度圆环
        val s = score
        if (s != null && s > 0) {
            // For example, score 75 sweeps 270°, and 150 is clamped to a full 360°. Null, zero and
            // negative scores draw only the background ring.
            val sweep = s.coerceIn(0, 100) / 100f * 360f
            canvas.drawArc(rect, -90f, sweep, false, fgPaint)
        }
    }
}
