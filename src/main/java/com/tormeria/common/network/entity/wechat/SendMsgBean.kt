/*
 * Describes the result of sending a message; code, msg and type may be null.
 */
package com.tormeria.common.network.entity.wechat

data class SendMsgBean(
    val code: String?,
    val msg: String?,
    val toWxid: String,
    val createTime: Long,
    val msgId: Int,
    val newMsgId: Long,
    val type: Int?
)
