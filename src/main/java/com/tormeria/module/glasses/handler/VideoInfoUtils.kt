/*
 * Reads a video's total frame count and frame rate with FFprobe, taking the first stream whose
 * type is video. It returns null when probing yields no streams or no video stream.
 */
package com.tormeria.module.glasses.handler

import com.arthenica.ffmpegkit.FFprobeKit
import com.arthenica.ffmpegkit.StreamInformation

object VideoInfoUtils {

    fun getVideoInfo(videoPath: String): Pair<Int, Int>? {
        val info = FFprobeKit.getMediaInformation(videoPath)
        val streams = info.mediaInformation?.streams ?: return null
        for (videoStream in streams){
            if (videoStream.type.equals("video", ignoreCase = true)){
                // The rate is truncated, so at 29.97 fps a 10.0 s duration estimates 290 frames.
                val fps = getFps(videoStream).toInt()
                try {
                    // nb_frames is preferred, and duration times fps is used only when it is
                    // absent. A non-integer nb_frames, or neither property existing, throws; the
                    // catch then returns a count of 0 with the fps kept.
                    val totalFrames = videoStream.getStringProperty("nb_frames")?.toInt()
                        ?: (videoStream.getStringProperty("duration")?.toDouble()!!.times(fps)).toInt()
                    return Pair(totalFrames, fps)
                } catch (e: Exception) {
                    e.printStackTrace()
                    return Pair(0, fps)
                }
            }
        }
        return null
    }

    private fun getFps(videoStream: StreamInformation): Double {
        try {
            val avgFpsStr = videoStream.getStringProperty("avg_frame_rate")
            if (avgFpsStr != null) {
                // Trailing empty pieces are dropped, so "30/" leaves one part and is rejected,
                // while "30000/1001" gives about 29.97.
                val parts = avgFpsStr.split("/").dropLastWhile { it.isEmpty() }.toTypedArray()
                if (parts.size == 2) {
                    val num = parts[0].toDouble() // 分子
                    val den = parts[1].toDouble() // 分母
                    if (den != 0.0) {
                        return num / den
                    }
                }
            }


            // Reached when avg_frame_rate is missing, malformed or has a zero denominator such as
            // "0/0".
            val realFpsStr = videoStream.getStringProperty("r_frame_rate")
            if (realFpsStr != null) {
                val parts = realFpsStr.split("/").dropLastWhile { it.isEmpty() }.toTypedArray()
                if (parts.size == 2) {
                    val num = parts[0].toDouble()
                    val den = parts[1].toDouble()
                    if (den != 0.0) {
                        return num / den
                    }
                }
            }
        } catch (e: Exception) {
            // A non-numeric part throws, which skips any remaining fallback and returns 0.0.
            e.printStackTrace()
        }
        return 0.0
    }

}
