/*
 * Draws a semicircular gauge: a pale half-arc track with an orange gradient arc over it, swept to
 * a share of the half circle. onSizeChanged builds the bounding rectangle and shader, and onDraw
 * draws nothing until that rectangle is set.
 */
package com.tormeria.howear.view.home.device.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.Shader
import android.util.AttributeSet
import android.view.View
import kotlin.math.min
import kotlin.ranges.coerceIn

/**
 * 半圆弧环，橙色渐变进度。
 */
class HomeV2DietArcView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : View(context, attrs, defStyleAttr) {

    /** 0f~1f；无数据时传 null */
    var progress: Float? = 0.72f
        set(value) {
            // Each assignment redraws, even if the value is unchanged.
            field = value
            invalidate()
        }

    private val density = resources.displayMetrics.density
    private val strokePx = 5.5f * density

    private val bgPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeWidth = strokePx
        color = Color.parseColor("#F3EBE4")
        strokeCap = Paint.Cap.ROUND
    }

    private val fgPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeWidth = strokePx
        strokeCap = Paint.Cap.ROUND
    }

    private val rect = RectF()

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Preferred size is 72×40 dp, limited by the parent through resolveSize; at density 2 this
        // asks for 144×80 px.
        val wDp = 72
        val hDp = 40
        val wPx = (wDp * density).toInt()
        val hPx = (hDp * density).toInt()
        setMeasuredDimension(
            resolveSize(wPx, widthMeasureSpec),
            resolveSize(hPx, heightMeasureSpec),
        )
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        if (w <= 0 || h <= 0) return
        val pad = strokePx / 2f
        val cx = w / 2f
        // The radius fits half the width and the height less one stroke, keeping round caps inside
        // the view; at 144×80 px with an 11 px stroke, pad is 5.5, r = min(66.5, 69) = 66.5 and cy
        // = 72.
        var r = min(cx - pad, h - strokePx)
        if (r < pad) r = pad
        val cy = pad + r
        rect.set(cx - r, cy - r, cx + r, cy + r)

        // The gradient runs from the arc's left edge to its right end at center height, so the
        // color shifts along the sweep.
        fgPaint.shader = LinearGradient(
            rect.left,
            rect.top,
            rect.right,
            rect.centerY(),
            intArrayOf(
                Color.parseColor("#FF6A12"),
                Color.parseColor("#FF8A3D"),
                Color.parseColor("#FFC08A"),
            ),
            floatArrayOf(0f, 0.45f, 1f),
            Shader.TileMode.CLAMP,
        )
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (rect.isEmpty) return

        canvas.drawArc(rect, 180f, 180f, false, bgPaint)

        val p = progress
        if (p != null && p > 0f) {
            // The arc starts at 180° and runs clockwise over the top; progress 0.72 sweeps 129.6°,
            // and values above 1 stop at the full half circle.
            canvas.drawArc(rect, 180f, 180f * p.coerceIn(0f, 1f), false, fgPaint)
        }
    }
}
