/*
 * Audio output settings whose defaults give 16000 Hz, 16-bit, single-channel, little-endian
 * samples.
 */
package com.tormeria.module.ai.bean

data class PureTTSOutputConfig(
    val outAudioType: Int = 5,
    val outAudioEncodeProtocol: Int = 3,
    val outAudioFrameSize: Int = 3,
    val sampleRate: Int = 16000,
    val sampleSizeInBits: Int = 16,
    val channels: Int = 1,
    val bigEndian: Boolean = false,
)
