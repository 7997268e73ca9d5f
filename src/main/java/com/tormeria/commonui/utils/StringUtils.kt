/*
 * Formats durations and distances into display text, using unit strings from resources, and cuts a
 * string to a UTF-8 byte budget without splitting a character.
 */
package com.tormeria.commonui.utils

import android.content.Context
import com.tormeria.common.utils.NumberUtils
import com.tormeria.commonui.R
import kotlin.text.Charsets

/**
 * @description 时间转换成提示字符串
 */
object StringUtils {
    fun time2String(duration: Int, context: Context): String? {
        if (duration < 60) {
            return duration.toString() + "" + context.getString(R.string.second)
        } else if (duration < 3600) {
            // Minutes round up: 61 seconds gives 2 min and 3599 gives 60 min.
            return (duration / 60 + if (duration % 60 > 0) 1 else 0).toString() + context.getString(R.string.min)
        } else {
            val hour = duration / 3600
            // min holds the seconds left after whole hours: 3661 gives 1 hour plus 61 seconds,
            // rounded up to 2 minutes, while exactly 3600 gives only the hour.
            val min = duration - hour * 3600
            val minutes = min / 60 + if (min % 60 > 0) 1 else 0

            return (hour.toString() + context.getString(R.string.hour)
                    + (if (minutes > 0) (minutes.toString() + context.getString(R.string.min)) else ""))
        }
    }

    fun meter2String(distance: Int, context: Context): String? {
        if (distance < 1000) {
            return distance.toString() + "" + context.getString(R.string.sport_mi)
        } else {
            val num = (distance / 1000.0f)
            // The kilometre value goes through UnitConvertUtils.Km2Mile and
            // NumberUtils.formatNumberToStr with 1, then gets the unit_gongli suffix.
            val str = NumberUtils.formatNumberToStr(UnitConvertUtils.Km2Mile(num), 1)
            return str + context.getString(R.string.unit_gongli)
        }
    }

    /**
     * 字符串转字节数组
     * @param max 最大的字节数组长度
     */
    fun strToByteArrayMax(str: String, max: Int): ByteArray {
        val allByte = str.toByteArray(Charsets.UTF_8)
        // A max of 0 disables the limit; a negative max always counts as exceeded.
        if (allByte.size > max && max != 0) {
            val tip = "..."
            val tipBytes = tip.toByteArray(Charsets.UTF_8)
            val validLength = max - tipBytes.size
            // With max 3 or less, no content fits beside the three-byte ellipsis, so only the
            // ellipsis is returned.
            if (validLength <= 0) {
                return tipBytes
            } else {
                val builder = StringBuilder()
                var current = 0
                var index = 0
                while (index < str.length) {
                    // Stepping by code point keeps surrogate pairs together. For example, max 8 on
                    // "你好世界" (12 bytes) leaves 5 bytes: "你" fits in 3, "好" would reach 6, so the
                    // result is "你..." at 6 bytes.
                    val count = Character.charCount(str.codePointAt(index))
                    val piece = str.substring(index, index + count)
                    val byteLength = piece.toByteArray(Charsets.UTF_8).size
                    val isOutSize = current + byteLength > validLength
                    if (isOutSize) {
                        break
                    }
                    builder.append(piece)
                    current += byteLength
                    index += count
                }
                val content = builder.toString() + tip
                return content.toByteArray(Charsets.UTF_8)
            }
        }

        return allByte
    }
}
