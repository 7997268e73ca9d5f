/*
 * Carries an upload request's transmit id, count, offset and size as plain integers.
 */
package com.dortelor.crashdump.protocol

data class UploadRequest(
    val transmitId: Int,
    val count: Int,
    val offset: Int,
    val size: Int
)
