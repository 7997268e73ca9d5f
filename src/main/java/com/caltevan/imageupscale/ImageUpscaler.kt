/*
 * Resizes an image file or Bitmap toward a target pixel count while keeping its aspect ratio,
 * optionally applies OpenCV colour and detail adjustments, and writes the result with a chosen set
 * of EXIF tags. upscaleFile first checks options and pixel limits using only the decoded bounds.
 * It then fully decodes the image, makes it upright from EXIF orientation, and hands resizing and
 * post-processing to upscaleBitmap. Finally it flattens alpha for JPEG, encodes, and rewrites
 * metadata into the new file. upscaleFileAsync runs the same path on a new thread. Cancellation is
 * polled between stages, the timeout only in upscaleFile, and the single piece of shared state is
 * the OpenCV-loaded flag.
 */
package com.caltevan.imageupscale

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import androidx.exifinterface.media.ExifInterface
import java.io.File
import kotlin.concurrent.thread
import kotlin.io.use
import kotlin.math.max
import kotlin.math.roundToInt
import kotlin.math.sqrt
import org.opencv.android.OpenCVLoader
import org.opencv.android.Utils
import org.opencv.core.Core
import org.opencv.core.CvType
import org.opencv.core.Mat
import org.opencv.core.Scalar
import org.opencv.core.Size
import org.opencv.imgproc.Imgproc

/**
 * Apart from openCvReady, nothing is kept between calls. Each call releases or recycles the
 * bitmaps and Mats it creates, except the one it returns.
 */
object ImageUpscaler {
    /**
     * Read and written inside the synchronized ensureOpenCv. It stays false after a failed load,
     * so the next call tries loading again.
     */
    @Volatile
    private var openCvReady = false

