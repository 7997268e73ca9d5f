package com.taltador.silerovad

/** Input format accepted for VAD. */
sealed class VadInputFormat {
    /** 16 kHz mono PCM16 input. */
    object Pcm16Mono16k : VadInputFormat()

    /** Concatenated raw Opus packets of a fixed byte size. */
    data class RawOpus(
        val packetSizeBytes: Int = 80,
        val channelCount: Int = 1,
    ) : VadInputFormat() {
        init {
            // This matches RawOpusPacketReader's bound, so every format built here can be read.
            // channelCount allows mono or stereo.
            require(packetSizeBytes in 1..65_536) { "packetSizeBytes must be in 1..65536" }
            require(channelCount in 1..2) { "channelCount must be 1 or 2" }
        }
    }
}
