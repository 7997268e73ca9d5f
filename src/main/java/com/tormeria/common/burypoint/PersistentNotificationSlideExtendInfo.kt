/*
 * Holds a cancel reason and a millisecond duration; the launch and session ids default to
 * BuryPointManager's values, read at each construction.
 */
package com.tormeria.common.burypoint

class PersistentNotificationSlideExtendInfo(
    //取消原因
    var cancel_reason: String,
    var duration_ms: Long,
    launchId: String = BuryPointManager.launchId,
    sessionId: String = BuryPointManager.sessionId
) : BaseExtendInfo(launchId = launchId, sessionId = sessionId) {

}
