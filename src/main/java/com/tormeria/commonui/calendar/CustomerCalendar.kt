package com.tormeria.commonui.calendar

import android.content.Context
import android.util.AttributeSet
import com.necer.calendar.NCalendar

/** The schedule calendar: the month calendar drawn by [CustomerInnerPainter]. */
class CustomerCalendar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : NCalendar(context, attrs) {
    init {
        calendarPainter = CustomerInnerPainter(this)
    }
}
