/*
 * Decodes Opus audio with the platform MediaCodec into 16 kHz mono 16-bit frames delivered through
 * onFrame. The audio comes either from a MediaExtractor source or from a stream of fixed-size raw
 * packets. Each public entry point builds a MediaFormat and a readInput callback that fills one
 * codec input buffer per call and returns null at end of input. The private decode creates and
 * releases the codec, and drain runs the feed-and-collect loop. drain builds one OpusPcmConverter
 * from the first output format the codec reports and returns that converter's output sample count
 * at end of stream.
 */
package com.taltador.silerovad

import android.media.AudioFormat
import android.media.MediaCodec
import android.media.MediaExtractor
import android.media.MediaFormat
import android.os.SystemClock
import java.io.IOException
import java.io.InputStream
import java.io.InterruptedIOException
import java.nio.ByteBuffer
import java.nio.ByteOrder

/**
 * Android-only decoder from a MediaExtractor source or raw Opus packets to a 16 kHz mono
 * signed-16-bit-LE frame stream.
 */
internal object OpusFileDecoder {
    /**
     * The caller attaches any source to the extractor, and the first track whose MIME type is Opus
     * is selected. The return value is the number of 16 kHz output samples. The extractor is
     * released even if setSource or decoding throws.
     */
    fun decode(setSource: (MediaExtractor) -> Unit, onFrame: (ByteArray) -> Unit): Long {
        val extractor = MediaExtractor()
        try {
            setSource(extractor)
            val track = (0 until extractor.trackCount).firstOrNull {
                extractor.getTrackFormat(it).getString(MediaFormat.KEY_MIME) == MediaFormat.MIMETYPE_AUDIO_OPUS
            } ?: throw IllegalArgumentException("No Opus audio track; use an Ogg Opus or WebM file")
            extractor.selectTrack(track)
            val format = extractor.getTrackFormat(track)
            val channels = format.getInteger(MediaFormat.KEY_CHANNEL_COUNT)
            require(channels in 1..2) { "Only mono/stereo Opus is supported" }
            return decode(format, onFrame) {
                // Each call reads one compressed sample straight into the codec buffer, and a
                // negative size becomes null, meaning end of input.
                val size = extractor.readSampleData(it, 0)
                if (size < 0) null else {
                    require(extractor.sampleFlags and MediaExtractor.SAMPLE_FLAG_ENCRYPTED == 0) {
                        "Encrypted Opus tracks are not supported"
                    }
                    // The timestamp is read before advance so that it belongs to the sample just
                    // read.
                    InputChunk(size, extractor.sampleTime).also { extractor.advance() }
                }
            }
        } finally {
            extractor.release()
        }
    }

    /** Decode raw fixed-size Opus packets read from [input]. */
    fun decodeRaw(
        input: InputStream,
        packetSizeBytes: Int,
        channelCount: Int,
        onFrame: (ByteArray) -> Unit,
    ): Long {
        require(channelCount in 1..2) { "Only mono/stereo Opus is supported" }
        val packets = RawOpusPacketReader(input, packetSizeBytes)
        // Raw packets have no container, so the format is built by hand, and a negative size from
        // the packet reader ends the input.
        return decode(rawFormat(packetSizeBytes, channelCount), onFrame) {
            val size = packets.read(it)
            if (size >= 0) InputChunk(size, packets.presentationTimeUs) else null
        }
    }

    /**
     * Describes a containerless 48 kHz Opus stream: csd-0 holds the identification header, and
     * csd-1 and csd-2 hold 8-byte nanosecond values, which the platform decoder takes as codec
     * delay and seek pre-roll.
     */
    internal fun rawFormat(packetSizeBytes: Int, channelCount: Int): MediaFormat =
        MediaFormat.createAudioFormat(MediaFormat.MIMETYPE_AUDIO_OPUS, 48_000, channelCount)
            .apply {
                setInteger(MediaFormat.KEY_MAX_INPUT_SIZE, packetSizeBytes)
                // The 19 bytes are the magic, version 1, channel count, zero pre-skip, zero input
                // rate, zero output gain and mapping family 0.
                val head = ByteBuffer.allocate(19).order(ByteOrder.LITTLE_ENDIAN)
                    .put("OpusHead".toByteArray(Charsets.US_ASCII)).put(1).put(channelCount.toByte())
                    .putShort(0).putInt(0).putShort(0).put(0)
                head.flip()
                setByteBuffer("csd-0", head)
                setByteBuffer("csd-1", nanoseconds(0))
                // 80,000,000 ns is an 80 ms pre-roll, and the codec delay is zero to match the
                // zero pre-skip in the header.
                setByteBuffer("csd-2", nanoseconds(80_000_000))
                setInteger(MediaFormat.KEY_PCM_ENCODING, AudioFormat.ENCODING_PCM_16BIT)
            }

    private fun nanoseconds(value: Long): ByteBuffer =
        ByteBuffer.allocate(8).order(ByteOrder.nativeOrder()).apply {
            putLong(value)
            flip()
        }

