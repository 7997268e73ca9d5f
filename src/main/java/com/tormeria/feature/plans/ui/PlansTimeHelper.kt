/*
 * Validates and formats HH:mm clock times and the hour and minute parts used by pickers. normalize
 * is the core: it trims, matches H:mm or HH:mm with hours 0–23 and minutes 00–59, and returns
 * zero-padded text. isValid and split build on it, while combine, formatHour and formatMinute only
 * pad and do not range-check.
 */
package com.tormeria.feature.plans.ui

object PlansTimeHelper {
    /** 预设 HH:mm 选项（00:00–23:00） */
    val hourOptions: List<String> = (0..23).map { "%02d:00".format(it) }

    /** 时钟选择器：0–23 点 */
    val hourPickerOptions: List<String> = (0..23).map { "%02d".format(it) }

    /** 时钟选择器：0–59 分 */
    val minutePickerOptions: List<String> = (0..59).map { "%02d".format(it) }

    /**
     * The hour group accepts one or two digits, so 8:05 matches and becomes 08:05, while minutes
     * need exactly two digits.
     */
    private val TIME_PATTERN = Regex("^([01]?\\d|2[0-3]):([0-5]\\d)$")

    fun normalize(raw: String): String? {
        val value = raw.trim()
        if (value.isEmpty()) return null
        val match = TIME_PATTERN.matchEntire(value) ?: return null
        val hour = match.groupValues[1].toInt()
        val minute = match.groupValues[2].toInt()
        // The regex already limits both ranges, so this check is a second guard.
        if (hour !in 0..23 || minute !in 0..59) return null
        return "%02d:%02d".format(hour, minute)
    }

    fun isValid(raw: String): Boolean = normalize(raw) != null

    /** 默认 HH:mm */
    fun defaultTime(): String = "08:00"

    fun split(time: String): Pair<Int, Int>? {
        val n = normalize(time) ?: return null
        val parts = n.split(':')
        // normalize always returns HH:mm here, so both parts exist and parse as numbers.
        return parts[0].toInt() to parts[1].toInt()
    }

    fun combine(hour: Int, minute: Int): String = "%02d:%02d".format(hour, minute)

    /** 用户输入的分钟部分解析为 0–59 */
    fun parseMinute(raw: String): Int? {
        val value = raw.trim()
        if (value.isEmpty()) return null
        val minute = value.toIntOrNull() ?: return null
        if (minute !in 0..59) return null
        return minute
    }

    /** 用户输入的小时部分解析为 0–23 */
    fun parseHour(raw: String): Int? {
        val value = raw.trim()
        if (value.isEmpty()) return null
        val hour = value.toIntOrNull() ?: return null
        if (hour !in 0..23) return null
        return hour
    }

    /** 格式化为两位小时，如 "08" */
    fun formatHour(hour: Int): String = "%02d".format(hour)

    /** 格式化为两位分钟，如 "00" */
    fun formatMinute(minute: Int): String = "%02d".format(minute)
}
