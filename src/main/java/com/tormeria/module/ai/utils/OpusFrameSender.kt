/*
 * Cuts an incoming byte stream into fixed-size frames of frameBytes and passes each full frame to
 * sendFrame. Bytes that do not fill a frame are kept in pending and are sent at the front of the
 * next call. clear() drops them. The Boolean returned by sendFrame is ignored.
 */
package com.tormeria.module.ai.utils

class OpusFrameSender(private val frameBytes: Int = DEFAULT_FRAME_BYTES) {

    private var pending = ByteArray(0)

    fun appendAndSend(data: ByteArray, sendFrame: (ByteArray) -> Boolean) {
        if (data.isEmpty()) return

        val combined = ByteArray(pending.size + data.size)
        pending.copyInto(combined)
        data.copyInto(combined, pending.size)

        var offset = 0
        while (combined.size - offset >= frameBytes) {
            sendFrame(combined.copyOfRange(offset, offset + frameBytes))
            offset += frameBytes
        }

        // Example: with 80-byte frames, 30 pending bytes plus 100 new ones send one frame and keep
        // 50.
        pending = if (offset < combined.size) {
            combined.copyOfRange(offset, combined.size)
        } else {
            ByteArray(0)
        }
    }

    fun clear() {
        pending = ByteArray(0)
    }

    companion object {
        const val DEFAULT_FRAME_BYTES = 80
    }
}
