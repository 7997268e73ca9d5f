/*
 * Holds the extra fields of a dial like event and passes launchId and sessionId up to
 * BaseExtendInfo.
 */
package com.tormeria.common.burypoint

/*点赞表盘扩展字段*/
class DialDetailLikeExtendInfo(
    val dailId: String,
    val positionID: Int,
    val from: Int,
    val connectionStatus: Int,//手表是否连接 1 连接 0没有连接
    launchId: String,
    sessionId: String
) : BaseExtendInfo(launchId, sessionId) {

    override fun toString(): String {
        // positionID and from are left out of this text.
        return "DialDetailLikeExtendInfo(dailId=$dailId, connectionStatus=$connectionStatus" +
                ",launchId=$launchId, sessionId=$sessionId)"
    }
}
