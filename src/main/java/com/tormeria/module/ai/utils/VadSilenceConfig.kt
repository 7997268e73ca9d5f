/*
 * Holds VAD thresholds and frame counts, and derives a lower silence threshold so that speech and
 * silence are detected with hysteresis.
 */
package com.tormeria.module.ai.utils

internal data class VadSilenceConfig(
    val speechThreshold: Float = DEFAULT_SPEECH_THRESHOLD,
    val speechFramesRequired: Int = DEFAULT_SPEECH_FRAMES_REQUIRED,
    val silenceFramesRequired: Int = DEFAULT_SILENCE_FRAMES_REQUIRED
) {
    companion object {
        const val DEFAULT_SPEECH_THRESHOLD = 0.60f
        const val DEFAULT_SPEECH_FRAMES_REQUIRED = 3
        const val DEFAULT_SILENCE_FRAMES_REQUIRED = 8

        const val MIN_SPEECH_THRESHOLD = 0.10f
        const val MAX_SPEECH_THRESHOLD = 0.95f
        const val SILENCE_THRESHOLD_GAP = 0.25f
        const val MIN_SILENCE_THRESHOLD = 0.05f
    }

    /**
     * Example: the default 0.60 gives 0.35. At the minimum of 0.10 the result would be -0.15, so
     * it is raised to 0.05.
     */
    val silenceThreshold: Float = (speechThreshold - SILENCE_THRESHOLD_GAP)
        .coerceAtLeast(MIN_SILENCE_THRESHOLD)

    /**
     * Invalid values fail at construction with IllegalArgumentException, before any detector uses
     * them.
     */
    init {
        require(speechThreshold in MIN_SPEECH_THRESHOLD..MAX_SPEECH_THRESHOLD) {
            "speechThreshold must be between 0.1 and 0.95"
        }
        require(speechFramesRequired > 0) { "speechFramesRequired must be > 0" }
        require(silenceFramesRequired > 0) { "silenceFramesRequired must be > 0" }
    }
}
