/*
 * Holds a dial like event's dial id, position, source code and watch connection flag, plus the
 * base launch and session ids.
 */
package com.tormeria.common.burypoint

class DialLikeExtendInfo(
    val dailId: String,
    val positionID: Int,
    val from: Int,
    val connectionStatus: Int,//手表是否连接 1 连接 0没有连接
    launchId: String,
    sessionId: String
) : BaseExtendInfo(launchId, sessionId) {

    override fun toString(): String {
        // Unlike DialDetailLikeExtendInfo, every field is written out here.
        return "DialLikeExtendInfo(dailId=$dailId, connectionStatus=$connectionStatus" +
                ",positionID=$positionID" +
                ",from=$from" +
                ",launchId=$launchId, sessionId=$sessionId)"
    }
}
