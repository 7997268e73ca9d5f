/*
 * Splits a payload into back-to-back frames, each starting with SOF and carrying its body size in
 * header bytes 2 and 3. If any frame is malformed or truncated, or only one frame is found, the
 * whole payload comes back unchanged as a one-element list.
 */
package com.dortelor.clouddiag.protocol

object HsoMessageProtocol {
    private const val SOF: Byte = 0xAF.toByte()
    private const val HEADER_SIZE = 4
    private const val MIN_BODY_SIZE = 2

    fun splitCompleteMessagesOrOriginal(payload: ByteArray): List<ByteArray> {
        if (payload.size < HEADER_SIZE || payload[0] != SOF) {
            return listOf(payload)
        }

        val records = mutableListOf<ByteArray>()
        var offset = 0
        while (offset < payload.size) {
            if (offset + HEADER_SIZE > payload.size || payload[offset] != SOF) {
                return listOf(payload)
            }

            // Little-endian 16-bit size, e.g. bytes 0x05 and 0x01 give 261.
            val bodySize =
                (payload[offset + 2].toInt() and 0xFF) or
                    ((payload[offset + 3].toInt() and 0xFF) shl 8)
            if (bodySize < MIN_BODY_SIZE) {
                return listOf(payload)
            }

            val messageEnd = offset + HEADER_SIZE + bodySize
            if (messageEnd > payload.size) {
                return listOf(payload)
            }

            records.add(payload.copyOfRange(offset, messageEnd))
            offset = messageEnd
        }

        // A single frame covering the whole payload returns the original array.
        return if (records.size > 1) records else listOf(payload)
    }
}
