/*
 * Draws a 270° ring gauge with a gap at the bottom: a background arc, and a colored arc on top
 * whose sweep is proportional to process out of 100. onSizeChanged fits the oval inside the view
 * and rebuilds the background path. onDraw paints both layers, and setProcess animates process up
 * from zero.
 */
package com.tormeria.commonui.view

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import com.tormeria.commonui.utils.UIHelper

class ArcProcessView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = -1
):View(context, attrs, defStyleAttr) {

    private var mViewWidth = 0
    private var mViewHeight = 0

    private var process = 0f

    private val mBgPaint = Paint()
    private val mProcessPaint = Paint()

    private val lineWidth=UIHelper.dp2px(10f);


    /**
     * Read on every onDraw, so assigning a new color takes effect at the next redraw.
     */
    var color=Color.parseColor("#8793FF")
    private val maxProcess = 100f

    /**
     * Publicly writable, but onSizeChanged overwrites it with the inset bounds whenever the size
     * changes.
     */
    var drawContent = RectF()

    private val bgPath= Path()

    init {
        mBgPaint.color = Color.parseColor("#D0D5FF")
        // 设置线头为圆角
        mBgPaint.strokeCap = Paint.Cap.ROUND
        mBgPaint.style = Paint.Style.STROKE
        mBgPaint.strokeWidth = lineWidth.toFloat()

        mProcessPaint.strokeCap = Paint.Cap.ROUND
        mProcessPaint.style = Paint.Style.STROKE
        mProcessPaint.strokeWidth = lineWidth.toFloat()

    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        mViewWidth = w
        mViewHeight = h
        // 圆弧的画笔宽度，为防止由于画笔的宽度导致绘制不完整，设定一个padding值
        val padding = lineWidth / 2
        // The inset applies on all four sides, so a view that is not square gets an elliptical
        // arc.
        drawContent[padding.toFloat(), padding.toFloat(), (w - padding).toFloat()] = (h - padding).toFloat()
        bgPath.reset()
        // Starting at 135° (lower left) and sweeping 270° clockwise ends at 45° (lower right),
        // leaving the 90° gap at the bottom.
        bgPath.addArc(drawContent,135f,270f)
    }


    override fun onDraw(canvas: Canvas) {
        mProcessPaint.setColor(color)
        canvas.drawPath(bgPath, mBgPaint)
        // process 50 gives a 135° sweep that ends at the top center; values above 100 are not
        // clamped.
        val sweepAngle = (process* 270f / maxProcess);
        canvas.drawArc(
            drawContent,
            135f,
            sweepAngle, // 进度条
            false,
            mProcessPaint)
    }

    val anim = ValueAnimator()
    /**
     * Restarts from 0 on every call; clearing listeners first keeps a single writer of process
     * when calls overlap.
     */
    fun setProcess(process: Float) {
        anim.removeAllUpdateListeners()
        anim.duration=500
        anim.setFloatValues(0f,process)
        anim.addUpdateListener {
            this.process = it.animatedValue as Float
            invalidate()
        }
        anim.start()
    }
}
