package com.dortelor.clouddiag.callback

import com.dortelor.clouddiag.model.OTAMessage
import com.dortelor.clouddiag.model.OTAProgress

/**
 * OTA 升级回调接口。
 */
interface OTACallback {

    /**
     * 当收到 OTA 请求时回调。
     *
     * @param otaMessage 封装后的 OTA 请求消息
     * @return true 表示已接管本次请求
     */
    fun onOTARequestReceived(otaMessage: OTAMessage): Boolean = false

    /**
     * 当 OTA 进度更新时回调
     *
     * @param progress 当前完整进度快照
     */
    fun onOTAProgressUpdated(progress: OTAProgress) {}

    /**
     * 当 OTA 升级完成时回调
     *
     * @param taskId 任务 ID
     * @param deviceId 设备 ID
     * @param success 是否成功
     * @param errorMessage 失败时的错误信息
     */
    fun onOTACompleted(
        taskId: String,
        deviceId: String,
        success: Boolean,
        errorMessage: String? = null
    ) {}

    /**
     * 当 OTA 升级失败时回调
     *
     * @param taskId 任务 ID
     * @param deviceId 设备 ID
     * @param errorCode 错误码
     * @param errorMessage 错误信息
     */
    fun onOTAFailed(
        taskId: String?,
        deviceId: String,
        errorCode: Int,
        errorMessage: String
    ) {}
}
