package com.taltador.silerovad

/** A PCM event emitted by [VadAudioGate]. */
data class VadAudioChunk(
    val event: VadAudioEvent,
    val pcm16LeMono16k: ByteArray,
    /** Absolute position of the first sample in the source stream. */
    val startSample: Long,
) {
    /**
     * Two bytes per PCM16 sample.
     */
    val sampleCount: Int get() = pcm16LeMono16k.size / 2
    /**
     * At 16 kHz, startSample 24000 gives 1500 ms.
     */
    val startTimeMs: Long get() = startSample * 1_000L / 16_000L
}
