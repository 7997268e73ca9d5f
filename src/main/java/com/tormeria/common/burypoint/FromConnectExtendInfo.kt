/*
 * Pairs a source code and a connection status, both plain Ints, with the launch and session IDs
 * that BaseExtendInfo holds.
 */
package com.tormeria.common.burypoint

class FromConnectExtendInfo(
    val from: Int,// 来源
    val connectionStatus: Int,
    launchId: String,
    sessionId: String,
) : BaseExtendInfo(launchId, sessionId) {
    override fun toString(): String {
        return "FromConnectExtendInfo(from=$from, connectionStatus=$connectionStatus,launchId=$launchId, sessionId=$sessionId)"
    }
}