    @JvmStatic
    fun upscaleFile(
        inputFile: File,
        outputFile: File,
        options: ImageUpscaleOptions = ImageUpscaleOptions(),
        cancellationToken: ImageUpscaleCancellationToken? = null,
        progress: ((ImageUpscaleProgress) -> Unit)? = null,
    ): ImageUpscaleResult {
        // One start time feeds both checkTimeout calls and elapsedMillis, so the timeout covers
        // validation, decoding, orientation and resizing together.
        val startedAt = System.currentTimeMillis()
        validateOptions(options)
        checkCancelled(cancellationToken)
        progress?.invoke(ImageUpscaleProgress(ImageUpscaleProgressStage.VALIDATING, 0.05))
        if (!inputFile.exists()) {
            throw ImageUpscaleException.ImageNotFound(inputFile.absolutePath)
        }

        // Limits are checked from header bounds before the full decode, so an oversized input
        // fails without allocating its bitmap. Bounds are taken before EXIF rotation, but rotation
        // only swaps width and height, so the pixel count and scale factor match what
        // upscaleBitmap later computes from the upright bitmap.
        val bounds = decodeBounds(inputFile)
        validatePixelLimit(bounds.first, bounds.second, options.maxInputPixelCount, isInput = true)
        val scale = scaleFactor(bounds.first, bounds.second, options.resolvedTargetPixelCount, options.upscaleOnly)
        // Uses the same rounding and minimum of 1 as upscaleBitmap, so a predicted output size
        // that passes here also passes there.
        validatePixelLimit(
            max(1, (bounds.first * scale).roundToInt()),
            max(1, (bounds.second * scale).roundToInt()),
            options.maxOutputPixelCount,
            isInput = false,
        )
        checkCancelled(cancellationToken)
        // The timeout is checked here and after orientation only; upscaleBitmap polls cancellation
        // but not elapsed time.
        checkTimeout(startedAt, options.timeoutMillis)

        progress?.invoke(ImageUpscaleProgress(ImageUpscaleProgressStage.DECODING, 0.25))
        // Held in a var so that ownership can pass to oriented and the finally block knows which
        // bitmaps are still live.
        var decoded: Bitmap? = decodeBitmap(inputFile)
        var oriented: Bitmap? = null
        var output: Bitmap? = null
        try {
            // applyExifOrientation returns the same instance when no transform applies. Otherwise
            // the source is recycled at once, so two full-size decodes are never alive together
            // past this point.
            oriented = applyExifOrientation(decoded!!, inputFile)
            if (oriented !== decoded) {
                decoded.recycle()
            }
            // Clearing decoded hands ownership to oriented, so the finally block never recycles a
            // bitmap that oriented may still refer to.
            decoded = null
            checkCancelled(cancellationToken)
            checkTimeout(startedAt, options.timeoutMillis)

            // With scale 1.0 and no adjustments, the upright bitmap is encoded directly and OpenCV
            // is never loaded.
            output = if (scale == 1.0 && !hasPostProcessing(options)) {
                oriented!!
            } else {
                progress?.invoke(ImageUpscaleProgress(ImageUpscaleProgressStage.RESIZING, 0.55))
                upscaleBitmap(oriented!!, options, cancellationToken)
            }

            progress?.invoke(ImageUpscaleProgress(ImageUpscaleProgressStage.ENCODING, 0.85))
            // Tags are read from the input before the output exists; the map is empty for DISCARD
            // or when reading fails.
            val metadata = metadataAttributes(inputFile, options.metadataPolicy)
            outputFile.parentFile?.mkdirs()
            // May return a new flattened bitmap, which the inner finally recycles. output itself
            // is left for the outer finally.
            val encodingBitmap = bitmapForEncoding(output, options.resolvedCompressFormat)
            try {
                outputFile.outputStream().use { stream ->
                    if (!encodingBitmap.compress(options.resolvedCompressFormat, options.normalizedQuality, stream)) {
                        throw ImageUpscaleException.CannotEncodeImage(outputFile.absolutePath)
                    }
                }
            } finally {
                if (encodingBitmap !== output) {
                    encodingBitmap.recycle()
                }
            }
            // Runs after the stream is closed, because ExifInterface reopens the finished file by
            // path.
            preserveMetadata(outputFile, metadata, options.metadataPolicy)

            // scale is the ratio actually produced after rounding. For example, 1000 wide becoming
            // 2828 gives 2.828, not exactly sqrt(8).
            val completed = ImageUpscaleResult(
                inputWidth = requireNotNull(oriented).width,
                inputHeight = oriented.height,
                outputWidth = output.width,
                outputHeight = output.height,
                scale = output.width.toDouble() / oriented.width.toDouble(),
                outputFile = outputFile,
                elapsedMillis = System.currentTimeMillis() - startedAt,
                metadataPolicy = options.metadataPolicy,
            )
            progress?.invoke(ImageUpscaleProgress(ImageUpscaleProgressStage.COMPLETED, 1.0))
            return completed
        } finally {
            // On the fast path output is the same object as oriented, so it is skipped here and
            // recycled once on the next line.
            if (output != null && output !== oriented) {
                output.recycle()
            }
            oriented?.recycle()
            // Non-null only when an exception was thrown before ownership moved to oriented.
            decoded?.recycle()
        }
    }

    /**
     * Returns immediately. Progress and completion are invoked on the worker thread, not the
     * caller's. runCatching turns any thrown exception, including Cancelled and TimedOut, into a
     * failed Result, and the token handed to ImageUpscaleTask is the same one upscaleFile polls.
     */
    @JvmStatic
    fun upscaleFileAsync(
        inputFile: File,
        outputFile: File,
        options: ImageUpscaleOptions = ImageUpscaleOptions(),
        progress: ((ImageUpscaleProgress) -> Unit)? = null,
        completion: (Result<ImageUpscaleResult>) -> Unit,
    ): ImageUpscaleTask {
        val token = ImageUpscaleCancellationToken()
        val worker = thread(name = "ImageUpscaleTask", start = true) {
            completion(runCatching {
                upscaleFile(
                    inputFile = inputFile,
                    outputFile = outputFile,
                    options = options,
                    cancellationToken = token,
                    progress = progress,
                )
            })
        }
        return ImageUpscaleTask(token, worker)
    }

