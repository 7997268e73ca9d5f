/*
 * Buffers PCM bytes across calls and keeps a running timestamp for the first unsent byte. Leftover
 * bytes wait for the next appendAndSend, and flushAndSend pads them into a final frame. clear()
 * resets both the buffer and the timestamp.
 */
package com.tormeria.module.ai.utils

/**
 * 将 PCM 数据按 640 字节（20ms）切分，
 * 每帧经 encodeFrame 编码后发送，时间戳逐帧递增 20ms
 */
class PcmFrameSender(
    private val streamId: Short,
    private val encodeFrame: (Long, ByteArray) -> ByteArray,
) {
    private var pending = ByteArray(0)
    private var pendingTimestampMs: Long = 0L

    fun appendAndSend(data: ByteArray, timestampMs: Long, sendFrame: (ByteArray) -> Boolean) {
        if (data.isEmpty()) return

        // The caller's timestamp is used only when nothing is pending. Leftover bytes started
        // earlier, so the stored timestamp stays in effect.
        if (pending.isEmpty()) {
            pendingTimestampMs = timestampMs
        }

        val combined = ByteArray(pending.size + data.size)
        pending.copyInto(combined)
        data.copyInto(combined, pending.size)

        var offset = 0
        var frameTimestampMs = pendingTimestampMs
        while (combined.size - offset >= PCM_FRAME_PAYLOAD_SIZE) {
            val payload = combined.copyOfRange(offset, offset + PCM_FRAME_PAYLOAD_SIZE)
            sendFrame(encodeFrame(frameTimestampMs, payload))
            offset += PCM_FRAME_PAYLOAD_SIZE
            frameTimestampMs += PCM_FRAME_DURATION_MS
        }

        pending = if (offset < combined.size) {
            combined.copyOfRange(offset, combined.size)
        } else {
            ByteArray(0)
        }
        // Example: with nothing pending, 1500 bytes at 1000 ms send frames stamped 1000 and 1020,
        // keep 220 bytes, and stamp the next frame 1040.
        pendingTimestampMs = frameTimestampMs
    }

    fun flushAndSend(sendFrame: (ByteArray) -> Boolean) {
        if (pending.isEmpty()) return

        // A short remainder is zero-filled up to 640 bytes so the last frame has the normal
        // length.
        val padded = if (pending.size < PCM_FRAME_PAYLOAD_SIZE) {
            pending.copyOf(PCM_FRAME_PAYLOAD_SIZE)
        } else {
            pending
        }

        val timestampMs = pendingTimestampMs
        // The timestamp is read before clear() resets it to 0.
        clear()
        sendFrame(encodeFrame(timestampMs, padded))
    }

    fun clear() {
        pending = ByteArray(0)
        pendingTimestampMs = 0L
    }

    companion object {
        const val PCM_FRAME_PAYLOAD_SIZE = 640
        const val PCM_FRAME_DURATION_MS = 20L
    }
}
