/*
 * Holds a placement id, platform tag and extras string, and passes the launch and session ids up
 * to BaseExtendInfo.
 */
package com.tormeria.howear.wind

import com.tormeria.common.burypoint.BaseExtendInfo

class WindLoadExtendInfo(var placementId: String, var plat: String,
                         var extras: String, launchId: String, sessionId: String): BaseExtendInfo(launchId, sessionId) {

    override fun toString(): String {
        // extras is inserted raw, so a JSON string keeps its own braces inside this one.
        return "{extras=" + extras + ", plat=" + plat + ", placementId=" + placementId + ", launchId=" + launchId + ", sessionId=" + sessionId.toString() + "}"
    }
}