    /**
     * Never recycles or returns input; the caller owns the returned bitmap. Cancellation is
     * checked between OpenCV stages, but no timeout applies here.
     */
    @JvmStatic
    fun upscaleBitmap(
        input: Bitmap,
        options: ImageUpscaleOptions = ImageUpscaleOptions(),
        cancellationToken: ImageUpscaleCancellationToken? = null,
    ): Bitmap {
        validateOptions(options)
        checkCancelled(cancellationToken)
        validatePixelLimit(input.width, input.height, options.maxInputPixelCount, isInput = true)
        val scale = scaleFactor(input.width, input.height, options.resolvedTargetPixelCount, options.upscaleOnly)
        val width = max(1, (input.width * scale).roundToInt())
        val height = max(1, (input.height * scale).roundToInt())
        validatePixelLimit(width, height, options.maxOutputPixelCount, isInput = false)
        // Copies even when nothing changes, so the caller always receives a bitmap distinct from
        // input.
        if (scale == 1.0 && !hasPostProcessing(options)) return input.copy(Bitmap.Config.ARGB_8888, false)
        // OpenCV is loaded lazily, on the first call that actually resizes or adjusts pixels.
        ensureOpenCv()

        // Non-ARGB_8888 input is copied so that bitmapToMat yields a 4-channel RGBA Mat. The
        // finally block recycles the copy only if one was made.
        val source = if (input.config == Bitmap.Config.ARGB_8888) {
            input
        } else {
            input.copy(Bitmap.Config.ARGB_8888, false)
        }
        val sourceMat = Mat()
        val resizedMat = Mat()
        // Starts as resizedMat, so the identity check in finally has a value even if an exception
        // occurs before resizing.
        var resizeSource = resizedMat
        var processedMat: Mat? = null
        return try {
            checkCancelled(cancellationToken)
            Utils.bitmapToMat(source, sourceMat)
            checkCancelled(cancellationToken)
            // With scale 1.0, the resize is skipped and width and height already equal the input
            // size, since roundToInt(w * 1.0) is w.
            resizeSource = if (scale == 1.0) sourceMat else {
                Imgproc.resize(
                    sourceMat,
                    resizedMat,
                    Size(width.toDouble(), height.toDouble()),
                    0.0,
                    0.0,
                    options.algorithm.openCvInterpolation,
                )
                resizedMat
            }
            checkCancelled(cancellationToken)
            // applyPostProcessing returns its input when there is nothing to do, so processedMat
            // may be resizeSource. It is then freed through sourceMat or resizedMat, not
            // separately.
            processedMat = applyPostProcessing(resizeSource, options)
            checkCancelled(cancellationToken)
            // Sized from the computed width and height. Every adjustment keeps the Mat size, so
            // this matches processedMat as matToBitmap requires.
            val result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
            Utils.matToBitmap(processedMat!!, result)
            result
        } finally {
            if (processedMat !== null && processedMat !== resizeSource) processedMat.release()
            sourceMat.release()
            resizedMat.release()
            if (source !== input) source.recycle()
        }
    }

    /**
     * Calculates a target frame that preserves aspect ratio and approaches the requested pixel budget.
     */
    @JvmStatic
    fun targetSize(
        width: Int,
        height: Int,
        targetPixelCount: Int = 8_000_000,
        upscaleOnly: Boolean = true,
    ): Pair<Int, Int> {
        // Uses the same factor, rounding and minimum of 1 as upscaleBitmap, so it returns the
        // frame that call would produce. For example, 640x480 at 8,000,000 gives factor 5.103 and
        // 3266x2449.
        val factor = scaleFactor(width, height, targetPixelCount, upscaleOnly)
        return max(1, (width * factor).roundToInt()) to max(1, (height * factor).roundToInt())
    }

