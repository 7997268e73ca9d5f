/*
 * Turns a stream of 16 kHz mono PCM16 frames and their speech probabilities into START, AUDIO and
 * END chunks using hysteresis. processFrame counts consecutive frames above speechThreshold or
 * below silenceThreshold. While not speaking, frames are kept in a bounded pre-roll history; once
 * speechFramesRequired speech frames arrive, that history and the current frame are emitted
 * together as START. While speaking, each frame comes out as AUDIO until silenceFramesRequired
 * silent frames produce END. finish emits an empty END for an open segment and then closes the
 * gate, after which processFrame throws.
 */
package com.taltador.silerovad

import java.io.Closeable
import java.util.ArrayDeque

class VadAudioGate @JvmOverloads constructor(
    preRollMs: Int = 300,
    private val speechThreshold: Float = 0.6f,
    private val silenceThreshold: Float = 0.35f,
    private val speechFramesRequired: Int = 3,
    private val silenceFramesRequired: Int = 8,
) : Closeable {
    // 16 kHz mono PCM16 is 32 bytes per millisecond.
    private val maxHistoryBytes: Int = preRollMs * 32
    /**
     * Holds copies of recent frames seen while not speaking, oldest first; historyBytes tracks
     * their total size and never exceeds maxHistoryBytes.
     */
    private val history = ArrayDeque<ByteArray>()
    private var historyBytes = 0
    private var speaking = false
    private var speechFrames = 0
    private var silenceFrames = 0
    /**
     * Running count of all samples fed in, used to place each chunk's startSample.
     */
    private var processedSamples = 0L
    private var closed = false
    val preRollMs: Int = preRollMs

    init {
        // The upper limit keeps preRollMs * 32 within Int range: 67108831 * 32 = 2147482592.
        require(preRollMs in 0..67_108_831) {
            "preRollMs must be in 0..67108831"
        }
        require(
            speechThreshold.isFinite() && silenceThreshold.isFinite() &&
                silenceThreshold >= 0f && silenceThreshold < speechThreshold && speechThreshold <= 1f,
        ) { "Expected 0 <= silenceThreshold < speechThreshold <= 1" }
        require(speechFramesRequired > 0 && silenceFramesRequired > 0) { "Confirmation counts must be positive" }
    }

    fun processFrame(pcm16LeMono16k: ByteArray, probability: Float): VadAudioChunk? {
        check(!closed) { "Gate is finished or closed" }
        require(pcm16LeMono16k.size in 2..1_024 && pcm16LeMono16k.size % 2 == 0) {
            "Expected 1..512 PCM16 samples"
        }
        require(probability.isFinite() && probability in 0f..1f) { "probability must be finite and in 0..1" }
        val source = processedSamples
        processedSamples += pcm16LeMono16k.size / 2
        when {
            probability >= speechThreshold -> {
                // Counters stop at their required values, so long runs cannot overflow. A
                // probability between the thresholds resets both counters, so only unbroken runs
                // count.
                if (speechFrames < speechFramesRequired) speechFrames++
                silenceFrames = 0
            }
            probability <= silenceThreshold -> {
                if (silenceFrames < silenceFramesRequired) silenceFrames++
                speechFrames = 0
            }
            else -> {
                speechFrames = 0
                silenceFrames = 0
            }
        }
        if (speaking) {
            // The frame that completes the silence run is still returned, tagged END; later frames
            // go back into the pre-roll history.
            val end = silenceFrames >= silenceFramesRequired
            if (end) speaking = false
            return VadAudioChunk(if (end) VadAudioEvent.END else VadAudioEvent.AUDIO, pcm16LeMono16k.copyOf(), source)
        }
        if (speechFrames >= speechFramesRequired) {
            speaking = true
            // Example: a 300 ms pre-roll holds 9600 bytes (4800 samples). With a 512-sample frame
            // at source 10000, START carries 10624 bytes starting at sample 5200.
            val output = ByteArray(historyBytes + pcm16LeMono16k.size)
            var offset = 0
            for (entry in history) {
                entry.copyInto(output, offset)
                offset += entry.size
            }
            pcm16LeMono16k.copyInto(output, offset)
            val preRollSamples = historyBytes / 2
            // Cleared so that the next START after an END holds only frames seen since that END.
            clearHistory()
            return VadAudioChunk(VadAudioEvent.START, output, source - preRollSamples)
        }
        retain(pcm16LeMono16k)
        return null
    }

    fun finish(): VadAudioChunk? {
        if (closed) return null
        // Placed at the total sample count, just after the last frame that was fed in.
        val output = if (speaking) VadAudioChunk(VadAudioEvent.END, ByteArray(0), processedSamples) else null
        close()
        return output
    }

    override fun close() {
        closed = true
        speaking = false
        clearHistory()
    }

    private fun retain(data: ByteArray) {
        // A zero pre-roll keeps nothing.
        if (maxHistoryBytes == 0) return
        // A frame longer than the whole budget keeps only its last maxHistoryBytes bytes.
        val target = data.size.coerceAtMost(maxHistoryBytes)
        // Evicts just enough from the oldest entries to make room for target, and a partly evicted
        // entry is replaced by its tail. Example: with a full 9600-byte budget and a 1024-byte
        // frame, 1024 bytes come off the front.
        var evict = (historyBytes - (maxHistoryBytes - target)).coerceAtLeast(0)
        while (evict > 0) {
            val first = history.removeFirst()
            val remove = evict.coerceAtMost(first.size)
            if (remove < first.size) history.addFirst(first.copyOfRange(remove, first.size))
            historyBytes -= remove
            evict -= remove
        }
        history.addLast(data.copyOfRange(data.size - target, data.size))
        historyBytes += target
    }

    private fun clearHistory() {
        history.clear()
        historyBytes = 0
    }
}
