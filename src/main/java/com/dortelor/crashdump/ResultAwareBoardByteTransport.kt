/*
 * Extends BoardByteTransport with a send that reports a per-call result.
 */
package com.dortelor.crashdump

internal interface ResultAwareBoardByteTransport : BoardByteTransport {
    suspend fun sendResult(deviceId: String, data: ByteArray): BoardByteSendResult
}
