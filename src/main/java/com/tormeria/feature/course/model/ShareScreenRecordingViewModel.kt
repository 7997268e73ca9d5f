/*
 * Offers three separate operations. One fetches a language-specific download URL into
 * downloadUrlResult, and another is a rounding division helper. The third muxes the video track of
 * one file with the audio track of another into an MP4 on an IO coroutine. It publishes the output
 * path, or null on any failure, to muxerResult.
 */
package com.tormeria.feature.course.model

import android.media.MediaCodec
import android.media.MediaExtractor
import android.media.MediaFormat
import android.media.MediaMuxer
import androidx.lifecycle.MutableLiveData
import com.blankj.utilcode.util.LanguageUtils
import com.tormeria.common.base.BaseViewModel
import com.tormeria.common.network.RetrofitManager
import java.math.BigDecimal
import java.nio.ByteBuffer

class ShareScreenRecordingViewModel : BaseViewModel() {
    val downloadUrlResult: MutableLiveData<String?> by lazy { MutableLiveData() }
    val muxerResult: MutableLiveData<String?> by lazy { MutableLiveData() }

    /**
     * 获取App下载链接
     */
    fun downloadUrl() {
        launchOnlyResult(
            block = {
                RetrofitManager.getInstance().apiWake.downloadUrl(LanguageUtils.getSystemLanguage().language)
            },
            success = {
                downloadUrlResult.value = it
            }
        )
    }

    /**
     * Each Int goes through its Double string into BigDecimal and the quotient is rounded half-up
     * to scale digits; for example, divide(2, 3, 2) gives 0.67, and a zero divisor makes
     * BigDecimal throw ArithmeticException.
     */
    fun divide(valueOne: Int, valueTwo: Int, scale: Int): Double {
        if (scale < 0) {
            throw IllegalArgumentException(
                "The scale must be a positive integer or zero")
        }
        val b1 = BigDecimal(valueOne.toDouble().toString())
        val b2 = BigDecimal(valueTwo.toDouble().toString())
        return b1.divide(b2, scale, BigDecimal.ROUND_HALF_UP).toDouble()
    }

    /**
     * 音视频合成
     */
    fun mux(sourceFile: String, videoUrl: String) {
        launchIO {
            // The output sits beside the source, so "/x/rec.mp4" becomes "/x/rec_mux.mp4"; a path
            // without a dot simply gets "_mux.mp4" appended.
            val outputPath = sourceFile.substringBeforeLast('.') + "_mux.mp4"
            val videoExtractor = MediaExtractor()
            val audioExtractor = MediaExtractor()
            // This is declared outside try so that finally can release the muxer whenever it was
            // created.
            var muxer: MediaMuxer? = null
            try {
                videoExtractor.setDataSource(sourceFile)
                audioExtractor.setDataSource(videoUrl)
                val mediaMuxer = MediaMuxer(outputPath, MediaMuxer.OutputFormat.MUXER_OUTPUT_MPEG_4)
                muxer = mediaMuxer
                // 画面取自录屏文件，声音取自视频
                val extractors = listOf(videoExtractor to "video/", audioExtractor to "audio/")
                // For each extractor, the first track whose MIME type starts with the prefix is
                // selected and registered with the muxer, which must happen before start(); -1
                // marks a missing track so it is skipped when copying.
                val trackIndexes = extractors.map { (extractor, mimePrefix) ->
                    val track = (0 until extractor.trackCount).firstOrNull {
                        extractor.getTrackFormat(it).getString(MediaFormat.KEY_MIME)?.startsWith(mimePrefix) == true
                    }
                    if (track == null) {
                        -1
                    } else {
                        extractor.selectTrack(track)
                        mediaMuxer.addTrack(extractor.getTrackFormat(track))
                    }
                }
                mediaMuxer.start()
                // One buffer and one BufferInfo are reused for every sample of both tracks.
                val buffer = ByteBuffer.allocate(1024 * 1024)
                val info = MediaCodec.BufferInfo()
                // The video track is copied in full before the audio track, and each sample keeps
                // its original timestamp and flags; a negative size from readSampleData ends a
                // track.
                extractors.forEachIndexed { index, (extractor, _) ->
                    val muxerTrack = trackIndexes[index]
                    if (muxerTrack < 0) return@forEachIndexed
                    while (true) {
                        val size = extractor.readSampleData(buffer, 0)
                        if (size < 0) break
                        info.set(0, size, extractor.sampleTime, extractor.sampleFlags)
                        mediaMuxer.writeSampleData(muxerTrack, buffer, info)
                        extractor.advance()
                    }
                }
                mediaMuxer.stop()
                muxerResult.postValue(outputPath)
            } catch (e: Exception) {
                muxerResult.postValue(null)
            } finally {
                muxer?.release()
                videoExtractor.release()
                audioExtractor.release()
            }
        }
    }
}
