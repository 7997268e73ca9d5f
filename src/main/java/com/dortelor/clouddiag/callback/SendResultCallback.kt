package com.dortelor.clouddiag.callback

/**
 * 命令发送结果回调。
 */
interface SendResultCallback {
    /**
     * 命令发送成功。
     *
     * @param messageId 命令 ID
     */
    fun onSuccess(messageId: String)

    /**
     * 命令发送失败。
     *
     * @param messageId 命令 ID
     * @param error 失败原因
     */
    fun onFailure(messageId: String, error: Throwable)
}
