/*
 * Event payload for a click on a MyApp widget in the mine module. It is keyed only by the widget's
 * display name plus the launch and session ids.
 */
package com.tormeria.common.burypoint

// 我的模块 - 通知栏 - MyApp小组件点击
class MineModuleClickExtentInfo : BaseExtendInfo {

    var myAppName = ""

    constructor(myAppName: String, launchId: String, sessionId: String) : super(launchId, sessionId) {
        this.myAppName = myAppName
    }

    override fun toString(): String {
        return "MineModuleClickExtentInfo(myAppName=$myAppName, launchId=$launchId, sessionId=$sessionId)"
    }
}
