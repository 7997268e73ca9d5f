/*
 * Formats the current moment with a newly built formatter on each call, using the device's default
 * time zone.
 */
package com.telrolin.iot.smartsdk.core.utils

import android.annotation.SuppressLint
import java.text.SimpleDateFormat
import java.util.Date

object DateUtil {
    /**
     * 获取当前系统时间（时分秒）样式：xx/xx/xx xx:xx:xx
     */
    @SuppressLint("SimpleDateFormat")
    fun getFullyCurrentTime(): String {
        val date = Date()
        val sdf = SimpleDateFormat("yyyy/MM/dd HH:mm:ss")
        return sdf.format(date)
    }

    @SuppressLint("SimpleDateFormat")
    fun getDay(): String {
        val date = Date()
        // Eight digits, year then month then day with no separators, so these strings sort in date
        // order.
        val sdf = SimpleDateFormat("yyyyMMdd")
        return sdf.format(date)
    }
}
