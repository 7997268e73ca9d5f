/*
 * Packs a stream of PCM bytes into fixed-size frames and hands each frame to a caller-supplied
 * callback. Leftover bytes are kept between calls, and a final flush pads them to a full frame.
 */
package com.tormeria.module.ai.utils

/**
 * VAD 输出 PCM 定长打包器。
 *
 * 默认每个 PCM 二进制帧为 640B（20ms 16kHz mono 16-bit）。
 */
class VadPcmFrameSender(
    private val frameBytes: Int = PCM_FRAME_BYTES
) {
    companion object {
        private const val PCM_FRAME_BYTES = 640
    }

    private var pending = ByteArray(0)

    init {
        require(frameBytes > 0) { "frameBytes must be > 0" }
    }

    /**
     * 追加 PCM 数据并按 frameBytes 固定长度发送完整帧，剩余字节留待下次。
     */
    fun appendAndSend(data: ByteArray, sendFrame: (ByteArray) -> Boolean) {
        if (data.isEmpty()) return
        // The carried-over bytes are placed ahead of the new data. With 100 pending and 1500 new
        // bytes, 1600 merged bytes give two 640-byte frames and 320 bytes kept.
        val merged = ByteArray(pending.size + data.size)
        pending.copyInto(merged)
        data.copyInto(merged, destinationOffset = pending.size)

        var offset = 0
        while (merged.size - offset >= frameBytes) {
            val frame = merged.copyOfRange(offset, offset + frameBytes)
            // The callback's Boolean result does not change how many frames are sent or what stays
            // pending.
            sendFrame(frame)
            offset += frameBytes
        }

        pending = if (offset < merged.size) {
            merged.copyOfRange(offset, merged.size)
        } else {
            ByteArray(0)
        }
    }

    /**
     * 刷新剩余字节，不足一帧时补 0 到固定长度。
     */
    fun flushAndSend(sendFrame: (ByteArray) -> Boolean) {
        if (pending.isEmpty()) return
        val frame = if (pending.size < frameBytes) {
            // copyOf pads with zeros, so 320 pending bytes become a 640-byte frame whose last 320
            // bytes are zero.
            pending.copyOf(frameBytes)
        } else {
            pending
        }
        pending = ByteArray(0)
        sendFrame(frame)
    }

    /**
     * Drops any partial frame without sending it.
     */
    fun clear() {
        pending = ByteArray(0)
    }
}