    /**
     * Scales area, not sides: the factor is sqrt(target/current), so both sides change by the same
     * ratio. 1000x1000 at 8,000,000 gives 2.828 and 2828x2828 = 7,997,584. With upscaleOnly,
     * 4000x3000 (12,000,000) returns 1.0. Without it, the factor is about 0.816 and the result is
     * 3266x2449.
     */
    @JvmStatic
    fun scaleFactor(
        width: Int,
        height: Int,
        targetPixelCount: Int = 8_000_000,
        upscaleOnly: Boolean = true,
    ): Double {
        // The Double product avoids Int overflow, and the floor of 1 avoids dividing by zero for a
        // zero side.
        val currentPixels = max(1.0, width.toDouble() * height.toDouble())
        // A non-positive target is treated as 1 here, though validateOptions rejects it before
        // either upscale path gets this far.
        val targetPixels = max(1, targetPixelCount).toDouble()
        if (upscaleOnly && currentPixels >= targetPixels) return 1.0
        return sqrt(targetPixels / currentPixels)
    }

    /**
     * Synchronized so that concurrent first calls do not run initDebug in parallel. Failure throws
     * OpenCvUnavailable rather than continuing without OpenCV.
     */
    @Synchronized
    private fun ensureOpenCv() {
        if (!openCvReady) openCvReady = OpenCVLoader.initDebug()
        if (!openCvReady) throw ImageUpscaleException.OpenCvUnavailable()
    }

    /**
     * Contrast and saturation count in either sign, while the other adjustments count only when
     * positive. Both fast paths and applyPostProcessing rely on this same test.
     */
    private fun hasPostProcessing(options: ImageUpscaleOptions): Boolean =
        options.normalizedWhiteBalanceStrength > 0.0 ||
            options.normalizedDenoiseStrength > 0.0 ||
            options.normalizedLocalContrastStrength > 0.0 ||
            options.normalizedContrastStrength != 0.0 ||
            options.normalizedSaturationStrength != 0.0 ||
            options.normalizedSharpenAmount > 0.0

    private fun applyPostProcessing(input: Mat, options: ImageUpscaleOptions): Mat {
        if (!hasPostProcessing(options)) return input
        // Any Mat without exactly four channels is adjusted whole, with no alpha handling.
        if (input.channels() != 4) return applyPostProcessingToMat(input, options)

        // Preserve image alpha while letting OpenCV operate on the RGB channels.
        val channels = ArrayList<Mat>()
        val processedChannels = ArrayList<Mat>()
        val rgb = Mat()
        val merged = Mat()
        var processedRgb = rgb
        try {
            Core.split(input, channels)
            // Only the first three channels are adjusted. channels[3], the alpha, is merged back
            // untouched below.
            Core.merge(channels.take(3), rgb)
            processedRgb = applyPostProcessingToMat(rgb, options)
            Core.split(processedRgb, processedChannels)
            Core.merge(listOf(processedChannels[0], processedChannels[1], processedChannels[2], channels[3]), merged)
            // merge copies data into merged, so every split channel, including alpha, can be
            // released in finally. The caller owns merged.
            return merged
        } finally {
            channels.forEach { it.release() }
            processedChannels.forEach { it.release() }
            // applyPostProcessingToMat may return rgb itself, so this release is skipped in that
            // case to avoid freeing rgb twice.
            if (processedRgb !== rgb) processedRgb.release()
            rgb.release()
        }
    }

