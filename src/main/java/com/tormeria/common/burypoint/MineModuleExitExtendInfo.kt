/*
 * Payload sent when leaving the mine module, carrying the time spent there as a Long.
 */
package com.tormeria.common.burypoint

// 我的模块退出埋点上报实体
class MineModuleExitExtendInfo : BaseExtendInfo {

    // 在我的页面停留的时长
    var duration: Long = 0

    /**
     * The duration is stored as given, with no unit conversion or lower bound.
     */
    constructor(duration: Long, launchId: String, sessionId: String) : super(launchId, sessionId) {
        this.duration = duration
    }

    override fun toString(): String {
        return "MineModuleExitExtendInfo(duration=$duration, launchId=$launchId, sessionId=$sessionId)"
    }

}
