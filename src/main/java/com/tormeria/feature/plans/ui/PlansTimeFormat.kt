/*
 * Turns ISO-8601 timestamps into device-local "yyyy-MM-dd HH:mm" text. formatDisplay returns an
 * empty result for null or blank input, and if parsing fails it falls back to the first 16
 * characters with T replaced by a space. parseToLocal picks the parser from the suffix: a trailing
 * Z as UTC, an explicit offset, or otherwise Beijing time.
 */
package com.tormeria.feature.plans.ui

import java.time.Instant
import java.time.LocalDateTime
import java.time.OffsetDateTime
import java.time.ZoneId
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter

/** 将 ISO 时间转为本机时区的可读文案。 */
object PlansTimeFormat {
    private val DISPLAY: DateTimeFormatter = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm")

    fun formatDisplay(iso: String?): String {
        if (iso.isNullOrBlank()) return ""
        return runCatching {
            val parsed = parseToLocal(iso)
            DISPLAY.format(parsed)
        }.getOrElse { iso.take(16).replace('T', ' ') }
    }

    private fun parseToLocal(iso: String): ZonedDateTime {
        val trimmed = iso.trim()
        return when {
            trimmed.endsWith("Z") ->
                Instant.parse(trimmed).atZone(ZoneId.systemDefault())
            // Index 19 directly follows the seconds of yyyy-MM-ddTHH:mm:ss; an offset such as
            // +08:00 begins there or after any fractional seconds.
            trimmed.length >= 20 && trimmed.indexOfAny(charArrayOf('+', '-'), 19) >= 0 ->
                OffsetDateTime.parse(trimmed).atZoneSameInstant(ZoneId.systemDefault())
            else -> {
                // 无时区后缀：按北京时间解读
                val local = LocalDateTime.parse(trimmed.take(19))
                // Only the first 19 characters were parsed, so fractional seconds are dropped
                // before converting to the device zone.
                local.atZone(ZoneId.of("Asia/Shanghai")).withZoneSameInstant(ZoneId.systemDefault())
            }
        }
    }
}
