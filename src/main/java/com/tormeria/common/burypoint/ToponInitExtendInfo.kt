/*
 * Holds an app id, app key, platform and extra string as mutable values, with launch and session
 * ids passed to BaseExtendInfo.
 */
package com.tormeria.common.burypoint

class ToponInitExtendInfo constructor(
    var appId: String,
    var appKey: String,
    var plat: String,
    var extra: String,
    launchId: String,
    sessionId: String
) : BaseExtendInfo(launchId = launchId,sessionId=sessionId) {

    /**
     * Prints all four fields and both ids.
     */
    override fun toString(): String {
        return "ToponInitExtendInfo(appId=$appId, appKey=$appKey, plat=$plat, extra=$extra,launchId=$launchId, sessionId=$sessionId)"
    }

}
