/*
 * Converts between date strings, Date objects and epoch milliseconds, formats durations for
 * display, and shifts times by calendar days or months. Each pattern-based method builds a new
 * SimpleDateFormat on every call, using the default locale and time zone, so no formatter is
 * shared. The duration helpers take seconds, except formatMinutesToTime, which takes minutes, and
 * time2MaxUtil, which takes milliseconds.
 */
package com.tormeria.common.utils

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.HashMap
import java.util.Locale

object TimeUtils {
    /**
     * 时间字符串 到 Long
     */
    fun string2Data(dateString: String, Type: String = "yyyy-MM-dd HH:mm:ss"): Long? {
        // Returns null instead of throwing when the pattern is invalid or the text does not match
        // it.
        var millTime: Long? = null
        val date: Date? = try {
            val srf = SimpleDateFormat(Type)
            srf.parse(dateString)
        } catch (e: Exception) {
            null
        }
        if (date != null) {
            millTime = date.time
        }
        return millTime
    }

    /**
     * 时间 到 字符串
     */
    fun toString(date: Date, type: String = "yyyy-MM-dd HH:mm:ss"): String {
        val format = SimpleDateFormat(type)
        return format.format(date)
    }

    fun Long.toTimeString(type: String = "yyyy-MM-dd HH:mm:ss"): String {
        val format = SimpleDateFormat(type)
        return format.format(Date(this))
    }

    /**
     * The extension above compiles to a static toTimeString(long, String) method, so this one
     * needs another JVM name to avoid a signature clash.
     */
    @JvmName("timeToString")
    fun toTimeString(time: Long, type: String = "yyyy-MM-dd HH:mm:ss"): String = time.toTimeString(type)

    /**
     * 秒数格式化为 分'秒"
     */
    fun formatTime(time: Int): String {
        // For example, 125 gives min 2 and sec 5, which prints 2'05".
        val min = time / 60
        val sec = time % 60
        var secStr = sec.toString()
        if (sec < 10) {
            secStr = "0$secStr"
        }
        return if (min == 0) {
            "0\'$secStr\""
        } else {
            "$min\'$secStr\""
        }
    }

    /**
     * 秒数格式化为 时:分:秒
     */
    fun formattedDuration(progress: Long): String {
        val sb = StringBuilder(8)
        // For example, 3725 prints "01:02:05", and hours above 99 print with more digits.
        val hour = progress / 3600
        val minute = progress % 3600 / 60
        val second = progress % 60
        sb.append(String.format(Locale.getDefault(), "%02d", hour)).append(":")
            .append(String.format(Locale.getDefault(), "%02d", minute)).append(":")
            .append(String.format(Locale.getDefault(), "%02d", second))
        return sb.toString()
    }

    fun formattedDuration(progress: Int, isCn: Boolean = false): String {
        val sb = StringBuilder()
        val hour = progress / 60 / 60
        val minute = progress % 3600 / 60
        val second = progress % 60
        // A zero hour or minute is written as "00:" even when isCn is set, so 65 with isCn prints
        // "00:01分05秒".
        if (hour > 0) {
            sb.append(String.format(Locale.getDefault(), "%02d", hour))
                .append(if (isCn) "时" else ":")
        } else {
            sb.append("00:")
        }
        if (minute > 0) {
            sb.append(String.format(Locale.getDefault(), "%02d", minute))
                .append(if (isCn) "分" else ":")
        } else {
            sb.append("00:")
        }
        sb.append(String.format(Locale.getDefault(), "%02d", second))
            .append(if (isCn) "秒" else "")
        // Zero returns "00:00:00" whatever isCn is.
        if (progress == 0)
            return "00:00:00"
        return sb.toString()
    }

    fun formattedMusicDuration(progress: Int, isCn: Boolean = false): String {
        val sb = StringBuilder()
        val hour = progress / 60 / 60
        // Hours are folded into minutes, so 3725 prints "62:05". At 100 minutes or more the
        // minutes use three digits, so 6000 prints "100:00".
        val minute = progress % 3600 / 60 + hour * 60
        val second = progress % 60
        if (minute >= 100) {
            sb.append(String.format(Locale.getDefault(), "%03d", minute))
                .append(if (isCn) "分" else ":")
            sb.append(String.format(Locale.getDefault(), "%02d", second))
                .append(if (isCn) "秒" else "")
        } else {
            sb.append(String.format(Locale.getDefault(), "%02d", minute))
                .append(if (isCn) "分" else ":")
            sb.append(String.format(Locale.getDefault(), "%02d", second))
                .append(if (isCn) "秒" else "")
        }
        return sb.toString()
    }

    /**
     * 时间戳 min 格式化
     * @param minutes Int
     * @return String
     */
    fun formatMinutesToTime(minutes: Int): String {
        // 将总分钟数转换为小时和分钟
        val hours = minutes / 60
        // Hours are not limited to 24, so 1500 gives "25:00". String.format here uses the default
        // locale.
        val remainingMinutes = minutes % 60

        // 使用String.format确保两位数的格式
        return String.format("%02d:%02d", hours, remainingMinutes)
    }

    /**
     * 增加或减小天数
     *
     * @param day 正为增多天,负为减小天数
     */
    fun addDay(currentTime: Long, day: Int): Long {
        val calendar = Calendar.getInstance()
        calendar.timeInMillis = currentTime
        // Calendar is lenient by default, so a day past the month's end rolls into the next month.
        // For example, Jan 30 plus 5 days gives Feb 4.
        calendar[Calendar.DAY_OF_MONTH] = calendar[Calendar.DAY_OF_MONTH] + day
        return calendar.timeInMillis
    }
    /**
     * 增加或减小月份
     *
     * @param monthCount 正为增加月份,负为减小月份
     */
    fun addMonth(currentTime: Long, monthCount: Int): Long {
        val calendar = Calendar.getInstance()
        calendar.timeInMillis = currentTime
        // Setting the field rather than calling add() does not clamp the day, so Jan 31 plus one
        // month becomes Feb 31, which Calendar normalises into early March.
        calendar[Calendar.MONTH] = calendar[Calendar.MONTH] + monthCount
        return calendar.timeInMillis
    }

    /**
     * 算已测最大的单位 , MS  ,  S ,  M  , H
     */
    fun time2MaxUtil(timestamp: Long): HashMap<Int, String> {
        // Returns a map with one entry: the truncated count as the key and its unit as the value.
        // For example, 90000 ms gives {1: "M"}.
        val result: HashMap<Int, String> = HashMap()
        if (timestamp < 1000) {
            result[timestamp.toInt()] = "MS"
        } else if (timestamp < 1000 * 60) {
            result[(timestamp / 1000).toInt()] = "S"
        } else if (timestamp < 1000 * 60 * 60) {
            result[(timestamp / 1000 / 60).toInt()] = "M"
        } else {
            result[(timestamp / 1000 / 60 / 60).toInt()] = "H"
        }
        return result
    }
}
