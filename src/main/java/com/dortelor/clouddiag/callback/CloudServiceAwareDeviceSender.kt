package com.dortelor.clouddiag.callback

/**
 * Optional transport capability declaration.
 *
 * Implement this interface on DeviceSender when the transport knows which
 * standard Cloud service IDs are actually supported.
 */
interface CloudServiceAwareDeviceSender : DeviceSender {
    /**
     * Replaces the default, which treats every service except "$execute" as supported.
     */
    fun supportsCloudService(serviceId: String): Boolean
}
