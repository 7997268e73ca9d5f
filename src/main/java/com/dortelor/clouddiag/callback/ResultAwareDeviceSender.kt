/*
 * Adds to DeviceSender a suspending send to a device id that returns a DeviceSendResult.
 */
package com.dortelor.clouddiag.callback

/**
 * 可返回写入结果的回调协议。
 *
 * [DeviceSender] 仍保留布尔返回值。
 */
interface ResultAwareDeviceSender : DeviceSender {
    suspend fun sendToDeviceResult(deviceId: String, data: ByteArray): DeviceSendResult
}
