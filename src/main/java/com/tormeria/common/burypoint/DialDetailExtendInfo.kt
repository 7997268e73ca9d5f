/*
 * Carries one dial-detail event: the dial ID, from and connection status; the toString output does
 * not include from.
 */
package com.tormeria.common.burypoint

class DialDetailExtendInfo (dailId: String,from: Int, connectionStatus :Int,launchId : String,sessionId :String): BaseExtendInfo(launchId,sessionId) {
    val dailId = dailId
    val connectionStatus = connectionStatus
    val from = from
    override fun toString(): String {
        return "DialClassifysExtendInfo(dailId=$dailId, connectionStatus=$connectionStatus,launchId=$launchId, sessionId=$sessionId)"
    }
}
