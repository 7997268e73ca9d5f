/*
 * Describes an input audio format; at the defaults, 20 ms of 16-bit mono samples at 16000 Hz is
 * 640 bytes.
 */
package com.tormeria.module.ai.bean

data class AudioConfig(
    val streamType: Int = 1,
    val inAudioType: Int = 5,
    val inStreamProtocol: Int = 1,
    val inAudioDecodeProtocol: Int = 2,
    val sampleRate: Int = 16000,
    val sampleSizeInBits: Int = 16,
    val channels: Int = 1,
    val bigEndian: Boolean = false,
    val inFrameDurationMs: Int = 20
)