    /**
     * Stages run in a fixed order: white balance, denoise, local contrast, contrast, saturation,
     * then sharpen. Reordering changes the result; for example, denoising after sharpening would
     * soften it again. owned tracks whether current was created here, so the caller's input is
     * never released.
     */
    private fun applyPostProcessingToMat(input: Mat, options: ImageUpscaleOptions): Mat {
        var current = input
        var owned = false
        // Frees the previous intermediate before adopting the next, so at most one intermediate
        // Mat is held between stages.
        fun replace(next: Mat) {
            if (owned) current.release()
            current = next
            owned = true
        }

        // Runs build with the current Mat as receiver, then adopts its result through replace.
        fun Mat.replaceFrom(build: Mat.() -> Mat) {
            replace(this.build())
        }

        val whiteBalance = options.normalizedWhiteBalanceStrength
        if (whiteBalance > 0.0) current.replaceFrom { applyGrayWorldWhiteBalance(this, whiteBalance) }

        val denoise = options.normalizedDenoiseStrength
        if (denoise > 0.0) {
            val denoised = Mat()
            // A kernel size of 0 lets OpenCV derive the kernel from sigma; for example, strength
            // 1.0 gives sigma 1.5.
            Imgproc.GaussianBlur(current, denoised, Size(0.0, 0.0), 0.35 + denoise * 1.15)
            replace(denoised)
        }

        val localContrast = options.normalizedLocalContrastStrength
        if (localContrast > 0.0) current.replaceFrom { applyLocalContrast(this, localContrast) }

        val contrast = options.normalizedContrastStrength
        if (contrast != 0.0) current.replaceFrom { applyContrast(this, contrast) }

        val saturation = options.normalizedSaturationStrength
        if (saturation != 0.0) current.replaceFrom { applySaturation(this, saturation) }

        val sharpenAmount = options.normalizedSharpenAmount
        if (sharpenAmount > 0.0) {
            val blurred = Mat()
            val sharpened = Mat()
            Imgproc.GaussianBlur(current, blurred, Size(0.0, 0.0), 0.8 + sharpenAmount * 1.2)
            // Unsharp mask computed as current * (1 + a) - blurred * a. With a = 0.5, that is 1.5
            // * current - 0.5 * blurred.
            Core.addWeighted(current, 1.0 + sharpenAmount, blurred, -sharpenAmount, 0.0, sharpened)
            blurred.release()
            // Sharpening returns early, so an owned intermediate must be released here, while an
            // unowned input is left to the caller.
            if (owned) current.release()
            return sharpened
        }

        return current
    }

    private fun applyContrast(input: Mat, strength: Double): Mat {
        val output = Mat()
        val s = strength.coerceIn(-1.0, 1.0)
        // Global affine tone move around mid-gray.
        val alpha = if (s >= 0.0) 1.0 + s * 0.24 else 1.0 + s * 0.18
        // beta keeps mid-gray fixed. With s = 1, alpha is 1.24 and beta is -30.72, so 128 stays
        // 128 and 200 becomes 217. With s = -1, alpha is 0.82 and beta is 23.04.
        val beta = 128.0 * (1.0 - alpha)
        // Keeping input.type() makes convertTo saturate 8-bit results into 0..255 instead of
        // wrapping.
        input.convertTo(output, input.type(), alpha, beta)
        return output
    }

    private fun applySaturation(input: Mat, strength: Double): Mat {
        val hsv = Mat()
        val output = Mat()
        val channels = ArrayList<Mat>()
        try {
            // Uses RGB order because channels come from bitmapToMat's RGBA with alpha removed.
            Imgproc.cvtColor(input, hsv, Imgproc.COLOR_RGB2HSV)
            Core.split(hsv, channels)
            val s = strength.coerceIn(-1.0, 1.0)
            val factor = if (s >= 0.0) 1.0 + s * 0.38 else 1.0 + s * 0.45
            // Scales only the S channel in place, with saturation clamping. For example, s = 0.5
            // gives factor 1.19 and s = -1 gives 0.55.
            channels[1].convertTo(channels[1], channels[1].type(), factor, 0.0)
            Core.merge(channels, hsv)
            Imgproc.cvtColor(hsv, output, Imgproc.COLOR_HSV2RGB)
            return output
        } finally {
            channels.forEach { it.release() }
            hsv.release()
        }
    }

