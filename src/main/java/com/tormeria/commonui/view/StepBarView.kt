/*
 * Draws seven rounded vertical bars, each a grey track with a blue fill proportional to its
 * entry's value against the largest value, and a weekday letter centred below. setData fills
 * dataList and redraws, and onSizeChanged sets the horizontal pitch that onDraw uses. Bar height
 * is a fixed 30dp, not the view height.
 */
package com.tormeria.commonui.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import com.tormeria.commonui.utils.DrawTextUtils
import com.tormeria.commonui.utils.UIHelper
import java.util.Calendar

class StepBarView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    style: Int = -1
) : View(context, attrs, style) {

    private var mViewWidth = 0f
    private var mViewHeight = 0f
    private var barWidth = UIHelper.dp2px(6f).toFloat()
    private var barHeight = UIHelper.dp2px(30f).toFloat()
    //距离横向底边 结束y点距离底部的距离
    private var dp4 = UIHelper.dp2px(4f).toFloat()
    private val barCount = 7
    private var spacing = 0f
    private val barPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val textPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private var bgColor = Color.parseColor("#EEEEEE")
    private var textColor = Color.parseColor("#333333")
    private var barColor = Color.parseColor("#4093FF")
    private val dataList = ArrayList<Entity>()

    init {
        barPaint.style = Paint.Style.FILL
        barPaint.strokeWidth = barWidth
        barPaint.strokeCap = Paint.Cap.ROUND
        textPaint.textSize = UIHelper.dp2px(9f).toFloat()
        textPaint.color = textColor
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        mViewWidth = w.toFloat()
        mViewHeight = h.toFloat()
        // Pitch between bar centres, so the first centre sits at barWidth/2 and the seventh at
        // width - barWidth/2; e.g. width 300px and barWidth 6px give (300-42)/6 + 6 = 49, with
        // centres at 3, 52, …, 297.
        spacing = (mViewWidth - barCount * barWidth) / (barCount - 1) + barWidth
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // The largest value sets the scale; an empty list or a non-positive maximum falls back to
        // 100, so the division below never uses zero or flips sign.
        var max = dataList.map { it.value }.maxOrNull() ?: 100f
        if (max <= 0f) {
            max = 100f
        }
        //x轴 单位1f
        val startDefaultX = barWidth / 2
        //Y轴 单位1f
        val startDefaultY = barHeight - barWidth / 2
        dataList.forEachIndexed { index, entity ->
            val startX = startDefaultX + spacing * index
            barPaint.color = bgColor
            canvas.drawLine(startX, startDefaultX, startX, startDefaultY, barPaint)
            // Zero or negative values draw only the grey track.
            if (entity.value > 0) {
                barPaint.color = barColor
                // endY is the unfilled part of the track: value = max gives 0, so the fill starts
                // at the track top, and value = max/2 gives half of startDefaultY.
                val endY = startDefaultY - entity.value / max * startDefaultY
                canvas.drawLine(startX, startDefaultX + endY, startX, startDefaultY, barPaint)
            }
            val dayOfWeek = getWeekOfDate(entity.time)
            val textHeight = DrawTextUtils.getTextHeight(textPaint)
            val textWidth = DrawTextUtils.getTextWidth(dayOfWeek, textPaint)
            canvas.drawText(
                dayOfWeek,
                startX - textWidth / 2,
                startDefaultY + dp4 + textHeight,
                textPaint
            )
        }
    }

    private fun getWeekOfDate(time: Long): String {
        val weekOfDaysStr = arrayOf("S", "M", "T", "W", "T", "F", "S")
        val calendar = Calendar.getInstance()
        // time is in seconds; Calendar uses the default time zone, so the letter is the local
        // weekday.
        calendar.timeInMillis = time * 1000
        // DAY_OF_WEEK runs from 1 (Sunday) to 7 (Saturday), giving indices 0..6 into the letters.
        val dayIndex = calendar.get(Calendar.DAY_OF_WEEK) - 1
        return weekOfDaysStr[if (dayIndex < 0) 0 else dayIndex]
    }

    fun setData(list: List<Entity>) {
        dataList.clear()
        // Replaces the list and redraws. Entries past index 6 land outside the view width.
        dataList.addAll(list)
        invalidate()
    }

    /**
     * value sets the fill proportion; time is a timestamp in seconds.
     */
    class Entity(val value: Float, val time: Long)

}
