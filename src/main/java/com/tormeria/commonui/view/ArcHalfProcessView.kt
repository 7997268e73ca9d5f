/*
 * Draws a half-ring gauge: a background arc over the top half of an oval, with a colored arc on
 * top whose sweep is proportional to process out of 100. onSizeChanged sizes the shared oval and
 * rebuilds the background path, and onDraw paints both layers from that oval. setProcess animates
 * process from zero to the target over 500 ms.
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
import androidx.core.content.ContextCompat
import com.tormeria.commonui.utils.UIHelper

class ArcHalfProcessView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = -1
):View(context, attrs, defStyleAttr) {

    private var mViewWidth = 0
    private var mViewHeight = 0

    private var process = 0f

    private val mBgPaint = Paint()
    private val mProcessPaint = Paint()

    /**
     * Stroke width in pixels; half of it is used as the inset, so the rounded stroke is not cut
     * off at the view's edges.
     */
    private val lineWidth=UIHelper.dp2px(18f);

    private var color= Color.parseColor("#FF7300")
    private val maxProcess = 100f

   private var drawContent = RectF()

    private val bgPath= Path()

    init {
        mBgPaint.color = Color.parseColor("#F5F5F5")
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
        // 半圆弧的画笔宽度，为防止由于画笔的宽度导致绘制不完整，设定一个padding值
        val padding = lineWidth / 2
        // The oval is inset by half the stroke on the left, top and right, but its bottom is w
        // rather than the height; with w = 400 and a 54 px stroke it spans 27,27 to 373,400.
        drawContent[padding.toFloat(), padding.toFloat(), (w - padding).toFloat()] = w.toFloat()
        bgPath.reset()
        // Android angles run clockwise from 3 o'clock, so starting at 180° and sweeping 180°
        // traces the upper half from left to right.
        bgPath.addArc(drawContent,180f,180f)
    }


    override fun onDraw(canvas: Canvas) {
        mProcessPaint.setColor(color)
        canvas.drawPath(bgPath, mBgPaint)
        // process 50 gives a 90° sweep that ends at the top; nothing clamps process, so values
        // above 100 sweep past the right end.
        val sweepAngle = (process* 180f / maxProcess);
        canvas.drawArc(
            drawContent,
            180f,
            sweepAngle, // 进度条
            false,
            mProcessPaint)
    }

    /**
     * Both arguments are color resource ids, not color ints. Nothing is invalidated here, so the
     * change appears on the next redraw.
     */
    fun setColor(bgColor:Int,coloring:Int){
        this.color= ContextCompat.getColor(context,coloring)
        mBgPaint.color= ContextCompat.getColor(context,bgColor)
    }



    val anim = ValueAnimator()
    fun getProcess():Float{
        return process
    }
    /**
     * Each call restarts from 0 rather than from the current value. Old listeners are removed
     * first, so only one listener writes process and calls invalidate each frame.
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
