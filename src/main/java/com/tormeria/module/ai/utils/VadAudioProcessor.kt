/*
 * Runs voice-activity detection on one named worker thread. Callers push raw audio bytes, and a
 * VadSession turns them into START, AUDIO and END chunks of 16 kHz mono PCM. Each chunk goes to
 * onOutput or, if that is absent, through sendFrame as encoded frames. Public calls only enqueue
 * work, so session, debugDumper and pcmFrameSender are touched only on the executor thread. A
 * generation counter, raised by start and cancel, lets queued work from an earlier run discard
 * itself.
 */
package com.tormeria.module.ai.utils

import com.taltador.silerovad.VadAudioChunk
import com.taltador.silerovad.VadAudioEvent
import com.taltador.silerovad.VadInputFormat
import com.taltador.silerovad.VadSession
import com.tormeria.common.log.LogUtils
import java.util.concurrent.Executors
import java.util.concurrent.atomic.AtomicLong

class VadAudioProcessor(
    private val name: String,
    private val inputFormat: InputFormat,
    private val preRollMs: Int = DEFAULT_PRE_ROLL_MS,
    private val sendFrame: ((ByteArray) -> Boolean)? = null,
    private val onOutput: ((VadOutput) -> Unit)? = null,
    private val onError: (Throwable) -> Unit = {},
) {
    sealed class InputFormat {
        data object Pcm16Mono16k : InputFormat()
        data class RawOpus(
            val packetSizeBytes: Int = DEFAULT_OPUS_PACKET_SIZE_BYTES,
            val channelCount: Int = 1,
        ) : InputFormat()
    }

    data class VadOutput(
        val event: VadEvent,
        val pcm16LeMono16k: ByteArray,
        val startTimeMs: Long,
    )

    enum class VadEvent {
        START,
        AUDIO,
        END,
    }

    private val executor = Executors.newSingleThreadExecutor { runnable ->
        Thread(runnable, name)
    }
    // Push and finish capture the current value, and their tasks and errors are dropped once it
    // has moved on. Example: a push queued at 1, then cancel raises it to 2, so that push task
    // returns without touching the session.
    private val generation = AtomicLong(0L)
    private val pcmFrameSender = VadPcmFrameSender()
    private var debugDumper: VadDebugAudioDumper.Session? = null
    private var session: VadSession? = null

    init {
        // At least one sink is required, and onOutput wins when both are set.
        require(sendFrame != null || onOutput != null) {
            "VAD output sink must be provided"
        }
    }

    fun start() {
        // Raised on the caller thread before queuing, so tasks already queued from the previous
        // run skip themselves.
        val nextGeneration = generation.incrementAndGet()
        executor.execute {
            // Any previous session and dumper are closed first, so a second start replaces them.
            closeSession()
            debugDumper = VadDebugAudioDumper.newSession(name)
            runCatching {
                session = VadSession(
                    inputFormat.toVadInputFormat(),
                    preRollMs,
                )
            }.onFailure { error ->
                session = null
                // Uses this start's generation, so the error is ignored if cancel or another start
                // ran meanwhile.
                handleError(nextGeneration, error)
            }
        }
    }

    fun push(data: ByteArray) {
        if (data.isEmpty()) return
        val currentGeneration = generation.get()
        // The buffer is read later on the worker thread, and the caller may reuse it.
        val copy = data.copyOf()
        executor.execute {
            if (currentGeneration != generation.get()) {
                return@execute
            }
            // Pushes that arrive before a session exists, or after a failure, are dropped
            // silently.
            val currentSession = session ?: return@execute
            runCatching {
                val outputs = currentSession.push(copy)
                handleOutputs(outputs)
            }.onFailure { error ->
                handleError(currentGeneration, error)
            }
        }
    }

    fun finish(onFinished: (() -> Unit)? = null) {
        val currentGeneration = generation.get()
        // Zero means start was never called, so nothing is queued and onFinished is not invoked.
        if (currentGeneration == 0L) {
            return
        }
        executor.execute {
            if (currentGeneration != generation.get()) {
                return@execute
            }
            // Returning here skips the finally block, so onFinished is not invoked.
            val currentSession = session ?: return@execute
            try {
                handleOutputs(currentSession.finish())
            } catch (error: Throwable) {
                handleError(currentGeneration, error)
            } finally {
                closeSession()
                onFinished?.invoke()
            }
        }
    }

    fun cancel() {
        // Invalidates queued push and finish tasks and suppresses their errors.
        generation.incrementAndGet()
        executor.execute {
            closeSession()
        }
    }

    private fun handleOutputs(outputs: List<VadAudioChunk>) {
        outputs.forEach { output ->
            val vadOutput = VadOutput(
                event = output.event.toVadEvent(),
                pcm16LeMono16k = output.pcm16LeMono16k,
                startTimeMs = output.startTimeMs,
            )
            debugDumper?.onOutput(vadOutput.event, vadOutput.pcm16LeMono16k, vadOutput.startTimeMs)
            val customSink = onOutput
            if (customSink != null) {
                customSink(vadOutput)
            } else {
                sendProtocolOutput(vadOutput)
            }
        }
    }

    private fun sendProtocolOutput(output: VadOutput) {
        val sink = sendFrame ?: return
        // START sends a marker frame before its PCM. END sends its PCM, flushes any partial frame
        // held by pcmFrameSender, then sends a closing marker frame.
        when (output.event) {
            VadEvent.START -> {
                sink(VadRawInputAudioFrameCodec.encode(3))
                sendPcm(output.pcm16LeMono16k, sink)
            }
            VadEvent.AUDIO -> sendPcm(output.pcm16LeMono16k, sink)
            VadEvent.END -> {
                sendPcm(output.pcm16LeMono16k, sink)
                pcmFrameSender.flushAndSend { frame ->
                    sink(VadRawInputAudioFrameCodec.encode(1, frame))
                }
                sink(VadRawInputAudioFrameCodec.encode(4))
            }
        }
    }

    private fun sendPcm(pcm: ByteArray, sink: (ByteArray) -> Boolean) {
        pcmFrameSender.appendAndSend(pcm) { frame ->
            sink(VadRawInputAudioFrameCodec.encode(1, frame))
        }
    }

    private fun VadAudioEvent.toVadEvent(): VadEvent {
        return when (this) {
            VadAudioEvent.START -> VadEvent.START
            VadAudioEvent.AUDIO -> VadEvent.AUDIO
            VadAudioEvent.END -> VadEvent.END
        }
    }

    private fun handleError(
        currentGeneration: Long,
        error: Throwable,
    ) {
        // Errors from a stale generation are neither logged nor reported.
        if (currentGeneration != generation.get()) return
        closeSession()
        LogUtils.e(name, "VAD processing failed", error)
        onError(error)
    }

    // Resetting in finally clears the state even when close throws.
    private fun closeSession() {
        try {
            session?.close()
        } catch (error: Throwable) {
            LogUtils.e(name, "close VAD session failed", error)
        } finally {
            session = null
            pcmFrameSender.clear()
            debugDumper?.close()
            debugDumper = null
        }
    }

    private fun InputFormat.toVadInputFormat(): VadInputFormat {
        return when (this) {
            InputFormat.Pcm16Mono16k -> VadInputFormat.Pcm16Mono16k
            is InputFormat.RawOpus -> VadInputFormat.RawOpus(
                packetSizeBytes,
                channelCount,
            )
        }
    }

    companion object {
        private const val DEFAULT_OPUS_PACKET_SIZE_BYTES = 80
        private const val DEFAULT_PRE_ROLL_MS = 300
    }
}
