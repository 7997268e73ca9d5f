/*
 * Formats and parses yyyy-MM-dd date strings in the Asia/Shanghai time zone, so "today" and day
 * shifts follow the Shanghai calendar whatever the device zone is. It also turns millisecond
 * durations into MM:SS. The label helpers and shiftDate share the private parse, which returns
 * null on failure; the labels then show the raw string.
 */
package com.tormeria.feature.newsdaily.ui

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone

/** 日期/时长展示工具（按上海时区解析日期字符串） */
object NewsDailyFormat {

    private val shanghai = TimeZone.getTimeZone("Asia/Shanghai")

    // Locale.US：yyyy-MM-dd 为数字串，不受设备本地化影响；
    // 中文化交给下面的 dateLabel/briefTitle/toastTitle 自行拼装。
    private val dayFmt = SimpleDateFormat("yyyy-MM-dd", Locale.US).apply { timeZone = shanghai }

    fun todayDate(): String = dayFmt.format(Date())

    /**
     * An exact string match, so only the zero-padded form matches: "2024-3-5" never counts as
     * today.
     */
    fun isToday(date: String): Boolean = date == todayDate()

    /** "M月D日" */
    fun dateLabel(date: String): String {
        val c = parse(date) ?: return date
        return "${c.get(Calendar.MONTH) + 1}月${c.get(Calendar.DAY_OF_MONTH)}日"
    }

    /** "M月D日新闻简报" */
    fun briefTitle(date: String): String {
        val c = parse(date) ?: return date
        return "${c.get(Calendar.MONTH) + 1}月${c.get(Calendar.DAY_OF_MONTH)}日新闻简报"
    }

    /** "M月D日新闻早餐" */
    fun toastTitle(date: String): String {
        val c = parse(date) ?: return date
        return "${c.get(Calendar.MONTH) + 1}月${c.get(Calendar.DAY_OF_MONTH)}日新闻早餐"
    }

    /** ms → "MM:SS" */
    fun durationMmSs(durationMs: Long): String {
        // Integer division drops partial seconds and negative input clamps to 0: 125999 ms gives
        // 125 s, shown as "02:05". Minutes aren't capped, so 3600000 ms gives "60:00".
        val totalSec = (durationMs / 1000).coerceAtLeast(0)
        val m = totalSec / 60
        val s = totalSec % 60
        return String.format(Locale.US, "%02d:%02d", m, s)
    }

    /** 日期偏移；解析失败返回 null */
    fun shiftDate(date: String, deltaDays: Int): String? {
        val c = parse(date) ?: return null
        // Calendar carries over month and year ends: 2024-03-01 shifted by -1 gives 2024-02-29.
        c.add(Calendar.DAY_OF_MONTH, deltaDays)
        return dayFmt.format(c.time)
    }

    private fun parse(date: String): Calendar? {
        return try {
            val d = dayFmt.parse(date) ?: return null
            Calendar.getInstance(shanghai).apply { time = d }
        } catch (e: Throwable) {
            null
        }
    }
}
