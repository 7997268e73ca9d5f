/*
 * Holds read-only item id, area, trace id and scene id, with launch and session ids.
 */
package com.tormeria.common.burypoint

class VideoShareExtendInfo(
    val itemId: String,
    val area: String,
    val traceId: String,
    val sceneId: String,
    launchId: String,
    sessionId: String
) : BaseExtendInfo(launchId = launchId,sessionId=sessionId) {

}
