/*
 * Holds a nullable dial id and experiment ids plus an integer source, all read-only.
 */
package com.tormeria.common.burypoint

class VideoDialEnterInfo constructor(
    /**
     * 视频id
     */
    val dailId: String?,
    val expIds: String?,
    val from: Int,
    launchId: String,
    sessionId: String
) : BaseExtendInfo(launchId = launchId,sessionId=sessionId) {

    /**
     * Prints only dailId and the two ids, under the label VideoDialExtendInfo; expIds and from are
     * left out.
     */
    override fun toString(): String {
        return "VideoDialExtendInfo(dailId=$dailId,launchId=$launchId, sessionId=$sessionId)"
    }

}
