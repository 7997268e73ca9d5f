package com.tormeria.feature.user.goals.bean

/**
 * A day cell of the clock-in calendar: type 0 a padding or future day, 1 a past day without a
 * clock-in, 2 a day clocked in; content is the day of the month, timeStamp the day's start (seconds).
 */
class CalendarClockInDetailBean {
    var type: Int = 0
    var content: String = ""
    var timeStamp: Long = 0
}
