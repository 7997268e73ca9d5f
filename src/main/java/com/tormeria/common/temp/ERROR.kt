package com.tormeria.common.temp

/**
 * The kinds of failure a request can end in, each with its code and its message.
 */
enum class ERROR(private val code: Int, private val err: String) {
    UNKNOWN(1000, "未知错误"),
    PARSE_ERROR(1001, "解析错误"),
    NETWORD_ERROR(1002, "网络错误"),
    HTTP_ERROR(1003, "协议出错"),
    SSL_ERROR(1004, "证书出错"),
    TIMEOUT_ERROR(1006, "连接超时");

    fun getValue(): String = err

    fun getKey(): Int = code
}
