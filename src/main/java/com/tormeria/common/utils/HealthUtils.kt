/*
 * Derives fitness figures from the stored user profile and tests whether a timestamp in Unix
 * seconds falls in the current day, week, month or year. Distance and calories read gender, height
 * and weight from UserDao on every call.
 */
package com.tormeria.common.utils

import com.tormeria.common.storage.UserDao
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date

object HealthUtils {

    fun getMoveDistance(stepAll: Int): Float {
        val distance = getStepDistance(UserDao.getUser().gender, UserDao.getHeight())
        // Stride in metres times steps, divided by 1000, gives kilometres; e.g. 1000 steps at 0.7
        // m gives 0.7.
        return stepAll * distance / 1000
    }

    fun getKcal(step: Int): Double {
        // A weight under 15 clamps to 0, which leaves 0.005895 per step.
        val weight: Float = if (UserDao.getWeight() < 15) {
            0.0f
        } else {
            UserDao.getWeight() - 15.0f
        }
        return (0.0006938 * weight + 0.005895) * step
    }

    // 是否在今天
    fun isThisDay(time: Long): Boolean {
        return isThisTime(time, "yyyy-MM-dd")
    }
    fun isThisWeek(time: Long): Boolean {
        val calendar = Calendar.getInstance()
        val thisWeek = calendar[Calendar.WEEK_OF_YEAR]
        val thisYear = calendar.weekYear
        // The input is in seconds, hence the * 1000. Comparing week-year as well as week keeps
        // late-December days that count as week 1 of the next year in step.
        calendar.time = Date(time * 1000)
        return calendar[Calendar.WEEK_OF_YEAR] == thisWeek && calendar.weekYear == thisYear
    }
    fun isThisMonth(time: Long): Boolean {
        return isThisTime(time, "yyyy-MM")
    }
    fun isThisYear(time: Long): Boolean {
        return isThisTime(time, "yyyy")
    }

    /**
     * Formats the timestamp and now with the same pattern, in the default locale and time zone,
     * and compares the strings; a coarser pattern widens the match.
     */
    private fun isThisTime(time: Long, formatString: String): Boolean {
        val date = Date(time * 1000)
        val sdf = SimpleDateFormat(formatString)
        val param = sdf.format(date)
        val now = sdf.format(Date())
        return param == now
    }

    fun getBreathe(heart: Int): Int {
        // Divides by four and rounds half up: 70 gives 17.5, returned as 18.
        val result = heart / 4f
        val num = result.toInt()
        return if (result - num >= 0.5f) {
            num + 1
        } else num
    }

    fun getStepDistance(gender: Int, heightCm: Int): Float {
        // A height of 0, or a gender other than 0 or 1, falls back to 0.7 m. Otherwise, e.g.
        // gender 0 at 170 cm gives 0.413 * 170 / 100 ≈ 0.70 m.
        if (heightCm == 0) {
            return 0.7f
        }
        var ratio = 0.0
        when (gender) {
            0 -> {
                ratio = 0.413
            }

            1 -> {
                ratio = 0.415
            }

            else -> return 0.7f
        }
        return (ratio * heightCm).toFloat() / 100
    }
}
