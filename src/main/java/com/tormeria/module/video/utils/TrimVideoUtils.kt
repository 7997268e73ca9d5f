/*
 * Formats a millisecond duration as a clock string, adding the hour field only when it is nonzero.
 */
package com.tormeria.module.video.utils

import java.util.Formatter
import java.util.Locale

object TrimVideoUtils {

    /**
     * 获取时间
     *
     * @param timeMs 毫秒数
     * @return String
     */
    fun stringForTime(timeMs: Float): String {
        // Fractions are truncated: 3723999 ms gives 1:02:03, and 59999 ms gives 00:59.
        val totalSeconds = (timeMs / 1000).toInt()
        val seconds = totalSeconds % 60
        val minutes = totalSeconds / 60 % 60
        val hours = totalSeconds / 3600
        val formatter = Formatter(Locale.ENGLISH)
        return if (hours > 0) {
            formatter.format("%d:%02d:%02d", hours, minutes, seconds).toString()
        } else {
            formatter.format("%02d:%02d", minutes, seconds).toString()
        }
    }

}
