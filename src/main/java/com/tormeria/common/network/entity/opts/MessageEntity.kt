package com.tormeria.common.network.entity.opts

/**
 * One message of the message center: its id, title (name), picture (img, may be empty), text
 * (introduce), when it was made (createTime, epoch seconds as text) and where a tap leads (jumpVo;
 * jumpType -1 leads nowhere, as a message without one).
 */
class MessageEntity(
    var id: String = "",
    var name: String = "",
    var img: String? = null,
    var introduce: String = "",
    var createTime: String = "0",
    var jumpVo: OptsJumpModel = OptsJumpModel(-1, "", "")
)
