/*
 * Holds one chat message with its sender, receiver, type and content, plus parseContent, a mutable
 * field filled in after parsing.
 */
package com.tormeria.common.network.entity.wechat

data class MessageDataBean(
    val MsgId: Long,
    val FromUserName: Msg,
    val ToUserName: Msg,
    val MsgType: Int,
    val Content: Msg,
    val Status: Int,
    val ImgStatus: Int,
    val ImgBuf: ImgBuff,
    val CreateTime: Long,
    val MsgSource: String,
    val PushContent: String?,
    val NewMsgId: Long,
    val MsgSeq: Long
) {
    // 消息解析后新增的字段
    var parseContent: String = ""

    /**
     * This getter has no backing field, so each access reads FromUserName.string again.
     */
    val fromWxId: String get() = FromUserName.string

    val toWxId: String get() = ToUserName.string
}
