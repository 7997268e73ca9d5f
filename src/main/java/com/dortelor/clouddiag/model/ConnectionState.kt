package com.dortelor.clouddiag.model

/**
 * 连接状态
 */
sealed class ConnectionState {
    /**
     * 未连接
     */
    data object Disconnected : ConnectionState()

    /**
     * 连接中
     */
    data object Connecting : ConnectionState()

    /**
     * 已连接
     */
    data object Connected : ConnectionState()

    /**
     * 连接失败
     * @param error 错误信息
     */
    data class ConnectionFailed(val error: String) : ConnectionState()

    /**
     * 重连中
     * @param retryCount 重试次数
     */
    data class Reconnecting(val retryCount: Int) : ConnectionState()
}
