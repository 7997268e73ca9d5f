/*
 * Holds a nullable dial id and experiment ids, an integer source and an integer connection status,
 * with launch and session ids.
 */
package com.tormeria.common.burypoint

class VideoDialExtendInfo constructor(
    /**
     * 视频id
     */
    val dailId: String?,
    val expIds: String?,
    val from: Int,
    val connectionStatus: Int,
    launchId: String,
    sessionId: String
) : BaseExtendInfo(launchId = launchId,sessionId=sessionId) {

    /**
     * Prints dailId, connectionStatus and the ids; expIds and from do not appear.
     */
    override fun toString(): String {
        return "VideoDialExtendInfo(dailId=$dailId, connectionStatus=$connectionStatus,launchId=$launchId, sessionId=$sessionId)"
    }

}
