/*
 * Wraps one message with its type name, app id, wxid and an optional payload.
 */
package com.tormeria.common.network.entity.wechat

data class MessageBean(
    val TypeName: String,
    val Appid: String,
    val Wxid:String,
    val Data: MessageDataBean?
)
