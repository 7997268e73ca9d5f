package com.tormeria.commonui.calendar

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import com.necer.calendar.NCalendar
import com.necer.painter.CalendarPainter
import org.joda.time.LocalDate

/**
 * Draws the schedule calendar's days: the day number (the selected day on a filled circle, today in
 * the accent colour, other months' days grey), a dot under each day of [setPointList], and, stretched,
 * the day's entries of [setStretchStrData] as title bars on their colours.
 */
class CustomerInnerPainter(private val calendar: NCalendar) : CalendarPainter {

    private val density = calendar.resources.displayMetrics.density
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { textAlign = Paint.Align.CENTER }
    private var pointList: List<String> = emptyList()
    private var stretchData: Map<String, List<CalendarStretchData>> = emptyMap()

    /** The days (LocalDate.toString()) that hold entries. */
    fun setPointList(list: List<String>) {
        pointList = list
        calendar.notifyCalendar()
    }

    /** Each day's entries, keyed by LocalDate.toString(). */
    fun setStretchStrData(data: Map<String, List<CalendarStretchData>>) {
        stretchData = data
        calendar.notifyCalendar()
    }

    override fun onDrawDay(
        canvas: Canvas, rect: RectF, date: LocalDate, inMonth: Boolean, selected: Boolean, today: Boolean, stretched: Boolean,
    ) {
        val key = date.toString()
        val numberY = if (stretched) rect.top + 18 * density else rect.centerY()
        if (selected) {
            paint.color = ACCENT
            canvas.drawCircle(rect.centerX(), numberY - 5 * density, 15 * density, paint)
        }
        paint.textSize = 15 * density
        paint.color = when {
            selected -> Color.WHITE
            !inMonth -> GREY
            today -> ACCENT
            else -> TEXT
        }
        canvas.drawText(date.dayOfMonth.toString(), rect.centerX(), numberY, paint)
        if (!stretched) {
            if (key in pointList) {
                paint.color = if (selected) Color.WHITE else ACCENT
                canvas.drawCircle(rect.centerX(), numberY + 8 * density, 2 * density, paint)
            }
            return
        }
        var top = numberY + 8 * density
        paint.textSize = 10 * density
        stretchData[key].orEmpty().forEach { entry ->
            if (top + 14 * density > rect.bottom) return
            paint.color = entry.backgroundColor
            canvas.drawRect(rect.left + density, top, rect.right - density, top + 14 * density, paint)
            paint.color = entry.textColor
            val title = entry.title.orEmpty()
            val fit = paint.breakText(title, true, rect.width() - 4 * density, null)
            canvas.drawText(title, 0, fit, rect.centerX(), top + 11 * density, paint)
            top += 16 * density
        }
    }

    private companion object {
        const val ACCENT = 0xFF329DFD.toInt()
        const val TEXT = 0xFF333333.toInt()
        const val GREY = 0xFF999999.toInt()
    }
}
