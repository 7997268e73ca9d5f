/*
 * Carries an ad load event's placement id and platform, plus the launch and session ids.
 */
package com.tormeria.common.burypoint

class AdLoadExtendInfo(var placementId: String, var plat: String, launchId: String, sessionId: String) : BaseExtendInfo(launchId, sessionId) {

    override fun toString(): String {
        return "WindRequestExtendInfo(plat=$plat, placementId=$placementId, launchId=$launchId, sessionId=$sessionId)"
    }
}
