package com.tormeria.commonui.chart

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

/**
 * Where a time falls on the charts' x axes. Times are in seconds, read in the device's time zone.
 * A day chart counts minutes (0..1439) or hours (0..23), a week chart days Monday 1 to Sunday 7,
 * a month chart days 1 to the month's length, a year chart months 1 to 12.
 */
object ChartUtils {

    private fun calendar(time: Long): Calendar = Calendar.getInstance().apply { timeInMillis = time * 1000 }

    /** The minute of the day: 00:00 is 0, 23:59 is 1439. */
    @JvmStatic
    fun timeToIndex(time: Long): Int = calendar(time).let { it[Calendar.HOUR_OF_DAY] * 60 + it[Calendar.MINUTE] }

    /** The hour of the day, 0..23. */
    @JvmStatic
    fun timeToIndexHour(time: Long): Int = calendar(time)[Calendar.HOUR_OF_DAY]

    /** The day of the week, Monday 1 to Sunday 7. */
    @JvmStatic
    fun timeToIndexFromWeek(time: Long): Int = (calendar(time)[Calendar.DAY_OF_WEEK] + 5) % 7 + 1

    /** The day of the month, 1..31. */
    @JvmStatic
    fun timeToIndexFromMonth(time: Long): Int = calendar(time)[Calendar.DAY_OF_MONTH]

    /** The month of the year, 1..12. */
    @JvmStatic
    fun timeToIndexFromYear(time: Long): Int = calendar(time)[Calendar.MONTH] + 1

    /** How many days the month of time has. */
    @JvmStatic
    fun getDayCount(time: Long): Int = calendar(time).getActualMaximum(Calendar.DAY_OF_MONTH)

    /** Midnight of the Monday that starts time's week, in seconds. */
    @JvmStatic
    fun getWeekFirst(time: Long): Long {
        val c = calendar(time)
        c.add(Calendar.DAY_OF_MONTH, -(timeToIndexFromWeek(time) - 1))
        c[Calendar.HOUR_OF_DAY] = 0
        c[Calendar.MINUTE] = 0
        c[Calendar.SECOND] = 0
        c[Calendar.MILLISECOND] = 0
        return c.timeInMillis / 1000
    }

    /** The date of time as "yyyy/MM/dd". */
    @JvmStatic
    fun getDayFromTime(time: Long): String = SimpleDateFormat("yyyy/MM/dd", Locale.ENGLISH).format(calendar(time).time)

    @JvmStatic
    fun getYearFromTime(time: Long): Int = calendar(time)[Calendar.YEAR]

    /**
     * The value mirrored within min..max, for charts drawn upside down: min gives max, max gives
     * min (60..100: 70 gives 90).
     */
    @JvmStatic
    fun reverseWithinRange(value: Int, min: Int, max: Int): Int = min + max - value
}
