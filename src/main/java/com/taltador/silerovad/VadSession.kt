/*
 * Splits a stream of audio into voice chunks: each push, poll or finish runs the frame source, and
 * every frame's PCM and speech probability go through a VadAudioGate, whose non-null results are
 * returned in order. The source is a PCM processor or an Opus stream, picked by inputFormat. A
 * small state machine starts OPEN and, once it leaves, the session is never used again: only a
 * repeated finish after a successful finish returns an empty list instead of throwing. Finishing,
 * failing and closing all release the source and the gate.
 */
package com.taltador.silerovad

import android.os.Looper
import java.io.Closeable
import java.io.IOException
import java.io.InterruptedIOException

/**
 * Stream-oriented VAD segmenter for incremental decoded PCM or raw Opus audio.
 *
 * The session is not reset or reused after it is finished, closed or failed. Callers
 * must use the session from a worker thread.
 */
class VadSession @JvmOverloads @Throws(IOException::class) constructor(
    val inputFormat: VadInputFormat = VadInputFormat.Pcm16Mono16k,
    val preRollMs: Int = 300,
) : Closeable {
    /**
     * Leaves OPEN only once; FINISHED is set only after a successful finish, FAILED after any
     * error inside collect, CLOSED only from close.
     */
    private var state = State.OPEN

    private val gate = VadAudioGate(preRollMs)
    private var source: VadFrameSource? = null

    init {
        try {
            checkWorker()
            checkInterrupted()
            source = when (inputFormat) {
                VadInputFormat.Pcm16Mono16k -> SileroVad.createPcmProcessor()
                is VadInputFormat.RawOpus -> OpusFrameSource(
                    SileroVad.createOpusStream(
                        inputFormat.packetSizeBytes,
                        inputFormat.channelCount,
                        includePcm = true,
                    )
                )
            }
        } catch (error: Throwable) {
            // If the thread check, the interrupt check or source creation throws, the
            // already-built gate is closed here and the original error is rethrown, carrying any
            // close error as suppressed.
            try {
                gate.close()
            } catch (cleanupError: Throwable) {
                error.addSuppressed(cleanupError)
            }
            throw error
        }
    }

    @JvmOverloads
    @Synchronized
    @Throws(IOException::class)
    fun push(
        audio: ByteArray,
        offset: Int = 0,
        length: Int = audio.size - offset,
    ): List<VadAudioChunk> {
        // Written as offset <= size - length so no sum can overflow Int; with size 10 and offset
        // 4, length 6 passes and length 7 is rejected.
        require(offset >= 0 && length >= 0 && offset <= audio.size - length) {
            "Invalid input byte range"
        }
        return collect { processor -> processor.push(audio, offset, length) }
    }

    /** Drains frames from input that was already supplied. */
    @Synchronized
    @Throws(IOException::class)
    fun poll(): List<VadAudioChunk> = collect { processor -> processor.poll() }

    @Synchronized
    @Throws(IOException::class)
    fun finish(): List<VadAudioChunk> = collect(finishing = true) { processor -> processor.finish() }

    @Synchronized
    override fun close() {
        checkWorker()
        // A finished or failed session keeps its state, but releaseResources still runs, which
        // closes the gate again.
        if (state == State.OPEN) state = State.CLOSED
        releaseResources()
    }

    private fun collect(
        finishing: Boolean = false,
        action: (VadFrameSource) -> List<OpusVadFrame>,
    ): List<VadAudioChunk> {
        checkWorker()
        // A second finish returns nothing rather than hitting the OPEN check below; that check
        // sits outside the try, so calling in the wrong state does not mark the session FAILED.
        if (finishing && state == State.FINISHED) return emptyList()
        check(state == State.OPEN) {
            "Session is no longer open; create a new VadSession"
        }
        try {
            checkInterrupted()
            val chunks = mutableListOf<VadAudioChunk>()
            checkNotNull(source)
                .let(action)
                .forEach { frame ->
                    checkInterrupted()
                    // Every frame must carry PCM, which is why the Opus stream is created with
                    // includePcm = true.
                    gate.processFrame(checkNotNull(frame.pcm16LeMono16k), frame.probability)
                        ?.let(chunks::add)
                }
            // The gate's last pending chunk is flushed before the source and gate are released,
            // and FINISHED is set only once both steps succeed.
            if (finishing) {
                gate.finish()?.let(chunks::add)
                releaseResources()
                state = State.FINISHED
            }
            return chunks
        } catch (error: Throwable) {
            // Any Throwable, an interrupt included, ends the session; later calls fail the OPEN
            // check.
            state = State.FAILED
            try {
                releaseResources()
            } catch (cleanupError: Throwable) {
                error.addSuppressed(cleanupError)
            }
            throw error
        }
    }

    private fun releaseResources() {
        val currentSource = source
        // The field is cleared before closing, so a later release never closes the same source
        // twice, and the finally closes the gate even if the source's close throws.
        source = null
        try {
            currentSource?.close()
        } finally {
            gate.close()
        }
    }

    private fun checkWorker() {
        check(Looper.myLooper() != Looper.getMainLooper()) {
            "VadSession must run on a worker thread"
        }
    }

    private fun checkInterrupted() {
        if (Thread.currentThread().isInterrupted) {
            // `interrupted()` would also consume the thread's interruption flag.
            throw InterruptedIOException("VAD session interrupted")
        }
    }

    private enum class State {
        OPEN, FINISHED, CLOSED, FAILED
    }

}
