/*
 * Converts a duration string such as "P1DT2H30M" into a total number of seconds. After an optional
 * leading "P" is dropped, the day count before any "T" is read first, then weeks, hours, minutes
 * and seconds are each cut off the front of the remaining text in that order. Each step returns
 * early once its letter ends the string. For example, "P1DT2H30M" gives days 1, hours 2 and
 * minutes 30, which is 86400 + 7200 + 1800 = 95400.
 */
package com.tormeria.common.utils

object ScheduleUtil {
    fun parseDuration(duration: String): Int {
        var duration = duration
        var seconds = 0
        var minutes = 0
        var hours = 0
        var days = 0
        var weeks = 0
        try {
            // Inputs under three characters, such as "PT" or "5S", return 0 without being parsed.
            if (duration.length < 3) {
                return 0
            }
            if (duration.startsWith("P")) {
                duration = duration.substring(1)
            }
            // "T" separates the date part from the time part, and days are read only when the
            // character just before "T" is 'D'.
            val timeIndex = duration.indexOf("T")
            if (timeIndex >= 0) {
                if (timeIndex > 0 && duration[timeIndex - 1] == 'D'){
                    days = duration.substring(0, timeIndex - 1).toInt()
                }else{
                    days = 0
                }
                // A trailing "T" leaves no time part, so only the day total is returned.
                if (timeIndex != duration.length - 1) {
                    duration = duration.substring(timeIndex + 1)
                } else {
                    return seconds + minutes * 60 + hours * 60 * 60 + days * 24 * 60 * 60 + weeks * 7 * 24 * 60 * 60
                }
            } else {
                // Without a "T", a leading day count such as "3D" is still accepted.
                val dayIndex = duration.indexOf("D")
                if (dayIndex > 0) {
                    days = duration.substring(0, dayIndex).toInt()
                    if (dayIndex != duration.length - 1) {
                        duration = duration.substring(dayIndex + 1)
                    } else {
                        return seconds + minutes * 60 + hours * 60 * 60 + days * 24 * 60 * 60 + weeks * 7 * 24 * 60 * 60
                    }
                } else {
                    days = 0
                }
            }
            // Weeks are read from whatever text is left after the day and "T" handling, so "P2W"
            // yields 2 * 604800 = 1209600.
            val weekIndex = duration.indexOf("W")
            if (weekIndex > 0) {
                weeks = duration.substring(0, weekIndex).toInt()
                if (weekIndex == duration.length - 1) {
                    return seconds + minutes * 60 + hours * 60 * 60 + days * 24 * 60 * 60 + weeks * 7 * 24 * 60 * 60
                }
                duration = duration.substring(weekIndex + 1)
            }
            val hourIndex = duration.indexOf("H")
            if (hourIndex > 0) {
                hours = duration.substring(0, hourIndex).toInt()
                if (hourIndex == duration.length - 1) {
                    return seconds + minutes * 60 + hours * 60 * 60 + days * 24 * 60 * 60 + weeks * 7 * 24 * 60 * 60
                }
                duration = duration.substring(hourIndex + 1)
            }
            val minuteIndex = duration.indexOf("M")
            if (minuteIndex > 0) {
                minutes = duration.substring(0, minuteIndex).toInt()
                // When the minute letter is the last character, nothing is left to hold seconds.
                if (minuteIndex >= duration.length - 1) {
                    return seconds + minutes * 60 + hours * 60 * 60 + days * 24 * 60 * 60 + weeks * 7 * 24 * 60 * 60
                }
                duration = duration.substring(minuteIndex + 1)
            }
            // Seconds count only when "S" is preceded by at least one character; otherwise they
            // stay 0.
            val secondIndex = duration.indexOf("S")
            seconds = if (secondIndex > 0) {
                duration.substring(0, secondIndex).toInt()
            } else {
                0
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // The total is computed in Int arithmetic.
        return seconds + minutes * 60 + hours * 60 * 60 + days * 24 * 60 * 60 + weeks * 7 * 24 * 60 * 60
    }
}
