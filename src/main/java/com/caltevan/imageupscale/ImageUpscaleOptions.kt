/*
 * Holds the caller's upscale settings and derives the values actually used from them. Each derived
 * property takes the caller's own field only when style is CUSTOM, and otherwise takes a fixed
 * preset for COMPETITOR or NATURAL. Most derived values are then clamped to a range, and
 * non-finite strengths are turned into 0.0. The format is chosen from two fields, with
 * outputFormat taking precedence over outputFormatType unless it is JPEG.
 */
package com.caltevan.imageupscale

import android.graphics.Bitmap

data class ImageUpscaleOptions(
    val targetPixelCount: Int = 8_000_000,
    val upscaleOnly: Boolean = true,
    val algorithm: ImageUpscaleAlgorithm = ImageUpscaleAlgorithm.LANCZOS4,
    val outputFormat: Bitmap.CompressFormat = Bitmap.CompressFormat.JPEG,
    val outputFormatType: ImageUpscaleOutputFormat = ImageUpscaleOutputFormat.JPEG,
    val outputQuality: Int = 92,
    val maxInputPixelCount: Int = 48_000_000,
    val maxOutputPixelCount: Int = 16_000_000,
    val timeoutMillis: Long? = 30_000L,
    val metadataPolicy: ImageUpscaleMetadataPolicy = ImageUpscaleMetadataPolicy.PRESERVE_SAFE,
    val denoiseStrength: Double = 0.0,
    val sharpenAmount: Double = 0.0,
    val whiteBalanceStrength: Double = 0.0,
    val autoBrightnessStrength: Double = 0.0,
    val contrastStrength: Double = 0.0,
    val saturationStrength: Double = 0.0,
    val localContrastStrength: Double = 0.0,
    val style: ImageUpscaleStyle = ImageUpscaleStyle.CUSTOM,
) {
    internal val resolvedTargetPixelCount: Int
        get() {
            // targetPixelCount is passed through unclamped, so under CUSTOM a zero or negative
            // value reaches callers unchanged. Both presets give 8,000,000.
            return when (style) {
                ImageUpscaleStyle.CUSTOM -> targetPixelCount
                ImageUpscaleStyle.COMPETITOR -> 8_000_000
                ImageUpscaleStyle.NATURAL -> 8_000_000
            }
        }

    internal val normalizedQuality: Int
        get() {
            val q = when (style) {
                ImageUpscaleStyle.CUSTOM -> outputQuality
                ImageUpscaleStyle.COMPETITOR -> 82
                ImageUpscaleStyle.NATURAL -> 92
            }
            // Only CUSTOM can go out of range here, for example 150 becomes 100 and -5 becomes 0.
            return q.coerceIn(0, 100)
        }

    // outputFormat is JPEG by default, in which case outputFormatType decides the format.
    internal val resolvedCompressFormat: Bitmap.CompressFormat
        get() {
            // For example, outputFormat PNG with outputFormatType WEBP gives PNG, while
            // outputFormat JPEG with outputFormatType WEBP gives WEBP.
            return if (outputFormat == Bitmap.CompressFormat.JPEG) outputFormatType.compressFormat else outputFormat
        }

    internal val normalizedDenoiseStrength: Double
        get() {
            val v = when (style) {
                ImageUpscaleStyle.CUSTOM -> denoiseStrength
                ImageUpscaleStyle.COMPETITOR -> 0.45
                ImageUpscaleStyle.NATURAL -> 0.10
            }
            // NaN is checked separately because coerceIn would return NaN unchanged. Infinities
            // map to 0.0 rather than to a bound, so +Infinity gives 0.0, not 1.0.
            return if (v.isInfinite() || v.isNaN()) 0.0 else v.coerceIn(0.0, 1.0)
        }

    internal val normalizedSharpenAmount: Double
        get() {
            val v = when (style) {
                ImageUpscaleStyle.CUSTOM -> sharpenAmount
                ImageUpscaleStyle.COMPETITOR -> 0.10
                ImageUpscaleStyle.NATURAL -> 0.45
            }
            return if (v.isInfinite() || v.isNaN()) 0.0 else v.coerceIn(0.0, 1.0)
        }

    internal val normalizedWhiteBalanceStrength: Double
        get() {
            val v = when (style) {
                ImageUpscaleStyle.CUSTOM -> whiteBalanceStrength
                ImageUpscaleStyle.COMPETITOR -> 0.05
                ImageUpscaleStyle.NATURAL -> 0.25
            }
            return if (v.isInfinite() || v.isNaN()) 0.0 else v.coerceIn(0.0, 1.0)
        }

    @Deprecated("Auto brightness is disabled and kept only for source compatibility.")
    internal val normalizedAutoBrightnessStrength: Double
        get() {
            // Returns 0.0 whatever autoBrightnessStrength or style is set to.
            return 0.0
        }

    internal val normalizedContrastStrength: Double
        get() {
            val v = when (style) {
                ImageUpscaleStyle.CUSTOM -> contrastStrength
                ImageUpscaleStyle.COMPETITOR -> -0.08
                ImageUpscaleStyle.NATURAL -> 0.18
            }
            // Contrast and saturation allow negatives down to -1.0, so the COMPETITOR -0.08 is
            // kept and a CUSTOM -3.0 becomes -1.0.
            return if (v.isInfinite() || v.isNaN()) 0.0 else v.coerceIn(-1.0, 1.0)
        }

    internal val normalizedSaturationStrength: Double
        get() {
            val v = when (style) {
                ImageUpscaleStyle.CUSTOM -> saturationStrength
                ImageUpscaleStyle.COMPETITOR -> -0.28
                ImageUpscaleStyle.NATURAL -> 0.30
            }
            return if (v.isInfinite() || v.isNaN()) 0.0 else v.coerceIn(-1.0, 1.0)
        }

    internal val normalizedLocalContrastStrength: Double
        get() {
            val v = when (style) {
                ImageUpscaleStyle.CUSTOM -> localContrastStrength
                ImageUpscaleStyle.COMPETITOR -> 0.08
                ImageUpscaleStyle.NATURAL -> 0.40
            }
            // The floor is 0.0 here, unlike contrast and saturation, so a CUSTOM -0.5 becomes 0.0.
            return if (v.isInfinite() || v.isNaN()) 0.0 else v.coerceIn(0.0, 1.0)
        }
}
