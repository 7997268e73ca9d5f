// Stand-in for LiveKit's audio-processing hooks (io.livekit:livekit-android is not served): the
// interface a capture post-processor implements, and the options that carry it. No audio is
// captured here, so the processor is only kept.
package io.livekit.android.audio

import java.nio.ByteBuffer

interface AudioProcessorInterface {
    fun getName(): String
    fun initializeAudioProcessing(sampleRateHz: Int, numChannels: Int)
    fun processAudio(numBands: Int, numFrames: Int, buffer: ByteBuffer)
    fun resetAudioProcessing(newRate: Int)
    fun isEnabled(): Boolean
}

data class AudioProcessorOptions(val capturePostProcessor: AudioProcessorInterface? = null)
