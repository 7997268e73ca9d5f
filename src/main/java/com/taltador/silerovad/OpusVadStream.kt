/*
 * Decodes a stream of fixed-size raw Opus packets with the platform MediaCodec decoder, passes
 * decoded PCM to an OpusPcmConverter, and scores each converted frame with the supplied inference
 * function. push, poll and finish all run through collect, which binds a per-call output list for
 * the converter callback to fill and marks the session FAILED, releasing resources, on any
 * throwable. Packets are assembled in one reusable buffer and queued with timestamps derived from
 * the samples queued so far. finish sends end-of-stream and drains until the decoder reports it. A
 * running summary is republished after every frame for the result getter.
 */
package com.taltador.silerovad

import android.media.AudioFormat
import android.media.MediaCodec
import android.media.MediaFormat
import android.os.Looper
import android.os.SystemClock
import java.io.Closeable
import java.io.EOFException
import java.io.IOException
import java.io.InterruptedIOException
import kotlin.math.max

/** Incremental raw-Opus VAD session. */
public class OpusVadStream @Throws(IOException::class) internal constructor(
    packetSizeBytes: Int,
    channelCount: Int,
    private val speechThreshold: Float,
    private val infer: (ByteArray) -> Float,
    private val releaseVad: () -> Unit,
    private val includePcm: Boolean = false,
) : Closeable {
    /**
     * Only OPEN lets work proceed through collect; FINISHED, CLOSED and FAILED are all terminal.
     */
    private var state = State.OPEN
    /**
     * Reused for every packet; pendingBytes counts how much of it is filled, possibly across
     * several push calls.
     */
    private val packet = ByteArray(packetSizeBytes)
    private val info = MediaCodec.BufferInfo()
    @Volatile
    private var summary = OpusVadResult(false, 0f, 0, 0, 0)
    private val codec = MediaCodec.createDecoderByType(MediaFormat.MIMETYPE_AUDIO_OPUS)
    private var converter: OpusPcmConverter? = null
    /**
     * Sample rate, channel count and PCM encoding the converter was built for, so a later
     * differing format can be rejected.
     */
    private var outputDescription: Triple<Int, Int, Int>? = null
    /**
     * Non-null only while collect runs block, so frames produced by the converter callback land in
     * the current call's return list.
     */
    private var emitted: MutableList<OpusVadFrame>? = null
    /**
     * Running total of samples at the 48 kHz Opus clock, taken before each packet to stamp it:
     * after two 960-sample packets it is 1920, giving the next packet 1920 * 1_000_000 / 48_000 =
     * 40_000 µs.
     */
    private var queuedSamples = 0L
    /**
     * Total samples across emitted frames, used for each frame's startSample and for durationMs.
     */
    private var processedSamples = 0L
    private var pendingBytes = 0
    private var outputEnded = false
    private var resourcesReleased = false

    /**
     * If configure or start throws, the decoder is released here with any release failure
     * suppressed, because no instance exists for close to be called on.
     */
    init {
        try {
            codec.configure(
                OpusFileDecoder.rawFormat(packetSizeBytes, channelCount),
                null,
                null,
                0
            )
            codec.start()
        } catch (throwable: Throwable) {
            try {
                codec.release()
            } catch (releaseFailure: Throwable) {
                throwable.addSuppressed(releaseFailure)
            }
            throw throwable
        }
    }

    public val result: OpusVadResult
        get() = summary

    /** Feeds bounded raw packets and returns all probabilities decoded by this call. */
    @Synchronized
    @JvmOverloads
    @Throws(IOException::class)
    public fun push(
        data: ByteArray,
        offset: Int = 0,
        length: Int = data.size - offset
    ): List<OpusVadFrame> {
        // Written as offset <= data.size - length so offset + length cannot overflow.
        require(offset >= 0 && length >= 0 && offset <= data.size - length) {
            "Invalid input byte range"
        }
        return collect {
            var cursor = offset
            val end = offset + length
            var packetQueued = false
            while (cursor < end) {
                checkInterrupted()
                // Copies only what fits in the current packet: with an 80-byte packet, 50 bytes
                // pending and 100 new bytes, 30 complete and queue the packet, then the remaining
                // 70 stay pending.
                val copied = minOf(end - cursor, packet.size - pendingBytes)
                data.copyInto(packet, pendingBytes, cursor, cursor + copied)
                pendingBytes += copied
                cursor += copied
                if (pendingBytes == packet.size) {
                    // The packet's duration is read before queueing so queuedSamples advances and
                    // the next packet gets a later timestamp.
                    val samples = RawOpusPacketReader.durationSamples(packet)
                    queuePacket(samples)
                    pendingBytes = 0
                    packetQueued = true
                }
            }
            // Waits up to 10 ms for output only when a packet was queued; otherwise it just takes
            // what is already available.
            drainAvailable(if (packetQueued) 10_000L else 0L)
        }
    }

    @Synchronized
    @Throws(IOException::class)
    public fun poll(): List<OpusVadFrame> = collect { drainAvailable(10_000) }

    @Synchronized
    @Throws(IOException::class)
    public fun finish(): List<OpusVadFrame> {
        // A FINISHED session returns nothing, while CLOSED or FAILED reach collect's state check
        // and throw.
        checkWorker()
        if (state == State.FINISHED) return emptyList()
        return collect {
            if (pendingBytes != 0) {
                throw EOFException("Incomplete raw Opus packet: $pendingBytes of ${packet.size} bytes")
            }
            // With no packets ever queued no end-of-stream is sent and the session finishes
            // without decoding anything.
            if (queuedSamples > 0L) {
                val input = acquireInput()
                // Presentation time in microseconds at the 48 kHz Opus clock.
                val pts = queuedSamples * 1_000_000 / 48_000
                codec.queueInputBuffer(
                    input,
                    0,
                    0,
                    pts,
                    MediaCodec.BUFFER_FLAG_END_OF_STREAM
                )
                // Keeps draining until the decoder flags end-of-stream, failing once 5 seconds
                // pass without any output event.
                var lastProgress = SystemClock.elapsedRealtime()
                while (!outputEnded) {
                    checkInterrupted()
                    if (drainAvailable(10_000)) lastProgress = SystemClock.elapsedRealtime()
                    checkProgress(lastProgress)
                }
                val pcm = converter ?: throw IOException("Opus stream contains no decoded audio")
                // Runs while emitted is still bound, so any frames the converter produces here are
                // returned by this call.
                pcm.finish()
                if (pcm.sampleCount == 0L) throw IOException("Opus stream contains no decoded audio")
            }
            releaseResources()
            state = State.FINISHED
        }
    }

    @Synchronized
    public override fun close() {
        checkWorker()
        // After finish or a failure resources are already released, so the state stays FINISHED or
        // FAILED.
        if (resourcesReleased) return
        state = State.CLOSED
        releaseResources()
    }

    private fun collect(block: () -> Unit): List<OpusVadFrame> {
        checkWorker()
        check(state == State.OPEN) { "Opus stream is $state; create a new session" }
        val output = mutableListOf<OpusVadFrame>()
        emitted = output
        try {
            checkInterrupted()
            block()
        } catch (throwable: Throwable) {
            // Any failure, including interruption, leaves the session unusable and frees the
            // decoder and VAD immediately.
            state = State.FAILED
            try {
                releaseResources()
            } catch (cleanupFailure: Throwable) {
                throwable.addSuppressed(cleanupFailure)
            }
            throw throwable
        } finally {
            emitted = null
        }
        return output
    }

    private fun queuePacket(samples: Int) {
        val input = acquireInput()
        val buffer = checkNotNull(codec.getInputBuffer(input))
        buffer.clear()
        // The resulting IllegalArgumentException is caught by collect like any other failure.
        require(buffer.remaining() >= packet.size) { "Opus packet exceeds decoder input capacity" }
        buffer.put(packet)
        codec.queueInputBuffer(
            input,
            0,
            packet.size,
            queuedSamples * 1_000_000 / 48_000,
            0
        )
        queuedSamples += samples.toLong()
    }

    /**
     * Polls for an input slot without blocking; while none is free it drains output so the decoder
     * can advance, and throws after 5 seconds without progress.
     */
    private fun acquireInput(): Int {
        var lastProgress = SystemClock.elapsedRealtime()
        while (true) {
            checkInterrupted()
            val input = codec.dequeueInputBuffer(0)
            if (input >= 0) return input
            if (drainAvailable(10_000)) lastProgress = SystemClock.elapsedRealtime()
            checkProgress(lastProgress)
        }
    }

    /**
     * Only the first dequeue waits initialTimeoutUs, later ones use 0, so it returns once ready
     * output is exhausted; the result reports whether any event was seen.
     */
    private fun drainAvailable(initialTimeoutUs: Long): Boolean {
        var timeoutUs = initialTimeoutUs
        var progressed = false
        while (!outputEnded) {
            checkInterrupted()
            val output = codec.dequeueOutputBuffer(info, timeoutUs)
            timeoutUs = 0
            when {
                output == MediaCodec.INFO_OUTPUT_FORMAT_CHANGED -> {
                    progressed = true
                    applyFormat(codec.outputFormat)
                }
                output == MediaCodec.INFO_TRY_AGAIN_LATER -> return progressed
                output >= 0 -> {
                    progressed = true
                    try {
                        // Empty buffers and codec-config buffers carry no audio, but their
                        // end-of-stream flag is still checked below.
                        if (info.size > 0 &&
                            info.flags and MediaCodec.BUFFER_FLAG_CODEC_CONFIG == 0
                        ) {
                            // Builds the converter from the current output format if audio arrives
                            // before a format-change event.
                            if (converter == null) applyFormat(codec.outputFormat)
                            val bytes = checkNotNull(codec.getOutputBuffer(output))
                            bytes.position(info.offset)
                            bytes.limit(info.offset + info.size)
                            checkNotNull(converter).consume(bytes)
                        }
                        outputEnded = info.flags and MediaCodec.BUFFER_FLAG_END_OF_STREAM != 0
                    } finally {
                        // Released in finally so a converter or inference failure does not leave
                        // the output buffer held by this class.
                        codec.releaseOutputBuffer(output, false)
                    }
                }
                else -> progressed = true
            }
        }
        return progressed
    }

    private fun applyFormat(format: MediaFormat) {
        // A format without a PCM encoding key is treated as 16-bit.
        val encoding = if (format.containsKey(MediaFormat.KEY_PCM_ENCODING)) {
            format.getInteger(MediaFormat.KEY_PCM_ENCODING)
        } else {
            AudioFormat.ENCODING_PCM_16BIT
        }
        require(encoding == AudioFormat.ENCODING_PCM_16BIT ||
            encoding == AudioFormat.ENCODING_PCM_FLOAT) {
            "Unsupported Opus decoder PCM encoding: $encoding"
        }
        val description = Triple(
            format.getInteger(MediaFormat.KEY_SAMPLE_RATE),
            format.getInteger(MediaFormat.KEY_CHANNEL_COUNT),
            encoding
        )
        // A repeated identical format is accepted; any difference throws.
        require(outputDescription == null || outputDescription == description) {
            "Changing Opus output format is not supported"
        }
        if (converter == null) {
            outputDescription = description
            converter = OpusPcmConverter(
                sampleRate = description.first,
                channels = description.second,
                floatPcm = encoding == AudioFormat.ENCODING_PCM_FLOAT
            ) { sixteenBitPcm ->
                val probability = infer(sixteenBitPcm)
                // Rejects NaN, infinities and values outside 0..1 before they reach the frame list
                // or summary.
                check(
                    !probability.isInfinite() &&
                        !probability.isNaN() &&
                        probability in 0f..1f
                ) {
                    "silero_vad_process failed: $probability"
                }
                val count = checkNotNull(converter).frameSampleCount
                val speech = probability >= speechThreshold
                checkNotNull(emitted).add(
                    OpusVadFrame(
                        probability = probability,
                        isSpeech = speech,
                        startSample = processedSamples,
                        sampleCount = count,
                        pcm16LeMono16k = if (includePcm) sixteenBitPcm.copyOf(count * 2) else null
                    )
                )
                processedSamples += count
                val current = summary
                // durationMs counts at 16 kHz: 512 processed samples give 32 ms, 16_000 give 1000
                // ms.
                summary = OpusVadResult(
                    hasSpeech = current.hasSpeech || speech,
                    maxProbability = max(current.maxProbability, probability),
                    frameCount = current.frameCount + 1,
                    speechFrameCount = current.speechFrameCount + if (speech) 1 else 0,
                    durationMs = processedSamples * 1000L / 16_000
                )
            }
        }
    }

    /**
     * The flag is set first so a throwing release is not retried; the VAD is released in finally
     * even if the codec release throws.
     */
    private fun releaseResources() {
        if (resourcesReleased) return
        resourcesReleased = true
        try {
            codec.release()
        } finally {
            releaseVad()
        }
    }

    private fun checkWorker() = check(Looper.myLooper() != Looper.getMainLooper()) {
        "Opus stream operations must run on a worker thread"
    }

    private fun checkInterrupted() {
        if (Thread.currentThread().isInterrupted) throw InterruptedIOException("Opus stream interrupted")
    }

    private fun checkProgress(lastProgressMs: Long) {
        if (SystemClock.elapsedRealtime() - lastProgressMs > 5_000L) {
            throw IOException("Opus decoder made no progress for 5 seconds")
        }
    }

    private enum class State { OPEN, FINISHED, CLOSED, FAILED }
}
