/*
 * Holds the app id, plat and extra values of a Wind init event, and passes the launch and session
 * ids up to BaseExtendInfo.
 */
package com.tormeria.common.burypoint

class WindInitExtendInfo(
    var appId: String,
    var plat: String,
    var extra: String,
    launchId: String,
    sessionId: String
) : BaseExtendInfo(launchId, sessionId) {


    override fun toString(): String {
        return "WindInitExtendInfo(appId=$appId, plat=$plat, extra=$extra, launchId=$launchId, sessionId=$sessionId)"
    }


}