    private fun applyLocalContrast(input: Mat, strength: Double): Mat {
        val lab = Mat()
        val merged = Mat()
        val equalized = Mat()
        val output = Mat()
        val channels = ArrayList<Mat>()
        val blendedLuma = Mat()
        // CLAHE with clip limit 1.8 over an 8x8 tile grid, applied only to the L channel of Lab,
        // so colour is kept.
        val clahe = Imgproc.createCLAHE(1.8, Size(8.0, 8.0))
        val alpha = strength.coerceIn(0.0, 1.0)
        return try {
            Imgproc.cvtColor(input, lab, Imgproc.COLOR_RGB2Lab)
            Core.split(lab, channels)
            clahe.apply(channels[0], equalized)
            // Blend the CLAHE result with the original lightness by strength.
            Core.addWeighted(channels[0], 1.0 - alpha, equalized, alpha, 0.0, blendedLuma)
            // The unequalized L is freed and blendedLuma takes its slot, so merge uses the blended
            // lightness and finally releases it through channels. For example, strength 0.3 gives
            // 0.7 * L + 0.3 * equalized.
            channels[0].release()
            channels[0] = blendedLuma
            Core.merge(channels, merged)
            Imgproc.cvtColor(merged, output, Imgproc.COLOR_Lab2RGB)
            output
        } finally {
            channels.forEach { it.release() }
            // Covers an exception thrown before blendedLuma entered the list.
            if (blendedLuma !in channels) blendedLuma.release()
            equalized.release()
            lab.release()
            merged.release()
            // Frees the CLAHE object's internal buffers.
            clahe.collectGarbage()
        }
    }

    /**
     * Gray-world balance: each channel is scaled toward the mean of all three channel means. With
     * means R 100, G 120, B 140, gray is 120. At strength 1 the gains are 1.2, 1.0 and 0.857; at
     * 0.5 the red gain is 1.1. Means are floored at 1 to avoid dividing by zero.
     */
    private fun applyGrayWorldWhiteBalance(input: Mat, strength: Double): Mat {
        val means = Core.mean(input)
        val red = means.`val`[0].coerceAtLeast(1.0)
        val green = means.`val`[1].coerceAtLeast(1.0)
        val blue = means.`val`[2].coerceAtLeast(1.0)
        val gray = (red + green + blue) / 3.0
        val redGain = 1.0 + (gray / red - 1.0) * strength
        val greenGain = 1.0 + (gray / green - 1.0) * strength
        val blueGain = 1.0 + (gray / blue - 1.0) * strength
        val floating = Mat()
        val balanced = Mat()
        val converted = Mat()
        return try {
            // Multiplies in 32-bit float, so values are clipped only once when converting back to
            // input.type().
            input.convertTo(floating, CvType.CV_32F)
            Core.multiply(floating, Scalar(redGain, greenGain, blueGain), balanced)
            balanced.convertTo(converted, input.type())
            converted
        } finally {
            floating.release()
            balanced.release()
        }
    }

    /**
     * Returns the same bitmap unless the format is JPEG and the bitmap reports alpha. The caller
     * must recycle any new bitmap by checking identity.
     */
    private fun bitmapForEncoding(bitmap: Bitmap, format: Bitmap.CompressFormat): Bitmap {
        if (format != Bitmap.CompressFormat.JPEG || !bitmap.hasAlpha()) return bitmap
        // JPEG has no alpha channel; transparent pixels are deliberately flattened onto white.
        val flattened = Bitmap.createBitmap(bitmap.width, bitmap.height, Bitmap.Config.ARGB_8888)
        Canvas(flattened).apply {
            drawColor(Color.WHITE)
            drawBitmap(bitmap, 0f, 0f, null)
        }
        // The white backing is opaque, so the copy is marked alpha-free before encoding.
        flattened.setHasAlpha(false)
        return flattened
    }

