/*
 * Extends DeviceSender with a non-suspending send that returns a start result immediately and
 * reports the write's completion later via onComplete.
 */
package com.dortelor.clouddiag.callback

/**
 * 暴露“写入已开始”边界的回调协议。
 */
interface TrackedDeviceSender : DeviceSender {
    fun sendToDeviceTracked(
        deviceId: String,
        data: ByteArray,
        onComplete: (DeviceWriteCompletion) -> Unit,
    ): DeviceWriteStartResult
}
