/*
 * Encodes audio payloads and control events into byte frames for a numbered VAD audio protocol.
 * Callers pick an implementation through of().
 */
package com.tormeria.module.ai.utils

interface VadInputAudioFrameCodec {
    val protocol: Int

    fun encodeAudio(timestampMs: Long, streamId: Short, payload: ByteArray): ByteArray

    fun encodeControl(type: Int, timestampMs: Long, streamId: Short): ByteArray

    companion object {
        /**
         * Frame type codes that callers pass as the type argument of encodeControl.
         */
        const val TYPE_AUDIO = 1
        const val TYPE_SILENCE = 2
        const val TYPE_START = 3
        const val TYPE_END = 4

        val PROTOCOL_4: VadInputAudioFrameCodec = VadRawInputAudioFrameCodec
        val PROTOCOL_6: VadInputAudioFrameCodec = VadSingleLaneInputAudioFrameCodec

        /**
         * Only protocols 4 and 6 are supported; any other value throws IllegalArgumentException.
         */
        fun of(protocol: Int): VadInputAudioFrameCodec {
            return when (protocol) {
                4 -> PROTOCOL_4
                6 -> PROTOCOL_6
                else -> throw IllegalArgumentException("Unsupported VAD audio protocol: $protocol")
            }
        }

        /**
         * True only for protocol 6.
         */
        fun supportsStreamId(protocol: Int): Boolean {
            return protocol == 6
        }
    }
}
