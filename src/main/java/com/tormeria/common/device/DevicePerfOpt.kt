/*
 * Decides which device performance tweaks apply by combining a debug force flag, an A/B boolean
 * switch and an A/B memory threshold in GB. Broad options need only the switch. Low-end options
 * also need meetsMemThreshold, which relies on DeviceLevel having measured RAM. The force flag
 * makes both kinds true without reading any A/B value.
 */
package com.tormeria.common.device

import android.app.ActivityManager
import android.content.Context
import com.tormeria.common.ab.NorthStarABManager
import com.tormeria.common.ab.NorthStartConfigs
import com.tormeria.common.base.BaseApplication
import com.tormeria.common.log.LogUtils
import com.tormeria.common.storage.ForceLowEndDebug
import kotlin.jvm.JvmStatic

object DevicePerfOpt {

    private const val TAG = "DevicePerfOpt"

    private const val DEFAULT_LOW_END_MEM_GB = 4.5

    @JvmStatic
    fun isForcedLowEnd(): Boolean = ForceLowEndDebug.enabled

    @JvmStatic
    fun isEnabled(): Boolean {
        if (isForcedLowEnd()) {
            LogUtils.d(TAG, "enableDevicePerfOpt=true (ForceLowEndDebug)")
            return true
        }
        val enable = NorthStarABManager.getABTestBoolean(
            NorthStartConfigs.devicePerfOptKey(),
            false
        )
        LogUtils.d(TAG, "enableDevicePerfOpt=$enable")
        return enable
    }

    @JvmStatic
    fun lowEndMemThresholdGb(): Double {
        val value = NorthStarABManager.getABTestDouble(
            NorthStartConfigs.lowEndMemThresholdGbKey(),
            DEFAULT_LOW_END_MEM_GB
        )
        // A zero or negative configured value falls back to 4.5, so such a setting cannot switch
        // the low-end check off.
        return if (value <= 0.0) DEFAULT_LOW_END_MEM_GB else value
    }

    @JvmStatic
    fun meetsMemThreshold(context: Context = ctx()): Boolean {
        if (isForcedLowEnd()) return true
        // Called only for its side effect of filling DeviceLevel's cached totalGb; the returned
        // tier is not used here.
        DeviceLevel.get(context)
        val am = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        if (am.isLowRamDevice) return true
        val totalGb = DeviceLevel.totalGb()
        // A value of -1.0 means RAM was never measured, and that counts as not low-end. Otherwise,
        // with a threshold of 4.5, a 4.0 GB device returns true and a 6.0 GB device returns false.
        if (totalGb < 0.0) return false
        return totalGb <= lowEndMemThresholdGb()
    }

    private fun ctx(): Context = BaseApplication.getContext()

    @JvmStatic
    fun applyAllDeviceOpts(): Boolean = isEnabled()

    @JvmStatic
    fun applyLowEndOpts(): Boolean = isEnabled() && meetsMemThreshold()

    @JvmStatic
    fun shouldSkipVideoPreload(): Boolean = applyAllDeviceOpts()

    @JvmStatic
    fun shouldDeferAnalyzerInit(): Boolean = applyAllDeviceOpts()

    @JvmStatic
    fun shouldQuietHealthUiDuringSync(): Boolean = applyAllDeviceOpts()

    @JvmStatic
    fun forceStartupOptForLowEnd(): Boolean = applyLowEndOpts()

    @JvmStatic
    fun reduceOffscreenForLowEnd(): Boolean = applyLowEndOpts()

    @JvmStatic
    fun reduceVideoBufferForLowEnd(): Boolean = applyLowEndOpts()

    @JvmStatic
    fun injectDeviceLevelForLowEnd(): Boolean = applyLowEndOpts()

    @JvmStatic
    fun appendDeviceLevelQuery(url: String?): String? {
        // A null or empty URL, disabled low-end opts, or an existing deviceLevel= leave the URL
        // unchanged. Otherwise /p becomes /p?deviceLevel=L, and /p?a=1 becomes
        // /p?a=1&deviceLevel=L.
        if (url.isNullOrEmpty()) return url
        if (!injectDeviceLevelForLowEnd()) return url
        if (url.contains("deviceLevel=")) return url
        val sep = if (url.contains("?")) "&" else "?"
        return url + sep + "deviceLevel=L"
    }
}
