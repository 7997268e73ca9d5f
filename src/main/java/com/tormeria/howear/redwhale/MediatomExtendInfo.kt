/*
 * Holds a placement id, platform tag and extras string, and passes the launch and session ids up
 * to BaseExtendInfo.
 */
package com.tormeria.howear.redwhale

import com.tormeria.common.burypoint.BaseExtendInfo

class MediatomExtendInfo(
    var placementId: String,
    var plat: String,
    var extras: String,
    launchId: String,
    sessionId: String
) : BaseExtendInfo(launchId, sessionId) {
    /**
     * extras comes first and is inserted unquoted.
     */
    override fun toString(): String {
        return "{extras=" + extras + ", plat=" + plat + ", placementId=" + placementId + ", launchId=" + launchId + ", sessionId=" + sessionId + "}"
    }
}