    /**
     * Rejects non-positive target, pixel limits and timeout. A null timeout means no limit.
     */
    private fun validateOptions(options: ImageUpscaleOptions) {
        if (options.resolvedTargetPixelCount <= 0) {
            throw ImageUpscaleException.InvalidTargetPixelCount(options.resolvedTargetPixelCount)
        }
        if (options.maxInputPixelCount <= 0) throw ImageUpscaleException.InvalidLimit("maxInputPixelCount")
        if (options.maxOutputPixelCount <= 0) throw ImageUpscaleException.InvalidLimit("maxOutputPixelCount")
        if (options.timeoutMillis != null && options.timeoutMillis <= 0) {
            throw ImageUpscaleException.InvalidLimit("timeoutMillis")
        }
    }

    private fun validatePixelLimit(width: Int, height: Int, limit: Int, isInput: Boolean) {
        // Multiplied as Long so that, for example, 50000x50000 = 2,500,000,000 does not overflow
        // Int before the comparison.
        val requested = width.toLong() * height.toLong()
        if (requested <= limit.toLong()) return
        if (isInput) throw ImageUpscaleException.InputTooLarge(requested, limit.toLong())
        throw ImageUpscaleException.OutputTooLarge(requested, limit.toLong())
    }

    private fun checkCancelled(cancellationToken: ImageUpscaleCancellationToken?) {
        // A thread interrupt also counts as cancellation, so interrupting the async worker stops
        // it at the next check.
        if (cancellationToken?.isCancelled == true || Thread.currentThread().isInterrupted) {
            throw ImageUpscaleException.Cancelled()
        }
    }

    private fun checkTimeout(startedAt: Long, timeoutMillis: Long?) {
        if (timeoutMillis != null && System.currentTimeMillis() - startedAt > timeoutMillis) {
            throw ImageUpscaleException.TimedOut(timeoutMillis)
        }
    }

    /**
     * With inJustDecodeBounds no pixels are allocated. Unreadable input leaves the sizes
     * non-positive, which becomes CannotDecodeImage.
     */
    private fun decodeBounds(inputFile: File): Pair<Int, Int> {
        val options = BitmapFactory.Options().apply { inJustDecodeBounds = true }
        BitmapFactory.decodeFile(inputFile.absolutePath, options)
        if (options.outWidth <= 0 || options.outHeight <= 0) {
            throw ImageUpscaleException.CannotDecodeImage(inputFile.absolutePath)
        }
        return options.outWidth to options.outHeight
    }

    /**
     * inPreferredConfig is a request; upscaleBitmap still converts any other config it receives.
     */
    private fun decodeBitmap(inputFile: File): Bitmap {
        val options = BitmapFactory.Options().apply {
            inPreferredConfig = Bitmap.Config.ARGB_8888
        }
        return BitmapFactory.decodeFile(inputFile.absolutePath, options)
            ?: throw ImageUpscaleException.CannotDecodeImage(inputFile.absolutePath)
    }

