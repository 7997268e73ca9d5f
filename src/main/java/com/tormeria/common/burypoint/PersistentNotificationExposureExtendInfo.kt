/*
 * Exposure payload for the persistent notification, covering start_time to end_time. It takes its
 * ids from BuryPointManager's values at construction unless they are given.
 */
package com.tormeria.common.burypoint

class PersistentNotificationExposureExtendInfo(
    var start_time: Long,// 开始时间
    var end_time: Long,// 结束时间
    var device: String,// 设备类型
    var connected: Boolean,//服务状态
    launchId: String = BuryPointManager.launchId,
    sessionId: String = BuryPointManager.sessionId
) : BaseExtendInfo(launchId, sessionId) {

}
