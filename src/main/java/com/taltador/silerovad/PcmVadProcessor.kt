/*
 * Splits incoming PCM16 bytes into frames of 1024 bytes (512 samples), runs infer on each full
 * frame, and reports it with its probability, a fixed 0.6 speech threshold, its sample position
 * and a copy of its bytes. finish zero-pads a trailing partial frame and scores it. A failure in
 * push, every finish and close all shut the processor and invoke release once.
 */
package com.taltador.silerovad

import java.io.EOFException
import java.io.InterruptedIOException

/** Streaming PCM16 VAD processor. */
public class PcmVadProcessor internal constructor(
    private val infer: (ByteArray) -> Float,
    private val release: () -> Unit,
) : VadFrameSource {
    // One frame of 512 PCM16 samples.
    private val pending = ByteArray(1024)
    private var pendingBytes = 0
    /**
     * Total samples already reported, used as the next frame's startSample.
     */
    private var samples = 0L
    private var closed = false

    override fun push(audio: ByteArray, offset: Int, length: Int): List<OpusVadFrame> {
        // Compared as offset <= audio.size - length to avoid overflow in offset + length.
        require(offset >= 0 && length >= 0 && offset <= audio.size - length) {
            "Invalid input byte range"
        }
        check(!closed) { "PCM processor is closed" }
        return try {
            val output = mutableListOf<OpusVadFrame>()
            var cursor = offset
            val end = offset + length
            while (cursor < end) {
                if (Thread.currentThread().isInterrupted) {
                    throw InterruptedIOException("PCM processing interrupted")
                }
                val copied = minOf(end - cursor, pending.size - pendingBytes)
                audio.copyInto(pending, pendingBytes, cursor, cursor + copied)
                cursor += copied
                pendingBytes += copied
                if (pendingBytes == pending.size) {
                    output += analyze()
                }
            }
            output
        } catch (throwable: Throwable) {
            try {
                close()
            } catch (closeFailure: Throwable) {
                throwable.addSuppressed(closeFailure)
            }
            throw throwable
        }
    }

    override fun poll(): List<OpusVadFrame> {
        check(!closed)
        return emptyList()
    }

    override fun finish(): List<OpusVadFrame> {
        if (closed) return emptyList()
        return try {
            // An odd byte count leaves half a sample; finish still closes in finally.
            if (pendingBytes % 2 != 0) throw EOFException("Incomplete final PCM16 sample")
            if (pendingBytes == 0) {
                emptyList()
            } else {
                // Zeroes the unused tail so infer sees a full frame: 300 pending bytes give
                // sampleCount 150, with bytes 300 to 1023 set to 0.
                pending.fill(0, pendingBytes)
                listOf(analyze())
            }
        } finally {
            close()
        }
    }

    private fun analyze(): OpusVadFrame {
        val probability = infer(pending)
        check(
            !probability.isInfinite() &&
                !probability.isNaN() &&
                probability in 0f..1f
        ) {
            "VAD inference returned an invalid probability"
        }
        // Always 512 from push; smaller only for the padded final frame.
        val numSamples = pendingBytes / 2
        val isSpeech = probability >= 0.6f
        val frame = OpusVadFrame(
            probability = probability,
            isSpeech = isSpeech,
            startSample = samples,
            sampleCount = numSamples,
            pcm16LeMono16k = pending.copyOf(pendingBytes)
        )
        samples += numSamples
        pendingBytes = 0
        return frame
    }

    /**
     * Idempotent; wipes buffered audio before calling release.
     */
    override fun close() {
        if (closed) return
        closed = true
        pending.fill(0)
        pendingBytes = 0
        release()
    }
}
