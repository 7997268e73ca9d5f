package com.tormeria.commonui.view

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView
import java.text.DateFormatSymbols

/** The week-day names over a calendar, Sunday first as the calendar's weeks. */
class WeekBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : LinearLayout(context, attrs) {
    init {
        orientation = HORIZONTAL
        val names = DateFormatSymbols.getInstance().shortWeekdays
        (1..7).forEach { day ->
            addView(TextView(context).apply {
                text = names[day]
                gravity = Gravity.CENTER
                setTextColor(0xFF999999.toInt())
            }, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        }
    }
}
