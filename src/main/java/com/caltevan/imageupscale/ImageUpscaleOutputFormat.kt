/*
 * Maps each public output format to the Bitmap.CompressFormat used when encoding.
 */
package com.caltevan.imageupscale

import android.graphics.Bitmap

enum class ImageUpscaleOutputFormat(internal val compressFormat: Bitmap.CompressFormat) {
    JPEG(Bitmap.CompressFormat.JPEG),
    PNG(Bitmap.CompressFormat.PNG),
    WEBP(Bitmap.CompressFormat.WEBP),
}
