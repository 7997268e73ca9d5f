package com.tormeria.feature.user.goals.bean

/** One month of a goal's clock-in calendar: the month's first day (seconds) and its day cells. */
class CalendarClockInBean {
    var month: Long = 0
    var detailList: List<CalendarClockInDetailBean> = emptyList()
}
