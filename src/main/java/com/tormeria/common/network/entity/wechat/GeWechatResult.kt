/*
 * A generic response envelope with a ret code, a typed data payload and a message.
 */
package com.tormeria.common.network.entity.wechat

data class GeWechatResult<T>(
    val ret: Int,
    val data: T,
    val msg: String
)
