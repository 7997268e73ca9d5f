package com.dortelor.clouddiag.callback

/**
 * Device sender interface.
 *
 * The SDK uses this interface to send data to the device.
 */
interface DeviceSender {
    /**
     * Send data to the device.
     *
     * @param deviceId Device ID
     * @param data Data to send
     * @return Whether the send was successful
     */
    fun sendToDevice(deviceId: String, data: String): Boolean {
        // By default, call the ByteArray version.
        return sendToDevice(deviceId, data.toByteArray(Charsets.UTF_8))
    }

    /**
     * Send binary data to the device.
     *
     * @param deviceId Device ID
     * @param data Binary data to send
     * @return Whether the send was successful
     */
    fun sendToDevice(deviceId: String, data: ByteArray): Boolean

    /**
     * Check if device is connected.
     *
     * @param deviceId Device ID
     * @return Whether the device is connected
     */
    fun isDeviceConnected(deviceId: String): Boolean

    /**
     * Return the sender name for logging and diagnostics.
     */
    fun getSenderName(): String = "DeviceSender"
}