    private data class InputChunk(val size: Int, val timestampUs: Long)

    private fun decode(format: MediaFormat, onFrame: (ByteArray) -> Unit, readInput: (ByteBuffer) -> InputChunk?): Long {
        /**
         * This asks for 16-bit output for extractor formats too, but drain still accepts float
         * output if the decoder produces it.
         */
        format.setInteger(MediaFormat.KEY_PCM_ENCODING, AudioFormat.ENCODING_PCM_16BIT)
        val codec = MediaCodec.createDecoderByType(MediaFormat.MIMETYPE_AUDIO_OPUS)
        try {
            codec.configure(format, null, null, 0)
            codec.start()
            return drain(codec, onFrame, readInput)
        } finally {
            codec.release()
        }
    }

    private fun drain(
        codec: MediaCodec,
        onFrame: (ByteArray) -> Unit,
        readInput: (ByteBuffer) -> InputChunk?,
    ): Long {
        var inputEnded = false
        var outputFormat: Triple<Int, Int, Int>? = null
        var converter: OpusPcmConverter? = null
        var lastProgress = SystemClock.elapsedRealtime()
        val info = MediaCodec.BufferInfo()
        // The converter is built once from the codec's output format, with 16-bit assumed when the
        // encoding key is absent. A repeat call with an equal format does nothing, and a different
        // format throws.
        fun applyOutputFormat(format: MediaFormat) {
            val encoding = if (format.containsKey(MediaFormat.KEY_PCM_ENCODING)) format.getInteger(MediaFormat.KEY_PCM_ENCODING) else AudioFormat.ENCODING_PCM_16BIT
            require(encoding == AudioFormat.ENCODING_PCM_16BIT || encoding == AudioFormat.ENCODING_PCM_FLOAT) {
                "Unsupported Opus decoder PCM encoding: $encoding"
            }
            val current = Triple(format.getInteger(MediaFormat.KEY_SAMPLE_RATE), format.getInteger(MediaFormat.KEY_CHANNEL_COUNT), encoding)
            require(outputFormat == null || outputFormat == current) { "Changing Opus output format is not supported" }
            if (converter == null) {
                outputFormat = current
                converter = OpusPcmConverter(current.first, current.second, encoding == AudioFormat.ENCODING_PCM_FLOAT, onFrame)
            }
        }
        // Each pass offers at most one input buffer and takes at most one output buffer, each with
        // a 10 ms wait, so the interrupt flag is checked every pass.
        while (!Thread.currentThread().isInterrupted) {
            var madeProgress = false
            if (!inputEnded) {
                val index = codec.dequeueInputBuffer(10_000)
                if (index >= 0) {
                    val buffer = checkNotNull(codec.getInputBuffer(index))
                    buffer.clear()
                    val input = readInput(buffer)
                    if (input == null) {
                        // An empty buffer flagged end of stream tells the codec to flush, and no
                        // input is dequeued after it.
                        codec.queueInputBuffer(index, 0, 0, 0, MediaCodec.BUFFER_FLAG_END_OF_STREAM)
                        inputEnded = true
                    } else {
                        codec.queueInputBuffer(index, 0, input.size, input.timestampUs, 0)
                    }
                    madeProgress = true
                }
            }
            val output = codec.dequeueOutputBuffer(info, 10_000)
            if (output == MediaCodec.INFO_OUTPUT_FORMAT_CHANGED) {
                applyOutputFormat(codec.outputFormat)
                madeProgress = true
            } else if (output >= 0) {
                madeProgress = true
                try {
                    if (info.size > 0 && info.flags and MediaCodec.BUFFER_FLAG_CODEC_CONFIG == 0) {
                        // Covers a decoder that delivers audio before any format-changed notice by
                        // building the converter from the current output format.
                        if (converter == null) applyOutputFormat(codec.outputFormat)
                        val pcm = checkNotNull(codec.getOutputBuffer(output))
                        pcm.position(info.offset)
                        pcm.limit(info.offset + info.size)
                        checkNotNull(converter).consume(pcm)
                    }
                } finally {
                    // The buffer goes back to the codec even if conversion throws.
                    codec.releaseOutputBuffer(output, false)
                }
                if (info.flags and MediaCodec.BUFFER_FLAG_END_OF_STREAM != 0) {
                    // finish flushes the resampler delay and the last partial frame. If no
                    // converter was ever built, or it produced zero samples, the decode fails with
                    // an IOException.
                    return (converter ?: throw IOException("Opus track contains no decoded audio")).let {
                        it.finish()
                        if (it.sampleCount == 0L) throw IOException("Opus track contains no decoded audio")
                        it.sampleCount
                    }
                }
            }
            // Progress means queuing input, seeing a format change or receiving an output buffer,
            // and five seconds without any of these aborts the decode.
            if (madeProgress) lastProgress = SystemClock.elapsedRealtime()
            if (SystemClock.elapsedRealtime() - lastProgress > 5_000) throw IOException("Opus decoder made no progress for 5 seconds")
        }
        throw InterruptedIOException("Opus check interrupted")
    }
}
