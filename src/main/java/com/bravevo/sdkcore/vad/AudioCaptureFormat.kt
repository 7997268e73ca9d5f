/*
 * Describes captured audio as a sample rate in Hz and a channel count.
 */
package com.bravevo.sdkcore.vad

data class AudioCaptureFormat(
    val sampleRate: Int,
    val channelCount: Int,
)
