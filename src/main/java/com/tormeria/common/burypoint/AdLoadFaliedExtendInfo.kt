/*
 * Holds a failed ad load's placement id, platform and error description, and passes the launch and
 * session ids to BaseExtendInfo.
 */
package com.tormeria.common.burypoint

class AdLoadFaliedExtendInfo(var placementId : String, var plat : String, var errorDescription :String,  launchId: String, sessionId: String) : BaseExtendInfo(launchId, sessionId) {

    override fun toString(): String {
        return "AdLoadFaliedExtendInfo(plat=$plat, placementId=$placementId, errorDescription=$errorDescription, launchId=$launchId, sessionId=$sessionId)"
    }
}
