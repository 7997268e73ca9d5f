/*
 * Writes the first video track of one file and the first audio track of another into a new MPEG-4
 * file without re-encoding. Two MediaExtractors each find and select one track, and both formats
 * are added to the MediaMuxer before it starts. All video samples are then copied, followed by all
 * audio samples, each through a 1 MiB buffer. The result is true only when the final muxer release
 * succeeds. Any Exception releases what was opened and returns false; other Throwables are
 * released the same way and rethrown.
 */
package com.tormeria.module.record

import android.media.MediaCodec
import android.media.MediaExtractor
import android.media.MediaFormat
import android.media.MediaMuxer
import java.io.File
import java.nio.ByteBuffer

object MediaMuxerUtils {
    private const val TAG = "MediaMuxerUtils"
    /**
     * 1024 * 1024 = 1,048,576 bytes, the capacity of each sample buffer, so every sample that is
     * read has to fit in it.
     */
    private const val MAX_SAMPLE_SIZE = 1024 * 1024

    fun muxAudioVideo(destination: File, audioSource: File, videoSource: File) = muxAudioVideo(destination, audioSource.path, videoSource.path)

    fun muxAudioVideo(destination: File, audioSource: String, videoSource: String): Boolean {

        var muxer: MediaMuxer? = null
        var videoExtractor: MediaExtractor? = null
        var audioExtractor: MediaExtractor? = null
        try {
            muxer = MediaMuxer(destination.path, MediaMuxer.OutputFormat.MUXER_OUTPUT_MPEG_4)

            // 构造视频源数据提取器
            videoExtractor = MediaExtractor()
            videoExtractor.setDataSource(videoSource)

            /*
             * 变量videoExtractorTrack 存放着 视频源数据格式
             * 变量videoTrackMuxer 用于输出混合器
             */
            var videoExtractorTrack: MediaFormat? = null
            val trackCount = videoExtractor.trackCount
            for (i in 0 until trackCount) {
                val trackFormat = videoExtractor.getTrackFormat(i)//获取指定 ,轨, 的格式
                // A track without a MIME type throws here; the catch below turns that into a false
                // result.
                val mime = trackFormat.getString(MediaFormat.KEY_MIME)!!//获取 MIME 类型
                // Only the first video track is used; any later video tracks in the source are
                // ignored.
                if (mime.startsWith("video/")) {
                    videoExtractor.selectTrack(i)//指定视频文件的轨, 用于之后使用视频提取器获取视频源数据
                    videoExtractorTrack = videoExtractor.getTrackFormat(i)
                    break
                }
            }

            // 构造音频源数据提取器
            audioExtractor = MediaExtractor()
            audioExtractor.setDataSource(audioSource)  //设置音频源数据

            /*
             * 变量audioExtractorTrack 存放着 音频源数据格式
             * 变量audioTrackMuxer 用于输出混合器
             */
            var audioExtractorTrack: MediaFormat? = null
            val audioTrackCount = audioExtractor.trackCount
            for (i in 0 until audioTrackCount) {
                val trackFormat = audioExtractor.getTrackFormat(i)//获取指定 ,轨, 的格式
                val mime = trackFormat.getString(MediaFormat.KEY_MIME)!!//获取 MIME 类型
                if (mime.startsWith("audio/")) {
                    audioExtractor.selectTrack(i) //指定音频文件的轨，用于之后使用音频提取器获取音频源数据
                    audioExtractorTrack = audioExtractor.getTrackFormat(i)
                    break
                }
            }

            // Stays -1 when the video source has no video track.
            var videoTrackMuxer = -1
            if (videoExtractorTrack != null) {
                // Tracks must be added before muxer.start(); indexes follow the order of adding,
                // so video gets 0 and audio gets 1 when both are found.
                videoTrackMuxer = muxer.addTrack(videoExtractorTrack)//添加视频信道到混合器，返回轨道索引
            }
            var audioTrackMuxer = -1
            if (audioExtractorTrack != null) {
                audioTrackMuxer = muxer.addTrack(audioExtractorTrack)//添加音频信道到混合器，返回轨道索引
            }

            val byteBuffer = ByteBuffer.allocate(MAX_SAMPLE_SIZE)
            val videoBufferInfo = MediaCodec.BufferInfo() //用于视频流
            muxer.start()

            //将视频源数据写入混合器
            var finished = false
            while (!finished) {
                videoBufferInfo.offset = 0
                // Returns the number of bytes read into the buffer, or a negative value once the
                // selected track has no more samples.
                videoBufferInfo.size = videoExtractor.readSampleData(byteBuffer, 0)

                if (videoBufferInfo.size < 0) {
                    finished = true
                    // On the end pass the size is reset to 0 and nothing is written.
                    videoBufferInfo.size = 0
                } else {
                    videoBufferInfo.presentationTimeUs = videoExtractor.sampleTime
                    // Maps the extractor's sync flag to the muxer's sync-frame flag, so keyframes
                    // stay marked; all other samples get flags 0.
                    videoBufferInfo.flags = if (videoExtractor.sampleFlags and MediaExtractor.SAMPLE_FLAG_SYNC != 0) MediaCodec.BUFFER_FLAG_SYNC_FRAME else 0
                    muxer.writeSampleData(videoTrackMuxer, byteBuffer, videoBufferInfo)
                    videoExtractor.advance()
                }
            }


            //将音频源数据写入混合器
            val audioBufferInfo = MediaCodec.BufferInfo()  //用于音频流
            val buffer = ByteBuffer.allocate(MAX_SAMPLE_SIZE)
            finished = false

            while (!finished) {
                audioBufferInfo.offset = 0
                audioBufferInfo.size = audioExtractor.readSampleData(buffer, 0)
                if (audioBufferInfo.size < 0) {
                    finished = true
                    audioBufferInfo.size = 0
                } else {
                    audioBufferInfo.presentationTimeUs = audioExtractor.sampleTime
                    // Every audio sample is marked as a sync frame, whatever flags the extractor
                    // reports.
                    audioBufferInfo.flags = MediaCodec.BUFFER_FLAG_SYNC_FRAME
                    muxer.writeSampleData(audioTrackMuxer, buffer, audioBufferInfo)
                    audioExtractor.advance()
                }
            }

            // On success only the extractors are released here; the muxer is released after the
            // try.
            videoExtractor.release()
            audioExtractor.release()
        } catch (e: Exception) {
            try {
                videoExtractor?.release()
                audioExtractor?.release()
                muxer?.release()
            } catch (e1: Exception) {
            }
            return false
        } catch (e: Throwable) {
            try {
                videoExtractor?.release()
                audioExtractor?.release()
                muxer?.release()
            } catch (e1: Exception) {
            }
            // Cleanup errors are swallowed so that the original Throwable is the one rethrown.
            throw e
        }
        // An error from the final release means the output is not usable, so false is returned.
        try {
            muxer?.release()
        } catch (e: Exception) {
            return false
        }
        return true
    }
}
