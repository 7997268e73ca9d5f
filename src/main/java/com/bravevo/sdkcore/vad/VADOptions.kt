package com.bravevo.sdkcore.vad

/**
 * Configurable options for voice activity detection.
 *
 * Use [VADOptions.preset] to apply one of the built-in [VADPreset] values, which
 * provides tuned parameters for common use cases. You can also construct
 * [VADOptions] directly for full control.
 */
data class VADOptions(
    /** Expected audio sample rate in Hz. */
    val sampleRate: Int = 16_000,
    /**
     * Probability threshold above which a frame is considered to contain speech.
     * Must be greater than [negativeSpeechThreshold].
     */
    val positiveSpeechThreshold: Float = 0.5f,
    /**
     * Probability threshold below which a frame is considered to be silence.
     * Must be less than [positiveSpeechThreshold].
     */
    val negativeSpeechThreshold: Float = 0.35f,
    /**
     * Minimum duration (ms) of consecutive speech required before a speech-start
     * event is fired.
     */
    val minSpeechFramesMs: Int = 100,
    /**
     * Minimum duration (ms) of consecutive silence required before a speech-end
     * event is fired.
     */
    val minSilenceFramesMs: Int = 500,
    /**
     * Padding (ms) added to the end of a speech event.
     */
    val speechPadMs: Int = 100,
    /**
     * Duration (ms) of audio to buffer before the first speech-positive frame.
     */
    val speechPreRollMs: Int = 400,
) {
    /**
     * Presets never set sampleRate, so every preset keeps the 16_000 Hz default.
     */
    companion object {
        /**
         * Returns a [VADOptions] instance pre-tuned for the given [preset].
         *
         * @param preset One of [VADPreset.SENSITIVE], [VADPreset.NATURAL], or
         *               [VADPreset.CHILD].
         */
        fun preset(preset: VADPreset): VADOptions = when (preset) {
            // Both thresholds drop by 0.05, keeping the 0.15 gap so positive stays above negative;
            // 320 ms of silence ends speech sooner than 500.
            VADPreset.SENSITIVE -> VADOptions(
                positiveSpeechThreshold = 0.45f,
                negativeSpeechThreshold = 0.30f,
                minSpeechFramesMs = 80,
                minSilenceFramesMs = 320,
                speechPadMs = 120,
                speechPreRollMs = 450,
            )
            // Repeats the constructor defaults literally, so changing a default does not change
            // this preset; keep both in step to stay identical.
            VADPreset.NATURAL -> VADOptions(
                positiveSpeechThreshold = 0.50f,
                negativeSpeechThreshold = 0.35f,
                minSpeechFramesMs = 100,
                minSilenceFramesMs = 500,
                speechPadMs = 100,
                speechPreRollMs = 400,
            )
            // Widest threshold gap, 0.48 to 0.28, and 850 ms of silence before speech ends.
            VADPreset.CHILD -> VADOptions(
                positiveSpeechThreshold = 0.48f,
                negativeSpeechThreshold = 0.28f,
                minSpeechFramesMs = 120,
                minSilenceFramesMs = 850,
                speechPadMs = 160,
                speechPreRollMs = 520,
            )
        }
    }
}
