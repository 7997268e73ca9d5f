/*
 * Declares a closed set of three style constants.
 */
package com.caltevan.imageupscale

enum class ImageUpscaleStyle {
    CUSTOM,
    COMPETITOR,
    NATURAL,
}
