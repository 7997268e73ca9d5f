/*
 * Holds the id, title and type of a clicked push in the notification center; launch and session
 * ids are required and go to BaseExtendInfo.
 */
package com.tormeria.common.burypoint

/**
 * @description 推送点击
 */
class PushNotificationCenterClickExtendInfo(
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
     * Prints every push field and both ids in one string.
     */
    override fun toString(): String {
        return "PushNotificationCenterClickExtendInfo(pushId=$pushId, pushTitle=$pushTitle, pushType=$pushType, " +
                "launchId=$launchId, sessionId=$sessionId)"
    }

}
