package com.taltador.silerovad

data class OpusVadFrame @JvmOverloads constructor(
    val probability: Float,
    val isSpeech: Boolean,
    val startSample: Long,
    val sampleCount: Int,
    val pcm16LeMono16k: ByteArray? = null
) {
    /**
     * Integer division truncates: startSample 24 gives 24000 / 16000 = 1 ms, not 1.5.
     */
    val startTimeMs: Long
        get() = (startSample * 1_000L) / 16_000

    // Samples at 16 kHz: 16 samples per millisecond.
    val durationMs: Double
        get() = sampleCount / 16.0

    // Copies the frame while keeping the current PCM buffer.
    fun copy(probability: Float, isSpeech: Boolean, startSample: Long, sampleCount: Int): OpusVadFrame =
        copy(probability, isSpeech, startSample, sampleCount, pcm16LeMono16k)
}
