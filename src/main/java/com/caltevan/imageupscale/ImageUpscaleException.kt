/*
 * Defines the failures the upscaler reports, each subclass fixing its ImageUpscaleErrorCode and
 * building its message from the values passed in. The base constructor is private and every
 * subclass constructor is internal, so code outside the module can catch these and branch on code
 * but cannot create them. Because the class is sealed, a when over its subclasses can be
 * exhaustive.
 */
package com.caltevan.imageupscale

public sealed class ImageUpscaleException private constructor(
    public val code: ImageUpscaleErrorCode,
    message: String,
) : Exception(message) {
    public class Cancelled internal constructor() : ImageUpscaleException(
        ImageUpscaleErrorCode.CANCELLED,
        "Image upscale was cancelled",
    )

    public class CannotDecodeImage internal constructor(
        path: String,
    ) : ImageUpscaleException(ImageUpscaleErrorCode.DECODE_FAILED, "Cannot decode image: $path")

    public class CannotEncodeImage internal constructor(
        path: String,
    ) : ImageUpscaleException(ImageUpscaleErrorCode.ENCODE_FAILED, "Cannot encode image: $path")

    public class ImageNotFound internal constructor(path: String) : ImageUpscaleException(
        ImageUpscaleErrorCode.IMAGE_NOT_FOUND,
        "Image not found: $path",
    )

    public class InputTooLarge internal constructor(
        pixelCount: Long,
        limit: Long,
    ) : ImageUpscaleException(
        ImageUpscaleErrorCode.INPUT_TOO_LARGE,
        "Input image is too large: $pixelCount > $limit",
    ) {
        /**
         * Widens Int arguments to Long so both overloads produce the same message; for example
         * (5000, 4000) gives "Input image is too large: 5000 > 4000".
         */
        internal constructor(
            pixelCount: Int,
            limit: Int,
        ) : this(pixelCount.toLong(), limit.toLong())
    }

    /**
     * The message is the given name followed by "must be positive" and does not include the
     * rejected value.
     */
    public class InvalidLimit internal constructor(name: String) : ImageUpscaleException(
        ImageUpscaleErrorCode.INVALID_ARGUMENT,
        "$name must be positive",
    )

    public class InvalidTargetPixelCount internal constructor(
        targetPixelCount: Int,
    ) : ImageUpscaleException(
        ImageUpscaleErrorCode.INVALID_ARGUMENT,
        "targetPixelCount must be positive: $targetPixelCount",
    )

    public class OpenCvUnavailable internal constructor() : ImageUpscaleException(
        ImageUpscaleErrorCode.OPENCV_UNAVAILABLE,
        "OpenCV failed to initialize",
    )

    public class OutputTooLarge internal constructor(
        pixelCount: Long,
        limit: Long,
    ) : ImageUpscaleException(
        ImageUpscaleErrorCode.OUTPUT_TOO_LARGE,
        "Output image is too large: $pixelCount > $limit",
    ) {
        internal constructor(
            pixelCount: Int,
            limit: Int,
        ) : this(pixelCount.toLong(), limit.toLong())
    }

    /**
     * The timeout is printed with an "ms" suffix; for example 30000 gives "Image upscale timed out
     * after 30000ms".
     */
    public class TimedOut internal constructor(
        timeoutMillis: Long,
    ) : ImageUpscaleException(
        ImageUpscaleErrorCode.TIMED_OUT,
        "Image upscale timed out after ${timeoutMillis}ms",
    )
}
