/*
 * Carries the details of a watch connection event: watch info, a from code and a connection
 * status, plus the launch and session ids kept by BaseExtendInfo.
 */
package com.tormeria.common.burypoint

/**
 * 手表连接信息
 */
class WatchInfoExtendInfo(
    val watchinfo: String,
    val from: Int,
    val connectionStatus: Int,
    launchId: String,
    sessionId: String
) : BaseExtendInfo(launchId, sessionId) {

    override fun toString(): String {
        return "FromConnectExtendInfo(from=$from, watchinfo=$watchinfo,connectionStatus=$connectionStatus," +
                "launchId=$launchId, sessionId=$sessionId)"
    }
}
