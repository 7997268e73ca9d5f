/*
 * Turns 16 kHz mono PCM pushes into a stream of encoded VAD frames. Each push goes to a
 * VadAudioProcessor, whose START, AUDIO and END outputs come back through handleVadOutput. There
 * they become START and END control frames around audio chunked by PcmFrameSender, and every frame
 * goes out through sendFrame. Every public method and the VAD callbacks share the flags under this
 * object's monitor. start() must come before push(), and finish() or cancel() ends a session.
 */
package com.tormeria.module.ai.utils

import com.tormeria.common.log.LogUtils

internal class VadPcmStreamSender(
    private val name: String,
    private val streamId: Short,
    private val sendFrame: (ByteArray) -> Boolean,
    private val onError: (Throwable) -> Unit = {},
    private val codecProvider: () -> VadInputAudioFrameCodec = { VadInputAudioFrameCodec.PROTOCOL_6 }
) {
    // The lambda reads codec when it runs, not when it is built, so the codec that start() picks
    // also encodes the audio chunks.
    private val frameSender = PcmFrameSender(streamId) { timestamp, payload ->
        codec.encodeAudio(timestamp, streamId, payload)
    }
    private var codec: VadInputAudioFrameCodec = VadInputAudioFrameCodec.PROTOCOL_6

    private val vad = VadAudioProcessor(
        name = name,
        inputFormat = VadAudioProcessor.InputFormat.Pcm16Mono16k,
        onOutput = ::handleVadOutput,
        onError = ::handleVadError
    )

    // push() only takes data while this is true; it is set by start() and cleared by finish(),
    // cancel() and VAD errors.
    private var acceptingInput = false
    // True from finish() until the VAD's finish callback runs, so outputs that are still draining
    // get sent.
    private var finishing = false
    // Absolute time of the first positive push timestamp, or 0 if none has been seen yet.
    private var inputStartTimestampMs = 0L
    // Shows whether a START control frame is open, so END is sent only after a matching START.
    private var segmentStarted = false

    @Synchronized
    fun start() {
        // The provider is asked once per session, so a protocol change applies only from the next
        // start().
        codec = codecProvider()
        acceptingInput = true
        finishing = false
        inputStartTimestampMs = 0L
        segmentStarted = false
        frameSender.clear()
        vad.start()
    }

    @Synchronized
    fun push(data: ByteArray, timestampMs: Long) {
        if (!acceptingInput || data.isEmpty()) return
        // Only the first positive timestamp anchors the session; later pushes do not move it.
        if (inputStartTimestampMs == 0L && timestampMs > 0L) {
            inputStartTimestampMs = timestampMs
        }
        vad.push(data)
    }

    @Synchronized
    fun finish() {
        if (!acceptingInput || finishing) return
        acceptingInput = false
        finishing = true
        // The completion lambda takes the lock itself because finish's @Synchronized does not
        // cover it when it is invoked.
        vad.finish {
            synchronized(this) {
                finishing = false
                inputStartTimestampMs = 0L
                segmentStarted = false
                frameSender.clear()
            }
        }
    }

    @Synchronized
    fun cancel() {
        acceptingInput = false
        finishing = false
        inputStartTimestampMs = 0L
        segmentStarted = false
        frameSender.clear()
        vad.cancel()
    }

    @Synchronized
    private fun handleVadOutput(output: VadAudioProcessor.VadOutput) {
        // Drops outputs after cancel or error, but lets them through while finishing is set.
        if (!acceptingInput && !finishing) return

        // Example: first push at 1000 ms and an output at 250 ms into the audio give 1250; with no
        // anchor the wall clock is used instead.
        val timestamp = if (inputStartTimestampMs > 0L) {
            inputStartTimestampMs + output.startTimeMs
        } else {
            System.currentTimeMillis()
        }
        when (output.event) {
            VadAudioProcessor.VadEvent.START -> {
                sendControlFrame(VadRawInputAudioFrameCodec.TYPE_START, timestamp)
                segmentStarted = true
                LogUtils.i(name, "vad start sent streamId=$streamId protocol=${codec.protocol} ts=$timestamp preRollBytes=${output.pcm16LeMono16k.size}")
                frameSender.appendAndSend(output.pcm16LeMono16k, timestamp, sendFrame)
            }
            VadAudioProcessor.VadEvent.AUDIO -> {
                // An AUDIO output with no open segment gets a START frame first, so the segment is
                // still bracketed.
                if (!segmentStarted) {
                    sendControlFrame(VadRawInputAudioFrameCodec.TYPE_START, timestamp)
                    segmentStarted = true
                    LogUtils.w(name, "vad start sent on AUDIO fallback streamId=$streamId protocol=${codec.protocol} ts=$timestamp")
                }
                frameSender.appendAndSend(output.pcm16LeMono16k, timestamp, sendFrame)
            }
            VadAudioProcessor.VadEvent.END -> {
                // The last PCM is appended and flushed before END, so all audio frames come before
                // the END control frame.
                frameSender.appendAndSend(output.pcm16LeMono16k, timestamp, sendFrame)
                frameSender.flushAndSend(sendFrame)
                if (segmentStarted) {
                    sendControlFrame(VadRawInputAudioFrameCodec.TYPE_END, timestamp)
                    segmentStarted = false
                }
            }
        }
    }

    private fun sendControlFrame(type: Int, timestampMs: Long) {
        sendFrame(codec.encodeControl(type, timestampMs, streamId))
    }

    // The state is reset under the lock, but onError runs after the lock is released.
    private fun handleVadError(error: Throwable) {
        synchronized(this) {
            acceptingInput = false
            finishing = false
            inputStartTimestampMs = 0L
            segmentStarted = false
            frameSender.clear()
        }
        onError(error)
    }
}
