/*
 * Holds a stage and its completion fraction, which must lie within 0..1.
 */
package com.caltevan.imageupscale

data class ImageUpscaleProgress(
    val stage: ImageUpscaleProgressStage,
    val fraction: Double,
) {
    init {
        require(fraction in 0.0..1.0) { "fraction must be between 0 and 1" }
    }
}
