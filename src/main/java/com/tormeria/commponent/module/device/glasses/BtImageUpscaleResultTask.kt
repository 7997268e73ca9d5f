package com.tormeria.commponent.module.device.glasses

import com.caltevan.imageupscale.ImageUpscaleAlgorithm
import com.caltevan.imageupscale.ImageUpscaleMetadataPolicy
import com.caltevan.imageupscale.ImageUpscaleOptions
import com.caltevan.imageupscale.ImageUpscaleResult
import com.caltevan.imageupscale.ImageUpscaleStyle
import com.caltevan.imageupscale.ImageUpscaler
import java.io.File

/**
 * Blocks the caller until the result returns. Limits are 16,000,000 input pixels, 48,000,000
 * output pixels (three times the input cap) and a 30,000 ms timeout.
 */
internal fun btImageUpscaleResultTask(
    inputImageFile: File,
    outputImagePath: String,
): ImageUpscaleResult {
    // 使用固定的放大参数配置。
    return ImageUpscaler.upscaleFile(
        src = inputImageFile,
        dst = File(outputImagePath),
        opts = ImageUpscaleOptions(
            keepAspectRatio = true,
            algorithm = ImageUpscaleAlgorithm.LANCZOS4,
            maxOutputPixels = 48000000,
            maxInputPixels = 16000000,
            timeoutMs = 30000L,
            metadataPolicy = ImageUpscaleMetadataPolicy.PRESERVE_SAFE,
            style = ImageUpscaleStyle.COMPETITOR
        )
    )
}
