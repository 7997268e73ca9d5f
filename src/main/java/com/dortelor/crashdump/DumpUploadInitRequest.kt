/*
 * Request body that starts a dump upload with device details and file size; type and logType have
 * defaults.
 */
package com.dortelor.crashdump

data class DumpUploadInitRequest(
    val device: DumpDevicePayload,
    val type: String = "dump",
    val fileSize: Long,
    val logType: Int = 2
)
