/*
 * Holds the id, title and type of a push in the message center, with launch and session ids passed
 * to BaseExtendInfo.
 */
package com.tormeria.common.burypoint

class PushMessageCenterExposureExtendInfo(
    var pushId: String,
    var pushTitle: String,
    //消息类型
    var pushType: String,
    launchId: String,
    sessionId: String
) : BaseExtendInfo(
    launchId = launchId,
    sessionId = sessionId
) {

    /**
     * Prints the push fields followed by the inherited ids.
     */
    override fun toString(): String {
        return "PushMessageCenterExposureExtendInfo(pushId=$pushId, pushTitle=$pushTitle, pushType=$pushType, " +
                "launchId=$launchId, sessionId=$sessionId)"
    }

}
