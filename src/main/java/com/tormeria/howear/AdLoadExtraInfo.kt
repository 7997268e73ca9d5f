/*
 * Carries placement, platform and extras for an ad-load event and adds the push launch source read
 * at construction; toString gives a brace-wrapped text form.
 */
package com.tormeria.howear

import com.tormeria.common.burypoint.BaseExtendInfo
import com.tormeria.howear.push.PushLaunchMarker

class AdLoadExtraInfo(
        var placementId: String,
        var plat: String,
        var extras: String,
        launchId: String,
        sessionId: String,
) : BaseExtendInfo(launchId, sessionId) {

    var launchSource: String? = null
    var trigger: String? = null
    /**
     * Copies the marker's value once, so later changes to the marker do not reach an existing
     * instance.
     */
    init {
        launchSource=PushLaunchMarker.launchSource
    }

    override fun toString(): String {
        return "{extras=$extras, plat=$plat, placementId=$placementId, launchId=$launchId, sessionId=$sessionId, launchSource=$launchSource, trigger=$trigger}"
    }
}
