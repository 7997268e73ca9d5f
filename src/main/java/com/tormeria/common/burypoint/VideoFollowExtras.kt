/*
 * Holds read-only item and label ids, with launch and session ids.
 */
package com.tormeria.common.burypoint

class VideoFollowExtras(
    val itemId: String,
    val labelId: String,
    launchId: String,
    sessionId: String
) : BaseExtendInfo(launchId = launchId,sessionId=sessionId) {

}
