/*
 * Lists failure categories; every ImageUpscaleException subclass below reports one of these as its
 * code.
 */
package com.caltevan.imageupscale

public enum class ImageUpscaleErrorCode {
    INVALID_ARGUMENT,
    IMAGE_NOT_FOUND,
    DECODE_FAILED,
    RENDER_FAILED,
    ENCODE_FAILED,
    COPY_FAILED,
    INPUT_TOO_LARGE,
    OUTPUT_TOO_LARGE,
    TIMED_OUT,
    CANCELLED,
    OPENCV_UNAVAILABLE,
    UNSUPPORTED_FORMAT,
}
