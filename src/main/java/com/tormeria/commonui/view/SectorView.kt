/*
 * Draws a ring chart in which each entry with positive progress becomes a coloured arc, starting
 * at 45 degrees and separated by small gaps. setData filters the entries and works out the angle
 * shared among the arcs, and onDraw then lays the arcs end to end.
 */
package com.tormeria.commonui.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import com.tormeria.commonui.utils.UIHelper

/**
 * 环形占比视图
 */
class SectorView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    style: Int = -1
) : View(context, attrs, style) {
    class Bean(val progress: Int, val type: String, val color: Int)

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    /**
     * Stroke width; the arcs' bounding rect is inset by half of it so the stroke stays inside the
     * view.
     */
    private var lineWidth = UIHelper.dp2px(15f).toFloat()

    private var mViewWidth = 0
    private var mViewHeight = 0
    private val startAngle = 45f
    private var totalAngle = 360f //总角度(整体 - 间隔)
    private val gapAngle = 2f //间隔
    private val datas = mutableListOf<Bean>()

    init {
        paint.color = Color.BLUE
        paint.style = Paint.Style.STROKE
        paint.strokeWidth = lineWidth
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        mViewWidth = w
        mViewHeight = h
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (datas.isNotEmpty()) {
            val rect = RectF(
                lineWidth / 2, lineWidth / 2,
                mViewWidth - lineWidth / 2, mViewHeight - lineWidth / 2
            )
            var startProgress = 0f
            datas.forEachIndexed { index, bean ->
                paint.color = bean.color
                val progress = bean.progress
                //实际画的角度
                val sweepAngle = totalAngle / 100 * progress
                canvas.drawArc(rect, startAngle + startProgress, sweepAngle, false, paint)
                startProgress += sweepAngle
                // No gap is added after the last arc.
                if (index != datas.size - 1)
                    startProgress += gapAngle
            }
        }

    }

    fun setData(list: List<Bean>) {
        datas.clear()
        val tempList = mutableListOf<Bean>()
        list.forEach {
            // Entries with zero or negative progress are dropped, so they draw no arc and take no
            // gap.
            if (it.progress > 0)
                tempList.add(it)
        }
        datas.addAll(tempList)
        totalAngle = if (datas.size > 1)
            360f - datas.size * gapAngle
        else
            360f

        invalidate()
    }
}
