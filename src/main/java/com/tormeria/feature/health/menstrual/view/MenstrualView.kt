package com.tormeria.feature.health.menstrual.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import com.tormeria.common.storage.model.MenstrualEntity

/**
 * The home menstrual card's small chart: the current cycle as one bar a day, from the last period
 * start (startTime, seconds) for [MenstrualEntity.cycle] days, the period's days
 * ([MenstrualEntity.severalDay]) in the period colour, today's bar taller.
 */
class MenstrualView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    View(context, attrs) {

    private val periodPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.parseColor("#FF5C8A") }
    private val otherPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.parseColor("#FFD6E2") }
    private val bar = RectF()
    private var entity: MenstrualEntity? = null

    fun setData(entity: MenstrualEntity) {
        this.entity = entity
        invalidate()
    }

    /** Today's day in the current cycle, 0 the period's first day; -1 before the start. */
    private fun todayInCycle(entity: MenstrualEntity): Int {
        val days = ((System.currentTimeMillis() / 1000 - entity.startTime) / DAY_SECONDS).toInt()
        return if (days < 0) -1 else days % entity.cycle
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val height = resolveSize((HEIGHT_DP * resources.displayMetrics.density).toInt(), heightMeasureSpec)
        setMeasuredDimension(getDefaultSize(suggestedMinimumWidth, widthMeasureSpec), height)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val entity = entity ?: return
        if (entity.cycle <= 0) return
        val today = todayInCycle(entity)
        val slot = width.toFloat() / entity.cycle
        val gap = slot * 0.2f
        for (day in 0 until entity.cycle) {
            val top = if (day == today) 0f else height * 0.3f
            bar.set(day * slot + gap / 2, top, (day + 1) * slot - gap / 2, height.toFloat())
            canvas.drawRoundRect(bar, gap, gap, if (day < entity.severalDay) periodPaint else otherPaint)
        }
    }

    private companion object {
        const val DAY_SECONDS = 24 * 60 * 60L
        const val HEIGHT_DP = 16
    }
}
