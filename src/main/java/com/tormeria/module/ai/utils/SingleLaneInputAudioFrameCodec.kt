/*
 * Encodes and decodes single-stream audio frames as a big-endian 8-byte timestamp, a 2-byte stream
 * id, then the payload, for a header of 10 bytes.
 */
package com.tormeria.module.ai.utils

import java.nio.ByteBuffer
import java.nio.ByteOrder

/**
 * 单路输入音频流的 WebSocket 二进制帧格式：
 * - [0,8): timestamp(ms)
 * - [8,10): stream_id
 * - [10,...): PCM payload
 */
object SingleLaneInputAudioFrameCodec {

    const val TIMESTAMP_LENGTH = 8
    const val HEADER_LENGTH = 2
    val FULL_HEADER_LENGTH = TIMESTAMP_LENGTH + HEADER_LENGTH

    fun encode(timestamp: Long, streamId: Short, payload: ByteArray): ByteArray {
        // An empty payload gives an empty array instead of a header-only frame.
        if (payload.isEmpty()) return ByteArray(0)
        val buffer = ByteBuffer.allocate(FULL_HEADER_LENGTH + payload.size).apply {
            order(ByteOrder.BIG_ENDIAN)
            putLong(timestamp)
            putShort(streamId)
            put(payload)
        }
        return buffer.array()
    }

    fun decode(frame: ByteArray): Triple<Long, Short, ByteArray>? {
        // A frame must carry at least one payload byte, so anything of 10 bytes or fewer returns
        // null. This matches encode, which never produces header-only frames.
        if (frame.size < FULL_HEADER_LENGTH + 1) {
            return null
        }
        val buffer = ByteBuffer.wrap(frame).order(ByteOrder.BIG_ENDIAN)
        val timestamp = buffer.long
        val streamId = buffer.short
        val payload = ByteArray(buffer.remaining())
        buffer.get(payload)
        return Triple(timestamp, streamId, payload)
    }
}
