/*
 * Draws a small progress ring: a gray circle as the track and a white arc over it that sweeps
 * clockwise from twelve o'clock by current out of max. SetCurrent redraws at once, while SetMax
 * only stores the limit for the next draw.
 */
package com.tormeria.commonui.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View

import com.tormeria.commonui.utils.UIHelper

class PublishCircleProgressView @JvmOverloads constructor(
    context: Context?,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {
    companion object {
        private const val TAG = "PublishCircleProgressView"
    }

    private var max = 100
    private var current = 1
    private val arcWidth = UIHelper.dp2px(2f).toFloat()
    private val width = UIHelper.dp2px(18f).toFloat()

    private val paint = Paint()
    private lateinit var canvas: Canvas
    private val rectF = RectF()
    private val rect = Rect()

    init {
        paint.isAntiAlias = true // 抗锯齿
    }

    fun SetCurrent(c: Int) {
        current = c
        invalidate()
    }

    fun SetMax(max: Int) {
        this.max = max
    }

    override fun onDraw(canvas: Canvas) {
        this.canvas = canvas
        super.onDraw(canvas)
        paint.style = Paint.Style.STROKE // 空心圆风格
        /**
         * 绘制背景圆
         */
        paint.strokeWidth = arcWidth // 圆弧厚度
        paint.color = Color.GRAY
        canvas.drawCircle(width / 2f, width / 2f, width / 2f - arcWidth, paint) // 画灰色底圆
        /**
         * 绘制前面的弧形
         */
        paint.color = Color.WHITE
        // The rectangle is inset by arcWidth on every side, so its half-size equals the gray
        // circle's radius and the white arc lies exactly over it.
        rectF.set(
            arcWidth,
            arcWidth,
            width - arcWidth,
            width - arcWidth
        ) // 根据前面那个圆设置需要画的弧的矩形参数
        // The sweep is computed in integer math and truncates; current 37 with max 100 gives 13320
        // / 100 = 133 degrees.
        canvas.drawArc(rectF, -90f, (current * 360 / max).toFloat(), false, paint)
    }
}
