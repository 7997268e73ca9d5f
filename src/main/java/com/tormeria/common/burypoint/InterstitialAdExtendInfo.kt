/*
 * Holds the fields of an interstitial-ad tracking event: platform, placement id, extras and a
 * source type. The launch and session ids pass through to BaseExtendInfo.
 */
package com.tormeria.common.burypoint

class InterstitialAdExtendInfo : BaseExtendInfo {
    var plat:String
    var placementId:String
    var extras:String
    var sourcetype:Int
    /**
     * Every ad field is required and assigned here, so an instance carries all four from
     * construction on.
     */
    constructor(
        plat: String,
        placementId: String,
        extras:String,sourcetype: Int,
        launchId: String,
        sessionId: String
    ) : super(launchId, sessionId) {
        this.plat = plat
        this.placementId = placementId
        this.extras = extras
        this.sourcetype = sourcetype
    }

    override fun toString(): String {
        return "InterstitialAdExtendInfo(plat=$plat, placementId=$placementId,sourcetype=$sourcetype,launchId=$launchId, sessionId=$sessionId)"
    }

}
