/*
 * Compresses a bitmap to JPEG bytes. With no size limit it compresses once at the given quality.
 * With a limit it retries at lower quality until the output fits, and returns null if the lowest
 * positive quality still does not fit.
 */
package com.tormeria.commonui.utils

import android.graphics.Bitmap
import android.util.Log

import java.io.ByteArrayOutputStream

const val DEFAULT_PICTURE_QUALITY = 80
const val PICTURE_QUALITY_STEP = 10

fun Bitmap.toJpeg(
    pictureQuality: Int = DEFAULT_PICTURE_QUALITY,
    qualityStep: Int = PICTURE_QUALITY_STEP,
    limitedSize: Int? = null
): ByteArray? {
    if (limitedSize == null) {
        return ByteArrayOutputStream().run {
            compress(Bitmap.CompressFormat.JPEG, pictureQuality, this)
            toByteArray()
        }
    } else {
        var result: ByteArray
        var tryTimes = 0
        var quality = pictureQuality
        var totalProcessTime = 0L
        // Lower the quality step by step until the output fits the size limit
        do {
            tryTimes++
            val start = System.currentTimeMillis()
            ByteArrayOutputStream().run {
                compress(Bitmap.CompressFormat.JPEG, quality, this)
                result = toByteArray()
            }
            val end = System.currentTimeMillis()
            val processTimeMs = end - start
            totalProcessTime += processTimeMs
            Log.d("toJpeg", "Try@$tryTimes#$quality: $processTimeMs ms")
            // Quality drops after each attempt. With the defaults of 80 and 10, it tries 80, 70
            // and so on down to 10, which is at most eight compressions, and then stops once
            // quality reaches 0.
            quality -= qualityStep
        } while (result.size > limitedSize && quality > 0)
        // This is reached only when quality has run out while the last result is still too large.
        if (result.size > limitedSize) return null
        Log.d(
            "toJpeg",
            "Try~$tryTimes#${quality + qualityStep}: total $totalProcessTime ms"
        )
        return result
    }
}
