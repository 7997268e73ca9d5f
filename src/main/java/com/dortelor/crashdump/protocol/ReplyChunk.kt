/*
 * Carries one reply chunk: its transmit id, offset, size and the chunk bytes.
 */
package com.dortelor.crashdump.protocol

data class ReplyChunk(
    val transmitId: Int,
    val offset: Int,
    val size: Int,
    val data: ByteArray
)
