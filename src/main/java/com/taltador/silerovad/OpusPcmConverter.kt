/*
 * Turns decoded Opus PCM into 16 kHz mono little-endian int16 frames of 512 samples. The input may
 * be 48, 32 or 16 kHz, mono or stereo, and 16-bit or float. consume averages the channels into one
 * value per input frame. push then runs each value through a windowed-sinc low-pass filter held in
 * a ring buffer and keeps every factor-th result. finish must be called once after the last
 * consume, and it pads with silence and emits the partial frame.
 */
package com.taltador.silerovad

import java.nio.ByteBuffer
import java.nio.ByteOrder
import kotlin.math.PI
import kotlin.math.cos
import kotlin.math.roundToInt
import kotlin.math.sin

/** Converts Opus decoder output to 16 kHz mono int16 frames of 512 samples. */
internal class OpusPcmConverter(
    sampleRate: Int,
    private val channels: Int,
    private val floatPcm: Boolean,
    private val onFrame: (ByteArray) -> Unit,
) {
    private val factor = when (sampleRate) {
        48_000 -> 3
        32_000 -> 2
        16_000 -> 1
        else -> throw IllegalArgumentException("Unsupported Opus decoder output sample rate: $sampleRate")
    }
    init {
        require(channels in 1..2) { "Only mono/stereo Opus is supported" }
    }
    private val taps: DoubleArray
    private val delay: Int
    private val history: DoubleArray
    private val frame = ByteArray(1024)
    var sampleCount = 0L
        private set
    var frameSampleCount = 512
        private set
    private var inputSamples = 0L
    private var nextIndex = 0L
    private var frameOffset = 0
    private var finished = false
    init {
        // At 48 or 32 kHz the filter has 63 Hamming-windowed taps, a 31-sample delay and a cutoff
        // of 0.45 of the output rate, which is 7.2 kHz. At 16 kHz a single unit tap passes samples
        // through.
        delay = if (factor == 1) 0 else 31
        val cutoff = 0.45 / factor
        val raw = DoubleArray(delay * 2 + 1) { index ->
            if (factor == 1) return@DoubleArray 1.0
            val offset = index - delay
            val sinc = if (offset == 0) 2 * cutoff else sin(2 * PI * cutoff * offset) / (PI * offset)
            sinc * (0.54 - 0.46 * cos(2 * PI * index / (delay * 2)))
        }
        val gain = raw.sum()
        // Dividing by the sum gives unity DC gain.
        taps = DoubleArray(raw.size) { raw[it] / gain }
        history = DoubleArray(taps.size)
    }

    fun consume(pcm: ByteBuffer) {
        check(!finished)
        val encodingBytes = if (floatPcm) 4 else 2
        pcm.order(ByteOrder.nativeOrder())
        require(pcm.remaining() % (channels * encodingBytes) == 0) { "Incomplete decoded PCM sample" }
        while (pcm.hasRemaining()) {
            var sum = 0.0
            repeat(channels) {
                val sample = if (floatPcm) {
                    val value = pcm.float
                    require(!value.isNaN() && !value.isInfinite()) { "Non-finite decoded PCM sample" }
                    // A full-scale 1.0 becomes 32768 here and is clamped to 32767 on output.
                    value.coerceIn(-1f, 1f) * 32768.0
                } else {
                    pcm.short.toDouble()
                }
                sum += sample
            }
            inputSamples++
            push(sum / channels)
        }
    }

    fun finish() {
        check(!finished)
        finished = true
        // Pad with silence until the output covers every input sample.
        val outputSamples = (inputSamples + factor - 1L) / factor
        while (sampleCount < outputSamples) push(0.0)
        if (frameOffset > 0) {
            // The last frame stays 1024 bytes, zero-filled past the valid part, and
            // frameSampleCount gives the real sample count.
            frameSampleCount = frameOffset / 2
            frame.fill(0, frameOffset)
            onFrame(frame)
        }
    }

    private fun push(sample: Double) {
        val index = nextIndex++
        history[(index % history.size).toInt()] = sample
        // At 48 kHz, input indices 31, 34, 37 and so on each yield one output sample.
        if (index < delay || (index - delay) % factor != 0L) return
        var filtered = 0.0
        taps.indices.forEach { tap ->
            val sourceIndex = index - tap
            if (sourceIndex >= 0) filtered += taps[tap] * history[(sourceIndex % history.size).toInt()]
        }
        val value = filtered.roundToInt().coerceIn(-32_768, 32_767)
        // Little-endian signed 16-bit output.
        frame[frameOffset++] = value.toByte()
        frame[frameOffset++] = (value shr 8).toByte()
        sampleCount++
        if (frameOffset == frame.size) {
            frameSampleCount = 512
            // The same array is passed each time and then overwritten, so onFrame must copy it to
            // keep the data.
            onFrame(frame)
            frameOffset = 0
        }
    }
}
