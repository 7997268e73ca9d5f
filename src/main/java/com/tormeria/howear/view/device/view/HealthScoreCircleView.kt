package com.tormeria.howear.view.device.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View

/**
 * The watch dashboard's health score: a ring filled to the score (0 to 100) in the scene's colour
 * over a faint track, with the score written in the middle.
 */
class HealthScoreCircleView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private var score = 0
    private var color = Color.parseColor("#6C5CE7")
    private val density = resources.displayMetrics.density
    private val ringPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeWidth = 6 * density
        strokeCap = Paint.Cap.ROUND
    }
    private val textPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        textAlign = Paint.Align.CENTER
        textSize = 22 * density
        isFakeBoldText = true
    }
    private val oval = RectF()

    /** The score to show; kept within 0 to 100. */
    fun setScore(score: Int) {
        this.score = score.coerceIn(0, 100)
        invalidate()
    }

    /** The ring's and the number's colour. */
    fun setColor(color: Int) {
        this.color = color
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val half = ringPaint.strokeWidth / 2
        val size = minOf(width, height).toFloat()
        oval.set(half, half, size - half, size - half)
        ringPaint.color = Color.argb(40, Color.red(color), Color.green(color), Color.blue(color))
        canvas.drawArc(oval, 0f, 360f, false, ringPaint)
        ringPaint.color = color
        canvas.drawArc(oval, -90f, 360f * score / 100, false, ringPaint)
        textPaint.color = color
        val baseline = size / 2 - (textPaint.descent() + textPaint.ascent()) / 2
        canvas.drawText(score.toString(), size / 2, baseline, textPaint)
    }
}
