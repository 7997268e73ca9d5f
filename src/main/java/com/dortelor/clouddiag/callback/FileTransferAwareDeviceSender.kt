package com.dortelor.clouddiag.callback

import java.io.Closeable

/**
 * Transfer-level file mutual exclusion lease.
 *
 * By default the file upload lease is the transfer lease.
 */
interface FileTransferAwareDeviceSender : FileUploadAwareDeviceSender {
    fun beginFileTransfer(deviceId: String): Closeable

    /**
     * The upload lease is the transfer lease, so implementers need only beginFileTransfer.
     */
    override fun beginFileUpload(deviceId: String): Closeable = beginFileTransfer(deviceId)
}
