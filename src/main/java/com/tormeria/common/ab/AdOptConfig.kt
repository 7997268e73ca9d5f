/*
 * Reads the superAppSocialPageConfig JSON object afresh on each access and gates every ad setting
 * on its enable flag. When enable is false, the splash timeout is 5000, the interstitial throttle
 * is 0 and the boolean options are false.
 */
package com.tormeria.common.ab

import org.json.JSONObject

object AdOptConfig {
    private const val KEY = "superAppSocialPageConfig"
    private fun cfg(): JSONObject = NorthStarABManager.getABTestJSONObject(KEY, JSONObject())

    val enable: Boolean get() = cfg().optBoolean("enable", false)

    fun getSplashTimeoutMs(): Int {
        // Fetches the object twice, once for enable and once for the value.
        return if (enable) cfg().optInt("splashTimeoutMs", 5000) else 5000
    }

    val splashPreloadOnDismiss: Boolean get() = enable && cfg().optBoolean("splashPreloadOnDismiss", false)
    val intersPreloadOnShow: Boolean get() = enable && cfg().optBoolean("intersPreloadOnShow", false)

    fun getIntersThrottleMs(): Long {
        return if (enable) cfg().optLong("intersThrottleMs", 0L) else 0L
    }

    val bannerLifecycleOpt: Boolean get() = enable && cfg().optBoolean("bannerLifecycleOpt", false)
    val homeBannerLifecycleOpt: Boolean get() = enable && cfg().optBoolean("homeBannerLifecycleOpt", false)
}
