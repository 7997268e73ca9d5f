/*
 * Sorts the device into a LOW, MID or HIGH tier from total RAM and the system low-RAM flag. It
 * measures once, then caches both the tier and the RAM size in GiB for later calls.
 */
package com.tormeria.common.device

import android.app.ActivityManager
import android.content.Context
import com.tormeria.common.log.LogUtils
import kotlin.jvm.JvmStatic

object DeviceLevel {
    private const val TAG = "DeviceLevel"

    private const val LOW_TOTAL_GB = 4.5
    private const val HIGH_TOTAL_GB = 6.0

    @Volatile
    private var cached: DeviceTier? = null

    /**
     * Stays -1.0 until get has run once, and totalGb() returns it unchanged, so callers can tell
     * whether RAM has been measured.
     */
    @Volatile
    private var totalGbCached: Double = -1.0

    @JvmStatic
    fun get(context: Context): DeviceTier {
        cached?.let { return it }
        val app = context.applicationContext
        val am = app.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        val mi = ActivityManager.MemoryInfo()
        am.getMemoryInfo(mi)
        // Bytes are converted to GiB. The tier is LOW when the system flags low RAM or the total
        // is at most 4.5, MID below 6.0, and HIGH otherwise; for example 3.8 gives LOW, 5.5 gives
        // MID and 6.0 gives HIGH.
        val totalGb = mi.totalMem.toDouble() / (1024.0 * 1024.0 * 1024.0)
        totalGbCached = totalGb

        val tier = if (am.isLowRamDevice || totalGb <= LOW_TOTAL_GB) {
            DeviceTier.LOW
        } else if (totalGb < HIGH_TOTAL_GB) {
            DeviceTier.MID
        } else {
            DeviceTier.HIGH
        }

        // Stored before logOnce runs, because its collect calls get again and must receive this
        // cached tier instead of measuring anew.
        cached = tier
        LogUtils.i(
            TAG,
            "tier=$tier totalGb=${String.format("%.2f", totalGb)} lowRam=${am.isLowRamDevice} memClass=${am.memoryClass}"
        )
        DeviceSpecLog.logOnce(app)
        return tier
    }

    @JvmStatic
    fun isLow(context: Context): Boolean = get(context) == DeviceTier.LOW

    @JvmStatic
    fun totalGb(): Double = totalGbCached

    @JvmStatic
    fun tierName(): String = cached?.name ?: "UNKNOWN"
}
