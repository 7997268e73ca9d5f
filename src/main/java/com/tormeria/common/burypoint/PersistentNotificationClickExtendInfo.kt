/*
 * Click payload for the persistent notification. The ids default to BuryPointManager's current
 * values, read again on each construction.
 */
package com.tormeria.common.burypoint

class PersistentNotificationClickExtendInfo(
    var device: String,// 设备类型
    var connected: Boolean,//服务状态
    launchId: String = BuryPointManager.launchId,
    sessionId: String = BuryPointManager.sessionId
) : BaseExtendInfo(launchId, sessionId) {

}
