package com.tormeria.module.ai.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.util.AttributeSet
import android.view.View
import kotlin.math.PI
import kotlin.math.sin

/**
 * The recording wave of the interpretation screens: a sine line across the view whose amplitude
 * follows the last level given to setDecibel (0..100, clamped), moving while the animation runs.
 * setDecibel may be called from the recorder's thread.
 */
class WaveLineView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : View(context, attrs) {

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeWidth = 2 * resources.displayMetrics.density
        color = Color.GRAY
    }
    private val path = Path()

    @Volatile
    private var level = 0
    private var phase = 0f
    private var running = false

    private val frame = object : Runnable {
        override fun run() {
            if (!running) return
            phase += 0.3f
            invalidate()
            postDelayed(this, 40)
        }
    }

    /** Starts from a flat line. */
    fun initMice() {
        level = 0
        phase = 0f
        invalidate()
    }

    fun setLineColor(color: Int) {
        paint.color = color
        invalidate()
    }

    fun setDecibel(db: Int) {
        level = db.coerceIn(0, 100)
        postInvalidate()
    }

    fun startAnim() {
        if (running) return
        running = true
        post(frame)
    }

    fun stopAnim() {
        running = false
        removeCallbacks(frame)
        level = 0
        invalidate()
    }

    fun destroy() {
        stopAnim()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        stopAnim()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val w = width.toFloat()
        val mid = height / 2f
        val amplitude = mid * level / 100f
        path.reset()
        path.moveTo(0f, mid)
        var x = 0f
        while (x <= w) {
            path.lineTo(x, mid + amplitude * sin(2 * PI * x / w * 2 + phase).toFloat())
            x += 4f
        }
        canvas.drawPath(path, paint)
    }
}
