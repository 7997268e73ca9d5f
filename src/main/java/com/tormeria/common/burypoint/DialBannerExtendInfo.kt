/*
 * Carries one dial banner's ID; callers must supply launchId and sessionId.
 */
package com.tormeria.common.burypoint

class DialBannerExtendInfo (bannerID: String,launchId : String,sessionId :String): BaseExtendInfo(launchId,sessionId) {
    val bannerID = bannerID
    override fun toString(): String {
        return "DialBannerExtendInfo(bannerID=$bannerID, launchId=$launchId, sessionId=$sessionId)"
    }
}
