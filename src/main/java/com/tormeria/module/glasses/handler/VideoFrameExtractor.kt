/*
 * Grabs one video frame at a given second with MediaMetadataRetriever and shrinks it to a maximum
 * width while keeping its aspect ratio. extractFrame owns the retriever for the whole call and
 * hands the decoded frame to compressFrame.
 */
package com.tormeria.module.glasses.handler

import android.graphics.Bitmap
import android.media.MediaMetadataRetriever

import com.tormeria.common.log.LogUtils

import java.io.ByteArrayOutputStream

object VideoFrameExtractor {
    private const val TAG = "FrameExtractor"


    fun extractFrame(
        videoPath: String,
        position: Int,
        maxWidth: Int = 360
    ): Bitmap? {
        // Released in finally on every path, including failure.
        val retriever = MediaMetadataRetriever()
        return try {
            retriever.setDataSource(videoPath)

            // Get video duration
            val durationStr = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)
            // Position is in seconds and duration in milliseconds, and both become microseconds
            // for the clamp: position 12 in a 10,000 ms video gives 10,000,000. A missing duration
            // becomes 0 and clamps every position to the start.
            val duration = durationStr?.toLongOrNull() ?: 0L

            // Clamp position to the video duration
            val clampedPosition = (position * 1000000L).coerceAtMost(duration * 1000)
            // getFrameAtTime uses microsecond
            val bitmap = retriever.getFrameAtTime(
                clampedPosition,
                MediaMetadataRetriever.OPTION_CLOSEST
            )
            bitmap?.let {
                // Scale down to maxWidth
                compressFrame(bitmap,  maxWidth)
            }
        } catch (e: Exception) {
            // Any failure yields null instead of throwing.
            LogUtils.e(TAG, "MediaMetadataRetriever failed to extract frame at $position: ${e.message}")
            null
        } finally {
            retriever.release()
        }

    }

    private fun compressFrame(bitmap: Bitmap, maxWidth: Int): Bitmap {
        // Scale down if width exceeds max
        val originWidth = bitmap.width
        val originHeight = bitmap.height
        if (originWidth > maxWidth){
            val targetWidth = maxWidth
            // Height follows the width ratio and is truncated: 1920x1080 at maxWidth 360 gives
            // 360x202.
            val targetHeight = (maxWidth * (originHeight.toFloat() / originWidth)).toInt()
            return Bitmap.createScaledBitmap(bitmap, targetWidth, targetHeight, true)
        }else{
            return bitmap
        }

    }

    /**
     * Encodes into an in-memory stream and returns the bytes.
     */
    private fun bitmapToJpeg(bitmap: Bitmap, quality: Int = 80): ByteArray {
        return ByteArrayOutputStream().use { stream ->
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, stream)
            stream.toByteArray()
        }
    }
}
