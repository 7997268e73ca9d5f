/*
 * Encodes VAD input frames as one type byte followed by raw audio, with no timestamp or stream id.
 */
package com.tormeria.module.ai.utils

internal object VadRawInputAudioFrameCodec : VadInputAudioFrameCodec {
    const val PROTOCOL = 4

    const val TYPE_AUDIO = 1
    const val TYPE_SILENCE = 2
    const val TYPE_START = 3
    const val TYPE_END = 4

    /**
     * Example: encode(TYPE_START) gives the single byte [3], and AUDIO with 320 bytes gives 321
     * bytes. Types outside 1..4 throw IllegalArgumentException.
     */
    fun encode(type: Int, audioData: ByteArray = ByteArray(0)): ByteArray {
        require(type in TYPE_AUDIO..TYPE_END) { "Unsupported VAD input frame type: $type" }
        return ByteArray(1 + audioData.size).also { frame ->
            frame[0] = type.toByte()
            audioData.copyInto(frame, destinationOffset = 1)
        }
    }

    override val protocol: Int = PROTOCOL

    /**
     * timestampMs and streamId are accepted for the shared interface but are not written into the
     * frame.
     */
    override fun encodeControl(type: Int, timestampMs: Long, streamId: Short): ByteArray {
        return encode(type)
    }

    override fun encodeAudio(timestampMs: Long, streamId: Short, payload: ByteArray): ByteArray {
        return encode(TYPE_AUDIO, payload)
    }
}
