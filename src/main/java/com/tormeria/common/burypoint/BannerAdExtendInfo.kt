/*
 * Holds a banner ad's platform, placement id and extras string, and toString reports plat,
 * placementId and the two base ids.
 */
package com.tormeria.common.burypoint

class BannerAdExtendInfo (var plat: String, var placementId: String, var extras: String, launchId: String, sessionId: String) : BaseExtendInfo(launchId, sessionId) {
    override fun toString(): String {
        return "BannerAdExtendInfo(plat=$plat, placementId=$placementId,launchId=$launchId, sessionId=$sessionId)"
    }
}
