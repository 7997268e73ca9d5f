package com.tormeria.common.network.entity.wechat

/**
 * A text field of a WeChat message, as the server wraps it.
 */
data class Msg(val string: String = "")
