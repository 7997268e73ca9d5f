package com.tormeria.commonui.view

import android.content.Context
import android.util.AttributeSet
import androidx.core.widget.NestedScrollView
import com.necer.calendar.NCalendar

/**
 * The scrolling content under a calendar: scrolling it down folds the calendar's month to its week,
 * back at the top the month opens again (while the calendar's scrolling is on).
 */
class CanVerticallyScrollView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : NestedScrollView(context, attrs) {

    private var calendar: NCalendar? = null

    fun setCalendar(calendar: NCalendar) {
        this.calendar = calendar
    }

    override fun onScrollChanged(l: Int, t: Int, oldl: Int, oldt: Int) {
        super.onScrollChanged(l, t, oldl, oldt)
        calendar?.onChildScrolled(t)
    }
}
