/*
 * Date helpers on millisecond timestamps using the default Calendar, time zone and locale. Most of
 * them load the timestamp into a Calendar and read one field. getLastDayOfTheMonth combines
 * getCurrentDayIntoMonth, getMonthOfDay and addDay. getCurrentDayZeroTime gets local midnight by
 * formatting the timestamp to a date-only string and parsing it back. Each formatting call builds
 * its own SimpleDateFormat.
 */
package com.evnovio.kutil

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date

/**
*
*
* @Desc:加减天数，获取当天零点到当前时间(精确到分钟)的毫秒数，获取当天零点时间，获取当天星期几，获取当天是本月的第几日，
* 返回当天到月底剩余天数的时间，获取月天数，对于所传入的天数，实现天数上的加减操作，时间格式化
*
*/
object TimeUtils {
    /**
     * Milliseconds since midnight at minute precision, dropping seconds and milliseconds. For
     * 14:35:50, (14*60+35)*60000 gives 52,500,000. The largest value, 86,340,000, fits in Int.
     */
    fun getCurrentDayAgoTime(calendarTime: Long): Long {
        val c = Calendar.getInstance()
        c.clear()
        c.timeInMillis = calendarTime
        val hour = c.get(Calendar.HOUR_OF_DAY) * 60
        val minute = c.get(Calendar.MINUTE)
        return ((hour + minute) * 60 * 1000).toLong()
    }

    fun getCurrentDayZeroTime(calendarTime: Long): Long? {
        // Returns null if parsing fails.
        return string2Data(calendarTime.toTimeString("yyyy-MM-dd"), "yyyy-MM-dd")
    }

    fun getWeek(calendarTime: Long): Int {
        val c = Calendar.getInstance()
        c.timeInMillis = calendarTime
        // Calendar counts Sunday as 1 through Saturday as 7. This maps the result to Monday 1
        // through Sunday 7, with Sunday's 0 becoming 7.
        val week = c[Calendar.DAY_OF_WEEK] - 1
        return if (week == 0) 7 else week
    }


    fun getCurrentDayIntoMonth(calendarTime: Long): Int {
        val c = Calendar.getInstance()
        c.clear()
        c.timeInMillis = calendarTime
        return c[Calendar.DAY_OF_MONTH]
    }

    /**
     * 返回当天到月底剩余天数的时间
     */
    fun getLastDayOfTheMonth(time: Long): Long {
        val c = Calendar.getInstance()
        c.clear()
        c.timeInMillis = time
        // For 10 March, day is 10 and the month has 31 days, so 21 days are added, giving 31 March
        // at the same time of day.
        val day = getCurrentDayIntoMonth(time)
        // Calendar.MONTH is zero-based, so 1 is added to give the 1–12 that getMonthOfDay expects.
        val monthDay = getMonthOfDay(c[Calendar.YEAR], c[Calendar.MONTH] + 1)
        c.clear()
        c.timeInMillis = System.currentTimeMillis()
        return addDay(time, monthDay - day)
    }

    /**
     * 获取月天数
     */
    fun getMonthOfDay(year: Int, month: Int): Int {
        val monthDay: Int
        // Gregorian leap rule: 2024 and 2000 are leap years, 1900 is not. A month outside 1–12
        // falls into the else branch and gets 29 or 28.
        monthDay = if (year % 4 == 0 && year % 100 != 0 || year % 400 == 0) {
            when (month) {
                1, 3, 5, 7, 8, 10, 12 -> 31
                4, 6, 9, 11 -> 30
                else -> 29
            }
        } else {
            when (month) {
                1, 3, 5, 7, 8, 10, 12 -> 31
                4, 6, 9, 11 -> 30
                else -> 28
            }
        }
        return monthDay
    }

    /**
     * 对于所传入的天数，实现天数上的加减操作。
     */
    fun addDay(currentTime: Long, day: Int): Long {
        val calendar = Calendar.getInstance()
        calendar.timeInMillis = currentTime
        // Calendar is lenient by default, so an overflowing day rolls over: 30 Jan plus 5 gives 4
        // Feb, and a negative day goes back into earlier months.
        calendar[Calendar.DAY_OF_MONTH] = calendar[Calendar.DAY_OF_MONTH] + day
        return calendar.timeInMillis
    }


    /**
     * 格式化时间
     */
    fun toString(date: Date,type: String = "yyyy-MM-dd HH:mm:ss"): String {
        // An invalid pattern throws IllegalArgumentException.
        val fmt = SimpleDateFormat(type)
        return fmt.format(date)
    }

    fun Long.toTimeString(type: String = "yyyy-MM-dd HH:mm:ss"): String {
        val fmt = SimpleDateFormat(type)
        val date = Date(this)
        return fmt.format(date)
    }

    fun string2Data(dateString: String, Type: String = "yyyy-MM-dd HH:mm:ss"): Long? {
        // Both a bad pattern and an unparseable string give null.
        var date = try {
            val sdf = SimpleDateFormat(Type)
            sdf.parse(dateString)
        } catch (e: Exception) {
            null
        }
        return date?.time
    }

    /**
     * Returns a one-entry map from a truncated amount to the largest unit that fits: under 1000 ms
     * gives MS, under a minute gives S, under an hour gives M, otherwise H. For example, 90,000
     * maps to 1 with "M", and 7,300,000 maps to 2 with "H".
     */
    fun time2MaxUtil(timestamp: Long): HashMap<Int, String> {
        val map = HashMap<Int, String>()
        if (timestamp < 1000) {//不到一秒
            map[timestamp.toInt()] = "MS"
        } else if (timestamp < 1000 * 60) {//不到一分钟
            map[(timestamp / 1000).toInt()] = "S"
        } else if (timestamp < 1000 * 60 * 60) {//不到一时
            map[(timestamp / 1000 / 60).toInt()] = "M"
        } else {//按小时计
            map[(timestamp / 1000 / 60 / 60).toInt()] = "H"
        }
        return map
    }

}
