package com.dortelor.clouddiag.callback

/**
 * Optional transport capability declaration.
 *
 * Implement this interface on DeviceSender when the transport knows the
 * negotiated MTU for a device.
 */
interface NegotiatedMtuAwareDeviceSender : DeviceSender {
    /**
     * May return null, so callers need their own fallback size.
     */
    fun negotiatedMtu(deviceId: String): Int?
}
