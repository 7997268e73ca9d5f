/*
 * Holds the placement id, plat and request extras of a Wind request event. toString prints extras
 * through that object's own toString.
 */
package com.tormeria.common.burypoint

class WindRequestExtendInfo(
    var placementId: String,
    var plat: String,
    var extras: WindRequestExtras,
    launchId: String,
    sessionId: String
) : BaseExtendInfo(launchId, sessionId) {


    override fun toString(): String {
        return "WindRequestExtendInfo(extras=$extras, plat=$plat, placementId=$placementId, launchId=$launchId, sessionId=$sessionId)"
    }


}
