/*
 * Makes a transport's file upload scope the same as its general file transfer scope.
 */
package com.dortelor.crashdump

import java.io.Closeable

interface FileTransferAwareBoardByteTransport : FileUploadAwareBoardByteTransport {
    fun beginFileTransfer(deviceId: String): Closeable

    /**
     * The default body returns the Closeable that beginFileTransfer opens for the same device.
     */
    override fun beginFileUpload(deviceId: String): Closeable {
        return beginFileTransfer(deviceId)
    }
}
