package com.bravevo.sdkcore.vad

/**
 * Pre-tuned speech-detection presets.
 *
 * The values exposed via [VADOptions.Companion.preset] differ in thresholds
 * and timing.
 */
enum class VADPreset {
    /** Lower thresholds and a shorter silence window than [NATURAL]. */
    SENSITIVE,

    /** Balanced settings, identical to the [VADOptions] defaults. */
    NATURAL,

    /** Tuned for children's speech, with a longer silence window. */
    CHILD,

}
