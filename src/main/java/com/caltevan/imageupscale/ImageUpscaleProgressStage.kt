/*
 * Names the stages that an ImageUpscaleProgress value can report.
 */
package com.caltevan.imageupscale

enum class ImageUpscaleProgressStage {
    VALIDATING,
    DECODING,
    RESIZING,
    ENCODING,
    COMPLETED,
}
