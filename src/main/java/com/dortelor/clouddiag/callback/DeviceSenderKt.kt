/*
 * Helpers that use optional sender capabilities when the sender has them, and fall back to plain
 * DeviceSender behaviour otherwise.
 */
@file:JvmName("DeviceSenderKt")

package com.dortelor.clouddiag.callback

import com.dortelor.crashdump.BoardLinkType

internal fun DeviceSender.sendToDeviceTrackedCompat(
    deviceId: String,
    data: ByteArray,
    onComplete: (DeviceWriteCompletion) -> Unit
): DeviceWriteStartResult {
    val trackedSender = this as? TrackedDeviceSender
    return if (trackedSender != null) {
        trackedSender.sendToDeviceTracked(deviceId, data, onComplete)
    } else {
        // A plain send is synchronous. On true, onComplete runs before accepted is returned. On
        // false, the result is failed and onComplete is never called.
        if (sendToDevice(deviceId, data)) {
            onComplete(DeviceWriteCompletion(success = true))
            DeviceWriteStartResult.accepted()
        } else {
            DeviceWriteStartResult.failed("DeviceSender returned false")
        }
    }
}

internal fun DeviceSender.supportsCloudServiceCompat(serviceId: String): Boolean {
    val capabilitySender = this as? CloudServiceAwareDeviceSender
    // A sender that is not capability-aware is treated as supporting every service except
    // "$execute".
    return capabilitySender?.supportsCloudService(serviceId)
        ?: (serviceId != "\$execute")
}

/**
 * Returns null for any sender that does not implement BoardLinkTypeAwareDeviceSender.
 */
internal fun DeviceSender.getBoardLinkTypeCompat(deviceId: String): BoardLinkType? {
    return (this as? BoardLinkTypeAwareDeviceSender)?.getBoardLinkType(deviceId)
}
