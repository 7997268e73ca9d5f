/*
 * Upload-finish acknowledgement timeout that keeps the timeout, transmit id and byte progress as
 * readable fields.
 */
package com.dortelor.crashdump

internal class BoardFileUploadFinishAckTimeoutException(
    val timeoutMs: Long,
    val transmitId: Int,
    val transferredBytes: Long,
    val totalBytes: Long
) : IllegalStateException(
    "文件上传完成确认超时：timeoutMs=$timeoutMs, transmitId=$transmitId, transferred=$transferredBytes/$totalBytes"
)
