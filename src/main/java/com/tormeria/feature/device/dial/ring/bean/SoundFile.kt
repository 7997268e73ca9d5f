package com.tormeria.feature.device.dial.ring.bean

import android.media.MediaCodec
import android.media.MediaExtractor
import android.media.MediaFormat
import java.nio.ByteOrder
import kotlin.math.abs
import kotlin.math.max

/**
 * A song decoded to see its loudness: the file is decoded with the platform codec and cut into
 * frames of [samplesPerFrame] samples; each frame's gain is its loudest sample (0..32767, all
 * channels). The ring cropper draws the gains and converts its marks to times with [sampleRate].
 */
class SoundFile private constructor(val path: String) {
    var sampleRate = 0
        private set
    var channels = 0
        private set
    var avgBitrateKbps = 0
        private set
    var frameGains = IntArray(0)
        private set
    val samplesPerFrame = 1024
    val numFrames get() = frameGains.size

    /** Told how far the decoding is (0..1); answering false stops it. */
    fun interface ProgressListener {
        fun reportProgress(fractionComplete: Double): Boolean
    }

    companion object {
        /** Decodes [fileName]; throws when it holds no audio track or the codec fails. */
        fun create(fileName: String, listener: ProgressListener?): SoundFile = SoundFile(fileName).apply { decode(listener) }
    }

    private fun decode(listener: ProgressListener?) {
        val extractor = MediaExtractor()
        try {
        extractor.setDataSource(path)
        val track = (0 until extractor.trackCount).firstOrNull {
            extractor.getTrackFormat(it).getString(MediaFormat.KEY_MIME)?.startsWith("audio/") == true
        } ?: throw IllegalArgumentException("no audio track in $path")
        val format = extractor.getTrackFormat(track)
        extractor.selectTrack(track)
        sampleRate = format.getInteger(MediaFormat.KEY_SAMPLE_RATE)
        channels = format.getInteger(MediaFormat.KEY_CHANNEL_COUNT)
        val durationUs = if (format.containsKey(MediaFormat.KEY_DURATION)) format.getLong(MediaFormat.KEY_DURATION) else 0L
        if (format.containsKey(MediaFormat.KEY_BIT_RATE)) avgBitrateKbps = format.getInteger(MediaFormat.KEY_BIT_RATE) / 1000
        val codec = MediaCodec.createDecoderByType(format.getString(MediaFormat.KEY_MIME)!!)
        try {
            codec.configure(format, null, null, 0)
            codec.start()
        } catch (e: Exception) {
            codec.release()
            throw e
        }
        val gains = ArrayList<Int>()
        var frameMax = 0
        var inFrame = 0
        val info = MediaCodec.BufferInfo()
        var inputDone = false
        try {
            while (true) {
                if (!inputDone) {
                    val i = codec.dequeueInputBuffer(10_000)
                    if (i >= 0) {
                        val size = extractor.readSampleData(codec.getInputBuffer(i)!!, 0)
                        if (size < 0) {
                            codec.queueInputBuffer(i, 0, 0, 0, MediaCodec.BUFFER_FLAG_END_OF_STREAM)
                            inputDone = true
                        } else {
                            codec.queueInputBuffer(i, 0, size, extractor.sampleTime, 0)
                            if (durationUs > 0 && listener?.reportProgress(extractor.sampleTime.toDouble() / durationUs) == false) break
                            extractor.advance()
                        }
                    }
                }
                val o = codec.dequeueOutputBuffer(info, 10_000)
                if (o >= 0) {
                    val pcm = codec.getOutputBuffer(o)!!.order(ByteOrder.LITTLE_ENDIAN).asShortBuffer()
                    while (pcm.hasRemaining()) {
                        frameMax = max(frameMax, abs(pcm.get().toInt()))
                        if (++inFrame == samplesPerFrame * channels) {
                            gains.add(frameMax)
                            frameMax = 0
                            inFrame = 0
                        }
                    }
                    codec.releaseOutputBuffer(o, false)
                    if (info.flags and MediaCodec.BUFFER_FLAG_END_OF_STREAM != 0) break
                }
            }
        } finally {
            codec.stop()
            codec.release()
        }
        if (inFrame > 0) gains.add(frameMax)
        frameGains = gains.toIntArray()
        } finally {
            extractor.release()
        }
    }
}
