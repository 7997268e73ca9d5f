/*
 * Records the input and output sizes, scale, output file, elapsed time and metadata policy. Pixel
 * counts come in two forms: Long values that treat negative sides as zero, and Int values capped
 * at Int.MAX_VALUE.
 */
package com.caltevan.imageupscale

import java.io.File

data class ImageUpscaleResult(
    val inputWidth: Int,
    val inputHeight: Int,
    val outputWidth: Int,
    val outputHeight: Int,
    val scale: Double,
    val outputFile: File?,
    val elapsedMillis: Long = 0L,
    val metadataPolicy: ImageUpscaleMetadataPolicy = ImageUpscaleMetadataPolicy.PRESERVE_SAFE,
) {
    val inputPixelCountLong: Long
        get() = safePixelCount(inputWidth, inputHeight)

    val outputPixelCountLong: Long
        get() = safePixelCount(outputWidth, outputHeight)

    /**
     * Example: 50000 x 50000 gives 2,500,000,000 as a Long, which exceeds Int range, so this
     * returns Int.MAX_VALUE.
     */
    val inputPixelCount: Int
        get() = inputPixelCountLong.coerceAtMost(Int.MAX_VALUE.toLong()).toInt()

    val outputPixelCount: Int
        get() = outputPixelCountLong.coerceAtMost(Int.MAX_VALUE.toLong()).toInt()

    private fun safePixelCount(width: Int, height: Int): Long =
        width.coerceAtLeast(0).toLong() * height.coerceAtLeast(0).toLong()
}
