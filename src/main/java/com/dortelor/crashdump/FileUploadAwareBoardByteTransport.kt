/*
 * Adds to BoardByteTransport a per-device file upload scope, returned as a Closeable.
 */
package com.dortelor.crashdump

import java.io.Closeable

interface FileUploadAwareBoardByteTransport : BoardByteTransport {
    fun beginFileUpload(deviceId: String): Closeable
}