    /**
     * Opens the file a second time just to read the orientation tag, defaulting to NORMAL.
     */
    private fun applyExifOrientation(bitmap: Bitmap, inputFile: File): Bitmap {
        val orientation = inputFile.inputStream().use { stream ->
            ExifInterface(stream).getAttributeInt(
                ExifInterface.TAG_ORIENTATION,
                ExifInterface.ORIENTATION_NORMAL,
            )
        }
        // Returns the same instance, which upscaleFile detects by identity to decide what to
        // recycle.
        if (orientation == ExifInterface.ORIENTATION_UNDEFINED || orientation == ExifInterface.ORIENTATION_NORMAL) {
            return bitmap
        }

        val matrix = Matrix()
        when (orientation) {
            ExifInterface.ORIENTATION_ROTATE_90 -> matrix.setRotate(90f)
            ExifInterface.ORIENTATION_ROTATE_180 -> matrix.setRotate(180f)
            ExifInterface.ORIENTATION_ROTATE_270 -> matrix.setRotate(-90f)
            ExifInterface.ORIENTATION_FLIP_HORIZONTAL -> matrix.setScale(-1f, 1f)
            ExifInterface.ORIENTATION_FLIP_VERTICAL -> matrix.setScale(1f, -1f)
            // Rotates by 90 degrees and then mirrors horizontally; TRANSVERSE below does the same
            // from -90 degrees.
            ExifInterface.ORIENTATION_TRANSPOSE -> {
                matrix.setRotate(90f)
                matrix.postScale(-1f, 1f)
            }
            ExifInterface.ORIENTATION_TRANSVERSE -> {
                matrix.setRotate(-90f)
                matrix.postScale(-1f, 1f)
            }
        }
        // Filtered resampling of the whole bitmap; the 90 and 270 degree cases swap width and
        // height.
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, matrix, true)
    }

    /**
     * PRESERVE_ALL adds the GPS tags; any other policy except DISCARD reads only the base list.
     */
    private fun metadataAttributes(
        inputFile: File,
        policy: ImageUpscaleMetadataPolicy,
    ): Map<String, String> {
        if (policy == ImageUpscaleMetadataPolicy.DISCARD) return emptyMap()
        // Any read failure yields an empty map, so metadata problems never fail the upscale.
        return runCatching {
            val exif = ExifInterface(inputFile.absolutePath)
            exifTags(includeSensitive = policy == ImageUpscaleMetadataPolicy.PRESERVE_ALL)
                .mapNotNull { tag -> exif.getAttribute(tag)?.let(tag::to) }
                .toMap()
        }.getOrDefault(emptyMap())
    }

    private fun preserveMetadata(
        outputFile: File,
        metadata: Map<String, String>,
        policy: ImageUpscaleMetadataPolicy,
    ) {
        if (policy == ImageUpscaleMetadataPolicy.DISCARD) return
        // Any exception while writing is swallowed, leaving the encoded pixels intact. Orientation
        // is reset even when the tag map is empty.
        runCatching {
            val exif = ExifInterface(outputFile.absolutePath)
            metadata.forEach { (tag, value) -> exif.setAttribute(tag, value) }
            // The pixels are already upright, so a preserved orientation must not rotate the output twice.
            exif.setAttribute(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL.toString())
            exif.saveAttributes()
        }
    }

    /**
     * The base list holds 13 tags, and the sensitive list adds 8 GPS tags on top of it.
     */
    private fun exifTags(includeSensitive: Boolean): List<String> {
        val safeTags = listOf(
            ExifInterface.TAG_DATETIME,
            ExifInterface.TAG_DATETIME_ORIGINAL,
            ExifInterface.TAG_MAKE,
            ExifInterface.TAG_MODEL,
            ExifInterface.TAG_F_NUMBER,
            ExifInterface.TAG_EXPOSURE_TIME,
            ExifInterface.TAG_PHOTOGRAPHIC_SENSITIVITY,
            ExifInterface.TAG_FOCAL_LENGTH,
            ExifInterface.TAG_WHITE_BALANCE,
            ExifInterface.TAG_FLASH,
            ExifInterface.TAG_IMAGE_DESCRIPTION,
            ExifInterface.TAG_ARTIST,
            ExifInterface.TAG_COPYRIGHT,
        )
        if (!includeSensitive) return safeTags

        return safeTags + listOf(
            ExifInterface.TAG_GPS_LATITUDE,
            ExifInterface.TAG_GPS_LATITUDE_REF,
            ExifInterface.TAG_GPS_LONGITUDE,
            ExifInterface.TAG_GPS_LONGITUDE_REF,
            ExifInterface.TAG_GPS_ALTITUDE,
            ExifInterface.TAG_GPS_ALTITUDE_REF,
            ExifInterface.TAG_GPS_DATESTAMP,
            ExifInterface.TAG_GPS_TIMESTAMP,
        )
    }
}
