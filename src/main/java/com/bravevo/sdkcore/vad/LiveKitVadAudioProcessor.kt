/*
 * Decodes each LiveKit capture callback's raw bytes into float samples and passes them, with the
 * current capture format, to onPcmData, but only while the processor is enabled.
 * initializeAudioProcessing and resetAudioProcessing write the shared captureFormat, and
 * processAudio reads it. setEnabled controls whether any work happens. The byte layout is chosen
 * by exact byte-count matching: float32 first, then pcm16, then banded variants. Frame statistics
 * are logged only for a sampled subset of callbacks.
 */
package com.bravevo.sdkcore.vad

import android.util.Log
import io.livekit.android.audio.AudioProcessorInterface
import java.nio.ByteBuffer
import java.nio.ByteOrder
import kotlin.math.abs
import kotlin.math.sqrt

/**
 * onPcmData runs synchronously inside processAudio and receives a newly allocated array on every
 * call.
 */
class LiveKitVadAudioProcessor(
    private val onPcmData: (FloatArray, AudioCaptureFormat) -> Unit,
) : AudioProcessorInterface {

    companion object {
        private const val TAG = "LiveKitVadProcessor"
        private const val DEFAULT_SAMPLE_RATE = 48_000
        private const val DEFAULT_CHANNEL_COUNT = 1
        private const val FLOAT_BYTES = 4
        private const val SHORT_BYTES = 2
        private const val SHORT_NORMALIZER = 32768f
        private const val PERIODIC_LOG_INTERVAL = 100L
        private const val SPEECH_RMS_HINT = 0.015f
    }

    override fun getName(): String = "NewTypeVadProcessor"

    /**
     * Volatile so that a write from setEnabled on any thread is seen by the thread running
     * processAudio.
     */
    @Volatile
    private var enabled: Boolean = false
    /**
     * Counts only frames that decoded successfully, and drives the log sampling in logFrameStats.
     */
    private var callbackCount = 0L
    /**
     * Defaults to 48 kHz mono until initializeAudioProcessing is called.
     */
    @Volatile
    private var captureFormat = AudioCaptureFormat(
        sampleRate = DEFAULT_SAMPLE_RATE,
        channelCount = DEFAULT_CHANNEL_COUNT,
    )

    override fun initializeAudioProcessing(sampleRateHz: Int, numChannels: Int) {
        // The channel count is clamped to at least 1, so the sample counts derived from it are
        // never zero because of channels.
        captureFormat = AudioCaptureFormat(
            sampleRate = sampleRateHz,
            channelCount = numChannels.coerceAtLeast(1),
        )
        Log.d(
            TAG,
            "[VAD-PROC] init sampleRate=$sampleRateHz channels=${numChannels.coerceAtLeast(1)}",
        )
    }

    override fun processAudio(numBands: Int, numFrames: Int, buffer: ByteBuffer) {
        if (!enabled || numFrames <= 0) return

        // The volatile format is read once, so decoding and the callback use the same values even
        // if a reset happens during this call.
        val currentFormat = captureFormat
        val channelCount = currentFormat.channelCount.coerceAtLeast(1)
        val bandCount = numBands.coerceAtLeast(1)
        // For example, 480 frames × 2 channels gives 960 samples. The check below rejects a
        // non-positive product, which includes an Int overflow that wraps negative.
        val frameSampleCount = numFrames * channelCount
        if (frameSampleCount <= 0) return

        // Duplicating the buffer leaves the caller's position and limit untouched, and the byte
        // order is forced to little-endian.
        val frameBuffer = buffer.duplicate().order(ByteOrder.LITTLE_ENDIAN)
        val decoded = decodeSamples(frameBuffer, frameSampleCount, bandCount) ?: run {
            Log.w(
                TAG,
                "[VAD-PROC] decode skipped bytes=${buffer.remaining()} frames=$numFrames " +
                    "bands=$bandCount channels=$channelCount " +
                    "expectedFloat=${frameSampleCount * FLOAT_BYTES} expectedShort=${frameSampleCount * SHORT_BYTES}",
            )
            return
        }

        // Incremented only after a successful decode, so skipped frames do not use up log slots.
        callbackCount += 1
        logFrameStats(
            decodeType = decoded.decodeType,
            numBands = bandCount,
            numFrames = numFrames,
            audio = decoded.samples,
            format = currentFormat,
        )
        onPcmData(decoded.samples, currentFormat)
    }

    override fun resetAudioProcessing(newRate: Int) {
        // Only the sample rate changes; the channel count from initialization is kept.
        captureFormat = captureFormat.copy(sampleRate = newRate)
        Log.d(TAG, "[VAD-PROC] reset sampleRate=$newRate")
    }

    override fun isEnabled(): Boolean = enabled

    fun setEnabled(enabled: Boolean) {
        this.enabled = enabled
        Log.d(TAG, "[VAD-PROC] enabled=$enabled")
    }

    // バイト数が一致する形式を float32 → pcm16 → バンド付きの順に試す
    private fun decodeSamples(
        buffer: ByteBuffer,
        frameSampleCount: Int,
        bandCount: Int,
    ): DecodedAudioBuffer? {
        // The byte count is taken once. Each attempt reads from its own duplicate, so a failed
        // attempt consumes nothing. For 960 samples, float32 needs 3840 bytes and pcm16 needs
        // 1920.
        val remainingBytes = buffer.remaining()

        decodeExact(
            sourceBuffer = buffer,
            remainingBytes = remainingBytes,
            expectedSampleCount = frameSampleCount,
            decodeType = "float32",
            bytesPerSample = FLOAT_BYTES,
            reader = { byteBuffer -> byteBuffer.float },
        )?.let { return it }

        decodeExact(
            sourceBuffer = buffer,
            remainingBytes = remainingBytes,
            expectedSampleCount = frameSampleCount,
            decodeType = "pcm16",
            bytesPerSample = SHORT_BYTES,
            reader = { byteBuffer -> byteBuffer.short / SHORT_NORMALIZER },
        )?.let { return it }

        // With 2 bands, pcm16-banded needs the same byte count as plain float32, so float32 always
        // wins that tie.
        if (bandCount > 1) {
            val expandedSampleCount = frameSampleCount * bandCount
            decodeExact(
                sourceBuffer = buffer,
                remainingBytes = remainingBytes,
                expectedSampleCount = expandedSampleCount,
                decodeType = "float32-banded",
                bytesPerSample = FLOAT_BYTES,
                reader = { byteBuffer -> byteBuffer.float },
            )?.let { return it.copy(samples = it.samples.copyOf(frameSampleCount)) }

            decodeExact(
                sourceBuffer = buffer,
                remainingBytes = remainingBytes,
                expectedSampleCount = expandedSampleCount,
                decodeType = "pcm16-banded",
                bytesPerSample = SHORT_BYTES,
                reader = { byteBuffer -> byteBuffer.short / SHORT_NORMALIZER },
            )?.let { return it.copy(samples = it.samples.copyOf(frameSampleCount)) }
        }

        // No layout matched; processAudio logs the sizes and drops the frame.
        return null
    }

    private fun decodeExact(
        sourceBuffer: ByteBuffer,
        remainingBytes: Int,
        expectedSampleCount: Int,
        decodeType: String,
        bytesPerSample: Int,
        reader: (ByteBuffer) -> Float,
    ): DecodedAudioBuffer? {
        // The byte count must match exactly, so a buffer with any extra or missing bytes is
        // rejected for this layout.
        if (expectedSampleCount <= 0 || remainingBytes != expectedSampleCount * bytesPerSample) {
            return null
        }

        val decoder = sourceBuffer.duplicate().order(ByteOrder.LITTLE_ENDIAN)
        // Each reader call advances the decoder by bytesPerSample. Dividing pcm16 values by 32768
        // maps them into [-1, 1).
        val samples = FloatArray(expectedSampleCount) { reader(decoder) }
        return DecodedAudioBuffer(samples = samples, decodeType = decodeType)
    }

    private fun logFrameStats(
        decodeType: String,
        numBands: Int,
        numFrames: Int,
        audio: FloatArray,
        format: AudioCaptureFormat,
    ) {
        // Returning on empty input avoids dividing by zero in the RMS calculation below.
        if (audio.isEmpty()) return

        var energy = 0f
        var peak = 0f
        audio.forEach { sample ->
            energy += sample * sample
            peak = maxOf(peak, abs(sample))
        }
        // RMS is the square root of the mean square; for example, samples 0.03 and -0.03 give an
        // RMS of 0.03.
        val rms = sqrt((energy / audio.size).toDouble()).toFloat()
        // Logs the first 5 frames, every 100th frame, and every 10th frame whose RMS is at least
        // 0.015.
        val shouldLog = callbackCount <= 5 ||
            callbackCount % PERIODIC_LOG_INTERVAL == 0L ||
            (rms >= SPEECH_RMS_HINT && callbackCount % 10 == 0L)
        if (!shouldLog) return

        Log.d(
            TAG,
            "[VAD-PROC] frame#$callbackCount type=$decodeType bands=$numBands frames=$numFrames " +
                "sampleRate=${format.sampleRate} channels=${format.channelCount} " +
                "samples=${audio.size} rms=$rms peak=$peak enabled=$enabled",
        )
    }
}
