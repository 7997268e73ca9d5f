/*
 * Encodes and decodes VAD frames with an 11-byte big-endian header of type, millisecond timestamp
 * and stream id, followed by the payload. encodeControl and encodeAudio adapt encode to the shared
 * codec interface, and decode reverses the layout.
 */
package com.tormeria.module.ai.utils

import java.nio.ByteBuffer
import java.nio.ByteOrder

/**
 * Single-lane VAD 上行分片协议:
 * byte 0      : 帧类型 (1=AUDIO, 2=SILENCE, 3=START, 4=END)
 * bytes 1..8  : 时间戳(毫秒)
 * bytes 9..10 : 单通道标识(short)
 * bytes 11..  : 分片数据(仅 AUDIO 有效，其余帧为空)
 */
internal object VadSingleLaneInputAudioFrameCodec : VadInputAudioFrameCodec {
    const val PROTOCOL = 6

    const val TYPE_LENGTH = 1
    const val TIMESTAMP_LENGTH = Long.SIZE_BYTES
    const val STREAM_ID_LENGTH = Short.SIZE_BYTES
    /**
     * Comes to 1 + 8 + 2 = 11 bytes; control frames are exactly this long.
     */
    val FULL_HEADER_LENGTH = TYPE_LENGTH + TIMESTAMP_LENGTH + STREAM_ID_LENGTH

    const val TYPE_AUDIO = 1
    const val TYPE_SILENCE = 2
    const val TYPE_START = 3
    const val TYPE_END = 4

    fun encode(
        type: Int,
        timestamp: Long,
        streamId: Short,
        payload: ByteArray = ByteArray(0)
    ): ByteArray {
        // Only types 1..4 are accepted; any other value throws IllegalArgumentException before
        // allocation.
        require(type in TYPE_AUDIO..TYPE_END) { "Unsupported VAD input frame type: $type" }

        // The buffer is sized exactly, so array() returns the whole frame with no trailing bytes.
        val buffer = ByteBuffer.allocate(FULL_HEADER_LENGTH + payload.size)
            .order(ByteOrder.BIG_ENDIAN)
            .put(type.toByte())
            .putLong(timestamp)
            .putShort(streamId)

        if (payload.isNotEmpty()) {
            buffer.put(payload)
        }
        return buffer.array()
    }

    override val protocol: Int = PROTOCOL

    override fun encodeControl(type: Int, timestampMs: Long, streamId: Short): ByteArray {
        return encode(type, timestampMs, streamId)
    }

    override fun encodeAudio(timestampMs: Long, streamId: Short, payload: ByteArray): ByteArray {
        return encode(TYPE_AUDIO, timestampMs, streamId, payload)
    }

    /**
     * Returns null for frames shorter than 11 bytes. The type byte is not checked against 1..4,
     * and any bytes after the header become the payload.
     */
    fun decode(frame: ByteArray): DecodedFrame? {
        if (frame.size < FULL_HEADER_LENGTH) return null
        val buffer = ByteBuffer.wrap(frame).order(ByteOrder.BIG_ENDIAN)
        // The mask reads the byte as unsigned, so 0xFF decodes as 255 and not -1.
        val type = buffer.get().toInt() and 0xFF
        val timestamp = buffer.getLong()
        val streamId = buffer.getShort()
        val payload = ByteArray(buffer.remaining())
        if (payload.isNotEmpty()) buffer.get(payload)
        return DecodedFrame(
            type = type,
            timestamp = timestamp,
            streamId = streamId,
            payload = payload
        )
    }

    /**
     * As a data class holding an array, its equals compares the payload by reference, not by
     * content.
     */
    data class DecodedFrame(
        val type: Int,
        val timestamp: Long,
        val streamId: Short,
        val payload: ByteArray
    )
}
