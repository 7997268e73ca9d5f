/*
 * Holds a push's id, title and type, and hands the launch and session ids to BaseExtendInfo; no
 * argument has a default.
 */
package com.tormeria.common.burypoint

class PushMessageCenterClickExtendInfo(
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
     * Prints all three push fields plus both inherited ids.
     */
    override fun toString(): String {
        return "PushMessageCenterClickExtendInfo(pushId=$pushId, pushTitle=$pushTitle, pushType=$pushType, " +
                "launchId=$launchId, sessionId=$sessionId)"
    }

}
