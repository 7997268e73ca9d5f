/*
 * Carries one dial-detail exposure event: the dial ID, pay type, from and connection status, with
 * launchId and sessionId handed to BaseExtendInfo.
 */
package com.tormeria.common.burypoint

class DialDetailExposureInfo  (dailId: String,payType:Int,from: Int, connectionStatus :Int,launchId : String,sessionId :String): BaseExtendInfo(launchId,sessionId) {
    val dailId = dailId
    val payType = payType
    val connectionStatus = connectionStatus
    val from = from
    override fun toString(): String {
        return "DialDetailExposureInfo(dailId=$dailId,payType=$payType,from=$from,connectionStatus=$connectionStatus,launchId=$launchId, sessionId=$sessionId)"
    }
}
