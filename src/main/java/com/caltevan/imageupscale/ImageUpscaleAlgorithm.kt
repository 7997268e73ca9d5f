/*
 * Names the supported resampling methods, each tied to an integer OpenCV interpolation code.
 */
package com.caltevan.imageupscale

enum class ImageUpscaleAlgorithm(
    internal val openCvInterpolation: Int,
) {
    LANCZOS4(openCvInterpolation = 4),
    CUBIC(openCvInterpolation = 2),
}
