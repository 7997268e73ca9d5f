package com.dortelor.clouddiag.callback

import java.io.Closeable

/**
 * FileUploadAwareDeviceSender
 * Allow transport layer to bind file upload continuity for the same device.
 *
 * Return a lease that the SDK closes at completion, or null to skip binding.
 */
interface FileUploadAwareDeviceSender : DeviceSender {
    /**
     * FileTransferAwareDeviceSender overrides this and always returns a non-null lease.
     */
    fun beginFileUpload(deviceId: String): Closeable?
}
