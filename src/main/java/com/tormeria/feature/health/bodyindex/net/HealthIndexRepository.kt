package com.tormeria.feature.health.bodyindex.net

import java.util.Calendar

val HEALTH_INDEX_LIST_TYPES: List<String> = listOf("week", "month", "halfYear", "year")

fun todayDayNo(): Int = calendarDayNo(Calendar.getInstance())

/** 恢复指数：本地今日的**前一**自然日 yyyyMMdd */
fun recoveryDayNo(): Int {
    val c = Calendar.getInstance().apply { add(Calendar.DAY_OF_YEAR, -1) }
    return calendarDayNo(c)
}

/** 训练/Strain：该天自然日 yyyyMMdd = 本地今日 */
fun strainDayNo(): Int = todayDayNo()

/**
 * 将毫秒时间戳转为本地 "HH:mm"；无时间输出 null
 */
fun syncClock(syncAtMs: Long?): String? {
    if (syncAtMs == null || syncAtMs <= 0) return null
    return String.format(
        "%02d:%02d",
        *Calendar.getInstance().apply { timeInMillis = syncAtMs }
            .run { arrayOf(get(Calendar.HOUR_OF_DAY), get(Calendar.MINUTE)) }
    )
}

/**
 * 入睡时刻的 Unix 秒；起床时刻早于入睡时刻时，入睡归前一天
 */
fun sleepStartSec(
    sleepHour: Int,
    sleepMinute: Int,
    wakeHour: Int,
    wakeMinute: Int,
): Long {
    val c = Calendar.getInstance()
    c.set(Calendar.HOUR_OF_DAY, sleepHour)
    c.set(Calendar.MINUTE, sleepMinute)
    c.set(Calendar.SECOND, 0)
    c.set(Calendar.MILLISECOND, 0)
    // 跨夜：醒时早于睡时 = 前夜睡到今晨。
    val s = sleepHour * 60 + sleepMinute
    val w = wakeHour * 60 + wakeMinute
    if (w < s) c.add(Calendar.DAY_OF_YEAR, -1)
    return c.timeInMillis / 1000
}

/** 手动档：返回 (dayNo, 总睡眠分钟)；起床不晚于 12 点时 dayNo 取前一天 */
fun manualSleepDay(
    sleepHour: Int, sleepMinute: Int, wakeHour: Int, wakeMinute: Int,
): Pair<Int, Int> {
    val s = sleepHour * 60 + sleepMinute
    val w = wakeHour * 60 + wakeMinute
    val aw = if (w < s) w + 24 * 60 else w
    val totalMin = aw - s
    val c = Calendar.getInstance()
    if (wakeHour <= 12) c.add(Calendar.DAY_OF_YEAR, -1)
    return calendarDayNo(c) to totalMin
}

private fun calendarDayNo(cal: Calendar): Int {
    val y = cal.get(Calendar.YEAR) * 10_000
    val m = (cal.get(Calendar.MONTH) + 1) * 100
    val d = cal.get(Calendar.DAY_OF_MONTH)
    return y + m + d
}
