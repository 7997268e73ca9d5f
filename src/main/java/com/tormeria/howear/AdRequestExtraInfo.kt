/*
 * Mirrors the ad-load info for ad-request events, with the same fields and launch-source snapshot,
 * but toString labels its output WindLoadExtendInfo and uses parentheses.
 */
package com.tormeria.howear

import com.tormeria.common.burypoint.BaseExtendInfo
import com.tormeria.howear.push.PushLaunchMarker

class AdRequestExtraInfo(
    var placementId: String,
    var plat: String,
    var extras: String,
    launchId: String,
    sessionId: String,
) : BaseExtendInfo(launchId, sessionId) {
    var launchSource: String? = null
    /**
     * Stays null until a caller assigns it, and toString then prints "null".
     */
    var trigger: String? = null

    init {
        launchSource=PushLaunchMarker.launchSource
    }
    override fun toString(): String {
        return "WindLoadExtendInfo(extras=$extras, plat=$plat, placementId=$placementId, launchId=$launchId, sessionId=$sessionId, launchSource=$launchSource, trigger=$trigger)"
    }
}
