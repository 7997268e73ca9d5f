/*
 * Runs one realtime voice session over a LiveKit room. connect validates a credential, builds a
 * room whose capture post-processor passes microphone audio to a neural VAD, joins within a
 * timeout and announces session.ready on a control topic. Turns open and close through
 * handleSpeechEvent, driven by push-to-talk calls or VAD edges; it publishes turn boundaries and
 * arms a processing watchdog. Agent signals are decoded, filtered by session id and folded into
 * one StateFlow, with errors and disconnects also sent on a SharedFlow. Room drops, stalled
 * reconnects and failed publishes all go through handleUnexpectedDisconnect, which either resets
 * or marks the session disconnected and may rejoin.
 */
package com.bravevo.sdkcore

import android.content.Context
import android.util.Log
import com.bravevo.sdkcore.vad.LiveKitVadAudioProcessor
import com.bravevo.sdkcore.vad.NeuralVAD
import com.bravevo.sdkcore.vad.VADCallbacks
import com.bravevo.sdkcore.vad.VADOptions
import com.bravevo.sdkcore.vad.VADPreset
import io.livekit.android.AudioOptions
import io.livekit.android.LiveKit
import io.livekit.android.LiveKitOverrides
import io.livekit.android.audio.AudioProcessorOptions
import io.livekit.android.room.Room
import java.util.UUID
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeout
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.decodeFromJsonElement
import kotlin.math.floor
import kotlin.math.sqrt

/**
 * Realtime session client: joins a LiveKit room for one session and exchanges control signals.
 */
class NewTypeSessionClient private constructor(
    context: Context,
    private val config: NewTypeConfig,
) {
    companion object {
        private const val TAG = "NewTypeSessionClient"
        private const val SIGNAL_TOPIC = "newtype.signal.v1"
        /**
         * Every outgoing control signal is published on this topic by publishDataWithRetry.
         */
        private const val CONTROL_TOPIC = "newtype.control.v1"
        /**
         * With 6 attempts and a 250 ms pause after each failure, including the last, a signal that
         * never goes out is abandoned after 6 publishData calls and 1.5 s of delay.
         */
        private const val SIGNAL_PUBLISH_MAX_ATTEMPTS = 6
        private const val SIGNAL_PUBLISH_RETRY_DELAY_MS = 250L
        /**
         * Target rate for the detector. Captured audio is downmixed and resampled to this rate,
         * and applyVadOptions forces VADOptions.sampleRate to the same value, so the feed and the
         * detector agree.
         */
        private const val VAD_SAMPLE_RATE = 16000

        /**
         * Only way to build the client. Non-positive timeouts are rejected up front because they
         * are later passed to withTimeout and delay, where zero or less would time out at once or
         * not wait at all. autoReconnectOnUnexpectedDisconnect and credentialProvider are not
         * checked.
         */
        fun create(
            context: Context,
            config: NewTypeConfig = NewTypeConfig(),
        ): NewTypeSessionClient {
            require(config.connectionTimeoutMillis > 0) {
                "connectionTimeoutMillis must be greater than 0"
            }

            require(config.reconnectTimeoutMillis > 0) {
                "reconnectTimeoutMillis must be greater than 0"
            }
            require(config.reconnectStallTimeoutMillis > 0) {
                "reconnectStallTimeoutMillis must be greater than 0"
            }
            require(config.turnProcessingTimeoutMillis > 0) {
                "turnProcessingTimeoutMillis must be greater than 0"
            }

            Log.i(
                TAG,
                "[NT-SDK][LIFECYCLE] create client connectionTimeoutMillis=${config.connectionTimeoutMillis}",
            )

            return NewTypeSessionClient(
                context = context,
                config = config,
            )
        }
    }

    /**
     * The application context is held instead of the caller's, so an Activity passed to create is
     * not retained. It is passed to LiveKit.create and NeuralVAD.initialize.
     */
    private val appContext = context.applicationContext

    /**
     * SupervisorJob keeps one failed child, such as a watchdog, reconnect or microphone toggle,
     * from cancelling its siblings. Main.immediate runs launched work on the main thread, starting
     * inline when already there. close() cancels this scope permanently.
     */
    private val scope = CoroutineScope(
        SupervisorJob() + Dispatchers.Main.immediate,
    )

    /**
     * Holds all observable session state. Changes go through update{} copies, except connect and
     * disconnectAndReset, which assign a whole new value.
     */
    private val _state = MutableStateFlow(SessionConnectionState())
    /**
     * There is no replay, so events emitted while nobody collects are lost. Every emit here is
     * tryEmit, so once 16 events are buffered for a slow collector, further events are dropped
     * rather than waited on.
     */
    private val _events = MutableSharedFlow<SessionEvent>(extraBufferCapacity = 16)
    /**
     * Non-null from the moment connect creates a room until markDisconnected or disconnectAndReset
     * clears it. publishControl, handleSpeechEvent and the VAD re-initialization checks use it as
     * the 'have a room' test.
     */
    private var room: Room? = null
    /**
     * The collector started by bindRoomEvents. It is cancelled before the room is disconnected, so
     * callbacks from a torn-down room stop reaching handlers.
     */
    private var roomEventJob: Job? = null
    /**
     * At most one pending turn timeout. scheduleTurnProcessingWatchdog cancels the previous job
     * before storing a new one.
     */
    private var turnProcessingWatchdogJob: Job? = null
    /**
     * Set by scheduleReconnect. While this job is active, further reconnect requests are ignored.
     */
    private var reconnectJob: Job? = null
    private var reconnectStallJob: Job? = null
    /**
     * Kept after connect so scheduleReconnect can rejoin and republishSessionReady can read the
     * room name. disconnect and close set it to null, which also stops any later automatic rejoin.
     */
    private var currentCredential: NewTypeConnectionCredential? = null
    /**
     * True while disconnect or close is tearing down. handleUnexpectedDisconnect checks it, so a
     * 'Disconnected' event or a publish failure caused by the teardown resets state instead of
     * scheduling a reconnect.
     */
    private var intentionalDisconnect = false
    /**
     * The speech gate state that applySpeechEvent advances. connect resets it, so a turn left open
     * in a previous room cannot carry into the new one.
     */
    private var speechState: SpeechState = initialSpeechState()

    // VAD state. LiveKit captures the audio; the SDK gates it according to the VadMode.
    private var vadMode: VadMode = VadMode.OFF
    /**
     * Null means custom options set through setVadOptions. Logs then show CUSTOM.
     */
    private var vadPreset: VADPreset? = VADPreset.NATURAL
    /**
     * The options the next initializeVAD will use. The initial value does not pass through
     * applyVadOptions.
     */
    private var vadOptions: VADOptions = VADOptions.preset(VADPreset.NATURAL)
    /**
     * Created together with vadScope in initializeVAD and released together with it in
     * reinitializeVadIfNeeded, close or a failed initialization.
     */
    private var vad: NeuralVAD? = null
    private var vadScope: CoroutineScope? = null
    /**
     * In SEMI_AUTO this is the 'armed by the user' flag: the audio gate and onVadStart/onVadEnd
     * act only while it is true. stopVAD does not change it, so callers clear it explicitly.
     * reinitializeVadIfNeeded and the Reconnected handler read it to decide whether to restart.
     */
    private var isVadProcessing = false
    /**
     * Used only for log throttling. startVAD sets it back to zero, so each VAD run logs its first
     * five chunks.
     */
    private var processedVadChunkCount: Long = 0
    /**
     * Resampled samples left over after cutting whole VAD windows. They are prepended to the next
     * capture buffer so no audio is skipped between buffers. It is emptied whenever VAD starts,
     * stops or is rebuilt.
     */
    private var vadSampleRemainder: FloatArray = FloatArray(0)
    /**
     * Installed as the capture post-processor of every room this client creates; LiveKit hands it
     * each captured buffer together with its format. startVAD switches it on and stopVAD switches
     * it off. The mode gate and the null check below keep samples away from a VAD that is missing
     * or not armed.
     */
    private val liveKitVadProcessor = LiveKitVadAudioProcessor { samples, format ->
        if (!shouldProcessVadInput()) return@LiveKitVadAudioProcessor
        val vadInstance = vad ?: return@LiveKitVadAudioProcessor
        processVadSamples(
            samples = samples,
            inputSampleRate = format.sampleRate,
            inputChannelCount = format.channelCount,
            vadInstance = vadInstance,
        )
    }

    val state: StateFlow<SessionConnectionState> = _state.asStateFlow()
    /**
     * Public read-only views. Only active collectors of events receive anything; see _events.
     */
    val events: SharedFlow<SessionEvent> = _events.asSharedFlow()

    /**
     * Joins the realtime room described by the credential and publishes session.ready.
     */
    suspend fun connect(credential: NewTypeConnectionCredential) {
        // Prevents overlapping connects, for example a reconnect job firing while a caller's
        // connect is still joining. Every other phase, including CONNECTED, continues and replaces
        // the current room.
        if (_state.value.phase == SessionPhase.CONNECTING) {
            Log.w(TAG, "[NT-SDK][CONNECT] connect ignored: already CONNECTING")
            return
        }
        Log.i(TAG, "[NT-SDK][CONNECT] connect requested ${credential.safeSummary()}")
        currentCredential = credential
        intentionalDisconnect = false
        val previousState = _state.value

        // The same session id in an active phase means a rejoin, such as scheduleReconnect after
        // markDisconnected, which keeps sessionId. The state is then copied, so transcript,
        // context and summary survive instead of starting blank.
        val shouldEmitReconnecting = previousState.sessionId == credential.sessionId && previousState.phase != SessionPhase.IDLE && previousState.phase != SessionPhase.LEAVING
        // Tears down any previous room, timers and VAD feed. This overwrites _state with a default
        // value, which is why previousState had to be captured first.
        disconnectAndReset()
        speechState = initialSpeechState()

        Log.d(TAG, "[NT-SDK][STATE] phase=CONNECTING reason=connect_start")
        _state.value = if (shouldEmitReconnecting) {
            previousState.copy(
                phase = SessionPhase.CONNECTING,
                participantCount = 0,
                agentStatus = AgentStatus(AgentPhase.WAITING, "正在恢复教室连接..."),
                turnBusy = false,
                micReady = false,
                recording = false,
            )
        } else {
            SessionConnectionState(
                phase = SessionPhase.CONNECTING,
                agentStatus = AgentStatus(AgentPhase.WAITING, "正在连接教室..."),
            )
        }

        try {
            Log.d(TAG, "[SESSION-VAD] connect start mode=$vadMode identity=${credential.identity}")
            // Each field is trimmed and must not be blank. The IllegalArgumentException lands in
            // the catch below, so a bad credential ends in ERROR plus an Error event rather than
            // an exception thrown to the caller.
            val sessionId = credential.sessionId
                .trim()
                .takeIf { it.isNotBlank() }
                ?: throw IllegalArgumentException("sessionId is required")

            val roomName = credential.roomName
                .trim()
                .takeIf { it.isNotBlank() }
                ?: throw IllegalArgumentException("roomName is required")

            val connectionUrl = credential.connectionUrl
                .trim()
                .takeIf { it.isNotBlank() }
                ?: throw IllegalArgumentException("connectionUrl is required")

            val connectionToken = credential.connectionToken
                .trim()
                .takeIf { it.isNotBlank() }
                ?: throw IllegalArgumentException("connectionToken is required")

            // Only the token is masked in this line; maskSecret describes its format.
            Log.i(
                TAG,
                "[NT-SDK][CONNECT] credential validated " +
                    "sessionId=$sessionId roomName=$roomName " +
                    "url=$connectionUrl identity=${credential.identity} " +
                    "token=${connectionToken.maskSecret()} expiresIn=${credential.expiresIn}",
            )

            Log.d(TAG, "[NT-SDK][LIVEKIT] creating room with VAD audio processor")

            // Create LiveKit room
            val liveKitRoom = LiveKit.create(
                appContext = appContext,
                overrides = LiveKitOverrides(
                    audioOptions = AudioOptions(
                        audioProcessorOptions = AudioProcessorOptions(
                            capturePostProcessor = liveKitVadProcessor,
                        ),
                    ),
                ),
            )
            // The room is stored before joining, so room callbacks and publishControl can see it
            // as soon as events start arriving.
            room = liveKitRoom

            Log.d(TAG, "[NT-SDK][LIVEKIT] room created; binding room events")

            // Bind room events before connecting.
            bindRoomEvents(liveKitRoom)

            Log.i(TAG, "[NT-SDK][LIVEKIT] connecting url=$connectionUrl roomName=$roomName")

            // A join that takes longer than connectionTimeoutMillis raises
            // TimeoutCancellationException, which the catch handles as an ordinary connect
            // failure.
            withTimeout(config.connectionTimeoutMillis) {
                liveKitRoom.connect(connectionUrl, connectionToken)
            }

            Log.i(
                TAG,
                "[NT-SDK][LIVEKIT] connect success roomName=$roomName " +
                    "remoteParticipants=${liveKitRoom.remoteParticipants.size}",
            )
            clearTurnProcessingWatchdog("connect-success")

            // Warm up the microphone track, then leave it disabled.
            Log.d(TAG, "[NT-SDK][AUDIO] warming microphone capture")
            // Enabling and then disabling sets up the microphone track once. The mode-dependent
            // block further down decides whether it stays on.
            liveKitRoom.localParticipant.setMicrophoneEnabled(true)
            liveKitRoom.localParticipant.setMicrophoneEnabled(false)

            Log.d(TAG, "[SESSION-VAD] realtime connected room=$roomName mode=$vadMode")
            Log.d(
                TAG,
                "[NT-SDK][STATE] phase=CONNECTED sessionId=$sessionId " +
                    "participants=${liveKitRoom.remoteParticipants.size + 1} micReady=true",
            )

            // participantCount counts the remote participants plus the local one, so one agent in
            // the room gives 2.
            _state.update { current ->
                current.copy(
                    phase = SessionPhase.CONNECTED,
                    participantCount = liveKitRoom.remoteParticipants.size + 1,
                    sessionId = sessionId,
                    agentStatus = AgentStatus(AgentPhase.WAITING, "正在聆听孩子发言。"),
                    micReady = true,
                )
            }

            Log.i(TAG, "[NT-SDK][SIGNAL] publishing SESSION_READY roomName=$roomName sessionId=$sessionId")
            // If publishing fails, publishControl first runs the unexpected-disconnect path: the
            // state becomes DISCONNECTED, a Disconnected event goes out and a reconnect may be
            // scheduled. It then rethrows into the catch below.
            publishControl(
                kind = SignalKind.SESSION_READY,
                payload = SessionReadyPayload(roomName = roomName),
            )

            // Microphone and VAD follow the current VadMode.
            if (vadMode == VadMode.OFF) {
                Log.d(
                    TAG,
                    "[NT-SDK][AUDIO] VAD mode OFF; microphone remains disabled until PTT",
                )
                // In OFF mode the microphone stays off between push-to-talk turns.
                // handleSpeechEvent turns it on for each opened turn.
                liveKitRoom.localParticipant.setMicrophoneEnabled(false)
            } else {
                Log.d(
                    TAG,
                    "[NT-SDK][AUDIO] VAD mode $vadMode; enabling continuous microphone capture",
                )
                // SEMI_AUTO and FULL_AUTO keep capture running, so the post-processor always
                // receives audio. SEMI_AUTO passes it to the VAD only after startSpeaking arms it.
                liveKitRoom.localParticipant.setMicrophoneEnabled(true)
            }

            // The VAD is built only after the room is up. SEMI_AUTO initializes and then waits for
            // startSpeaking, while FULL_AUTO starts at once. An initialization failure is logged
            // but does not fail the connect.
            if (vadMode != VadMode.OFF) {
                Log.i(
                    TAG,
                    "[NT-SDK][VAD] initializing after connect " +
                        "mode=$vadMode preset=${vadPreset?.name ?: "CUSTOM"}",
                )
                val vadResult = initializeVAD()
                if (vadResult.isSuccess && vadMode == VadMode.FULL_AUTO) {
                    Log.i(TAG, "[NT-SDK][VAD] FULL_AUTO active; starting VAD")
                    startVAD()
                }
                vadResult.exceptionOrNull()?.let { error ->
                    Log.e(
                        TAG,
                        "[NT-SDK][VAD] initialize after connect failed: ${error.message}",
                        error,
                    )
                }
            }
        } catch (t: Throwable) {
            // Real cancellation, from the caller's scope or close, must propagate. Only the
            // timeout subtype from withTimeout, which is itself a CancellationException, is
            // treated as a connect failure.
            if (t is CancellationException && t !is TimeoutCancellationException) throw t
            Log.e(TAG, "[SESSION-VAD] connect failed: ${t.message}", t)
            Log.e(
                TAG,
                "[NT-SDK][ERROR] connect failed type=${t::class.java.name} message=${t.message}",
                t,
            )
            Log.d(TAG, "[NT-SDK][STATE] phase=ERROR reason=connect_failed")
            // update keeps whatever sessionId and transcript the CONNECTING state carried, so a
            // failed rejoin still shows the old conversation. onHostResume can then retry from
            // ERROR.
            _state.update { current ->
                current.copy(
                    phase = SessionPhase.ERROR,
                    agentStatus = AgentStatus(AgentPhase.ERROR, t.message ?: "connect failed"),
                )
            }
            Log.e(TAG, "[NT-SDK][EVENT] emit Error message=${t.message ?: "connect failed"}")
            _events.tryEmit(
                SessionEvent.Error(
                    t.message ?: "connect failed",
                ),
            )
        }
    }

    /**
     * Ends the session from the client side. It blocks automatic rejoin, cancels the reconnect and
     * the timers, moves to LEAVING, sends SESSION_END and then tears everything down. With no
     * session id it returns at once, so a second call does nothing.
     */
    suspend fun disconnect(reason: String) {
        val sessionId = _state.value.sessionId
        if (sessionId.isNullOrBlank()) {
            Log.w(TAG, "[NT-SDK][DISCONNECT] ignored: no active session reason=$reason")
            return
        }

        Log.i(TAG, "[NT-SDK][DISCONNECT] requested reason=$reason sessionId=${_state.value.sessionId}")
        // Set before any teardown, so the 'Disconnected' room event and any publish failure caused
        // by leaving reset state instead of starting a reconnect.
        intentionalDisconnect = true
        reconnectJob?.cancel()
        reconnectJob = null
        clearReconnectStallWatchdog("disconnect")
        clearTurnProcessingWatchdog("disconnect")

        Log.d(TAG, "[NT-SDK][STATE] phase=LEAVING reason=disconnect")
        _state.update { current ->
            current.copy(
                phase = SessionPhase.LEAVING,
                agentStatus = AgentStatus(AgentPhase.CLOSING, "正在关闭实时会话。"),
            )
        }

        try {
            Log.i(TAG, "[NT-SDK][SIGNAL] publishing SESSION_END reason=$reason sessionId=${_state.value.sessionId}")
            // A failed SESSION_END is only logged. Because intentionalDisconnect is set,
            // publishControl's failure path resets state instead of reconnecting, and the teardown
            // below runs either way.
            publishControl(
                kind = SignalKind.SESSION_END,
                payload = SessionEndPayload(reason = reason),
            )
        } catch (t: Throwable) {
            Log.e(TAG, "[NT-SDK][SIGNAL] SESSION_END publish failed: ${t.message}", t)
        }

        disconnectAndReset()
        // Dropping the credential stops onHostResume and later disconnect handling from rejoining.
        // The flag is cleared last, so the next connect starts with normal reconnect behavior.
        currentCredential = null
        intentionalDisconnect = false
    }

    @Deprecated(
        message = "Use disconnect instead",
        replaceWith = ReplaceWith("disconnect(reason)"),
    )
    suspend fun leave(reason: String) {
        disconnect(reason)
    }

    /**
     * VAD-mode-aware speech gate:
     * - OFF: initiate PTT speech start (enable recording immediately)
     * - SEMI_AUTO: start VAD detection
     * - FULL_AUTO: ignore (VAD is already running)
     */
    suspend fun startSpeaking() {
        Log.i(
            TAG,
            "[NT-SDK][SPEECH] startSpeaking mode=$vadMode " +
                "phase=${_state.value.phase} turnBusy=${_state.value.turnBusy}",
        )
        Log.d(TAG, "[SESSION-VAD] startSpeaking mode=$vadMode")
        // In OFF mode, publish errors from TURN_START or a barge-in interrupt propagate to the
        // caller of startSpeaking.
        when (vadMode) {
            VadMode.OFF -> {
                // PTT manual mode: user presses button to initiate speech
                handleSpeechEvent(SpeechEvent.PTT_DOWN, source = "ptt")
            }
            VadMode.SEMI_AUTO -> {
                // Semi-auto mode: start VAD detection
                startVAD()
            }
            VadMode.FULL_AUTO -> {
                // Full-auto mode: VAD is already running, ignore external start requests
                Log.d(TAG, "[NT-SDK][SPEECH] startSpeaking ignored in FULL_AUTO mode")
            }
        }
    }

    /**
     * VAD-mode-aware speech gate:
     * - OFF: initiate PTT speech end (disable recording immediately)
     * - SEMI_AUTO: stop VAD detection (manual release)
     * - FULL_AUTO: ignore (VAD is already running)
     */
    suspend fun stopSpeaking() {
        Log.i(
            TAG,
            "[NT-SDK][SPEECH] stopSpeaking mode=$vadMode " +
                "phase=${_state.value.phase} recording=${_state.value.recording}",
        )
        Log.d(TAG, "[SESSION-VAD] stopSpeaking mode=$vadMode")
        when (vadMode) {
            VadMode.OFF -> {
                // PTT manual mode: user releases button to end speech
                handleSpeechEvent(SpeechEvent.PTT_UP, source = "ptt")
            }
            VadMode.SEMI_AUTO -> {
                // Semi-auto mode: stop VAD detection and emit VAD_END as the regular speech gate.
                isVadProcessing = false
                vad?.stop()
                handleSpeechEvent(SpeechEvent.VAD_END, source = "ptt")
            }
            VadMode.FULL_AUTO -> {
                // Full-auto mode: VAD is already running, ignore external stop requests
                Log.d(TAG, "[NT-SDK][SPEECH] stopSpeaking ignored in FULL_AUTO mode")
            }
        }
    }

    /**
     * Asks the agent to stop the given target; the defaults stop TTS for a user cancel. It needs a
     * session id, and publishControl skips quietly when there is no room. A failed publish throws
     * to the caller after running the unexpected-disconnect path.
     */
    suspend fun interrupt(
        target: InterruptTarget = InterruptTarget.TTS,
        reason: InterruptReason = InterruptReason.USER_CANCEL,
    ) {
        val sessionId = _state.value.sessionId ?: run {
            Log.w(TAG, "[NT-SDK][INTERRUPT] ignored: sessionId=null target=$target reason=$reason")
            return
        }
        Log.i(TAG, "[NT-SDK][INTERRUPT] requested target=$target reason=$reason sessionId=$sessionId")
        publishControl(
            kind = SignalKind.TASK_INTERRUPT,
            payload = TaskInterruptPayload(target = target, reason = reason),
            sessionId = sessionId,
        )
    }

    /**
     * Called by VAD callbacks - routed based on VAD mode.
     */
    suspend fun onVadStart() {
        // Every VAD start edge goes through this mode gate. OFF drops it, SEMI_AUTO drops it
        // unless armed, and FULL_AUTO always forwards it.
        if (vadMode == VadMode.OFF) {
            Log.d(TAG, "[SESSION-VAD] onVadStart ignored mode=OFF")
            return
        }
        if (vadMode == VadMode.SEMI_AUTO && !isVadProcessing) {
            Log.d(TAG, "[SESSION-VAD] onVadStart ignored semiAuto processing=false")
            return
        }
        Log.d(TAG, "[SESSION-VAD] onVadStart accepted mode=$vadMode")
        handleSpeechEvent(SpeechEvent.VAD_START, source = "vad")
    }

    /**
     * Called by VAD callbacks - routed based on VAD mode.
     */
    suspend fun onVadEnd() {
        // Gated exactly like onVadStart, so forwarded start and end edges stay paired for a given
        // mode and armed state.
        if (vadMode == VadMode.OFF) {
            Log.d(TAG, "[SESSION-VAD] onVadEnd ignored mode=OFF")
            return
        }
        if (vadMode == VadMode.SEMI_AUTO && !isVadProcessing) {
            Log.d(TAG, "[SESSION-VAD] onVadEnd ignored semiAuto processing=false")
            return
        }
        Log.d(TAG, "[SESSION-VAD] onVadEnd accepted mode=$vadMode")
        handleSpeechEvent(SpeechEvent.VAD_END, source = "vad")
    }

    /**
     * Set the VAD mode. Supported modes:
     * - OFF: PTT manual mode (user control)
     * - SEMI_AUTO: VAD started and stopped by the user, speech detected by VAD
     * - FULL_AUTO: VAD full control (VAD controls both start and stop)
     */
    fun setVadMode(mode: VadMode) {
        Log.i(
            TAG,
            "[NT-SDK][VAD] setVadMode from=$vadMode to=$mode " +
                "phase=${_state.value.phase} hasRoom=${room != null}",
        )
        Log.d(TAG, "[SESSION-VAD] setVadMode from=$vadMode to=$mode")
        val previousMode = vadMode
        vadMode = mode
        // The room is captured now because the microphone toggles below run later in launched
        // coroutines and must act on the room present at this call.
        val activeRoom = room

        when (mode) {
            VadMode.OFF -> {
                // The VAD feed stops and the VAD is disarmed, but the instance is kept, so
                // switching back later skips initialization. The microphone is turned off in a
                // coroutine because setMicrophoneEnabled suspends and this function does not.
                stopVAD()
                isVadProcessing = false
                scope.launch { activeRoom?.localParticipant?.setMicrophoneEnabled(false) }
            }

            VadMode.SEMI_AUTO -> {
                scope.launch { activeRoom?.localParticipant?.setMicrophoneEnabled(true) }
                // Under FULL_AUTO the VAD ran without being armed by the user. Stopping it here
                // makes SEMI_AUTO begin disarmed until startSpeaking.
                if (previousMode == VadMode.FULL_AUTO) {
                    stopVAD()
                    isVadProcessing = false
                }

                // A VAD is built only when connected and none exists yet. Before connect, the
                // stored mode is applied by connect itself.
                if (vad == null && room != null && _state.value.phase == SessionPhase.CONNECTED) {
                    scope.launch { initializeVAD() }
                }
            }

            VadMode.FULL_AUTO -> {
                scope.launch { activeRoom?.localParticipant?.setMicrophoneEnabled(true) }
                // When a VAD must be built, detection starts only after initialization succeeds.
                // Otherwise startVAD runs at once; with no VAD, for example before connect, it
                // only logs a warning.
                if (vad == null && room != null && _state.value.phase == SessionPhase.CONNECTED) {
                    scope.launch {
                        val result = initializeVAD()
                        if (result.isSuccess) startVAD()
                    }
                } else {
                    startVAD()
                }
            }
        }
    }

    /**
     * Legacy method for backward compatibility.
     * Maps old boolean to new VadMode enum:
     * - true → FULL_AUTO (fully automatic VAD mode)
     * - false → OFF (manual PTT mode)
     */
    @Deprecated("Use setVadMode instead", ReplaceWith("setVadMode(if (enabled) VadMode.FULL_AUTO else VadMode.OFF)"))
    fun setVadEnabled(enabled: Boolean) {
        setVadMode(if (enabled) VadMode.FULL_AUTO else VadMode.OFF)
    }

    /**
     * Set a VAD preset. NATURAL is the default.
     *
     * Example:
     * ```
     * sessionClient.setVadPreset(VADPreset.NATURAL)
     * ```
     */
    fun setVadPreset(preset: VADPreset) {
        Log.i(TAG, "[NT-SDK][VAD] setVadPreset preset=${preset.name}")
        vadPreset = preset
        // Presets go through applyVadOptions, so choosing the same preset again does not rebuild a
        // live VAD.
        applyVadOptions(VADOptions.preset(preset))
    }

    /**
     * Set custom VAD options for fine-grained tuning. Clears the current preset.
     */
    fun setVadOptions(options: VADOptions) {
        Log.i(TAG, "[NT-SDK][VAD] setVadOptions custom=$options")
        // Null marks the options as custom: getVadPresetOrNull returns null and logs show CUSTOM.
        vadPreset = null
        applyVadOptions(options)
    }

    /**
     * Get the current preset (if using a preset)
     */
    fun getVadPresetOrNull(): VADPreset? = vadPreset

    /**
     * Get the current VAD options (for debugging/advanced use)
     */
    fun getVadOptions(): VADOptions = vadOptions

    private fun applyVadOptions(options: VADOptions) {
        // The runtime always feeds 16 kHz audio to the VAD.
        val newOptions = options.copy(sampleRate = VAD_SAMPLE_RATE)
        // Options equal to the current ones after the sample-rate override leave a running VAD
        // alone. For example, setting NATURAL twice triggers at most one rebuild.
        if (vadOptions == newOptions) return
        vadOptions = newOptions
        Log.d(
            TAG,
            "[SESSION-VAD] applyVadOptions preset=${vadPreset?.name ?: "CUSTOM"} options=$vadOptions",
        )
        reinitializeVadIfNeeded()
    }

    /**
     * New options are applied by replacing the VAD, not by changing it. When connected, the old
     * instance is stopped and disposed, its scope is cancelled and buffered samples are dropped.
     * Outside CONNECTED only the stored options change, and the next initializeVAD uses them.
     */
    private fun reinitializeVadIfNeeded() {
        // Re-initialize only while connected; a new VAD is created only when VAD is not OFF.
        if (room == null || _state.value.phase != SessionPhase.CONNECTED) {
            Log.d(
                TAG,
                "[NT-SDK][VAD] reinitialize skipped " +
                    "phase=${_state.value.phase} hasRoom=${room != null}",
            )
            return
        }
        Log.i(
            TAG,
            "[NT-SDK][VAD] reinitializing mode=$vadMode preset=${vadPreset?.name ?: "CUSTOM"}",
        )
        stopVAD()
        Log.i(TAG, "[NT-SDK][VAD][RELEASE] dispose old VAD reason=reinitialize")
        vad?.dispose("reinitialize")
        vad = null
        vadScope?.cancel()
        vadScope = null
        vadSampleRemainder = FloatArray(0)

        // In OFF mode no VAD exists after this. setVadMode builds one when a VAD mode is chosen.
        if (vadMode == VadMode.OFF) return

        scope.launch {
            val result = initializeVAD()
            // isVadProcessing survives stopVAD, so a SEMI_AUTO turn the user had armed resumes on
            // the new VAD. An unarmed SEMI_AUTO session only initializes.
            if (result.isSuccess && (vadMode == VadMode.FULL_AUTO ||
                    (vadMode == VadMode.SEMI_AUTO && isVadProcessing))) {
                startVAD()
            }
        }
    }

    /**
     * Initialize VAD detector for realtime session
     */
    suspend fun initializeVAD(): Result<Unit> {
        // An existing VAD is reused, so new options only take effect through
        // reinitializeVadIfNeeded, which sets vad to null first.
        if (vad != null) {
            Log.d(TAG, "[NT-SDK][VAD] initialize skipped: already initialized")
            Log.d(TAG, "VAD already initialized")
            return Result.success(Unit)
        }

        try {
            Log.d(TAG, "Initializing VAD...")
            // Dedicated CoroutineScope for VAD; can be cancelled independently if needed.
            vadScope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

            Log.i(TAG, "[NT-SDK][VAD] initialize start options=$vadOptions")
            Log.d(TAG, "[SESSION-VAD] initializeVAD options=$vadOptions")
            // The VAD runs on its own IO scope, so its work is cancelled with that scope,
            // separately from the client's main-thread scope.
            val newVad = NeuralVAD(
                options = vadOptions,
                scope = vadScope!!,
            )

            // The instance is stored before initialize suspends, so a second initializeVAD call
            // during that time sees it and returns early instead of building another.
            vad = newVad
            val result = newVad.initialize(appContext)

            if (result.isSuccess) {
                Log.d(TAG, "VAD initialized successfully")
                Log.i(TAG, "[NT-SDK][VAD] initialize success")
                Log.d(TAG, "[SESSION-VAD] initializeVAD success")
            } else {
                Log.e(TAG, "VAD initialization failed: ${result.exceptionOrNull()?.message}")
                Log.e(
                    TAG,
                    "[NT-SDK][VAD] initialize failed: ${result.exceptionOrNull()?.message}",
                    result.exceptionOrNull(),
                )
                Log.e(TAG, "[SESSION-VAD] initializeVAD failed: ${result.exceptionOrNull()?.message}")
                // Cleanup runs only if no other path replaced vad while initialize was suspended.
                // Otherwise a newer instance would be disposed.
                if (vad === newVad) {
                    newVad.dispose("initialize-failed")
                    vad = null
                    vadScope?.cancel()
                    vadScope = null
                }
            }

            return result
        } catch (e: Exception) {
            Log.e(TAG, "VAD initialization exception: ${e.message}", e)
            Log.e(TAG, "[SESSION-VAD] initializeVAD exception: ${e.message}", e)
            // A thrown exception becomes a failed Result, so callers only check isSuccess and
            // never need a try block.
            vadScope?.cancel()
            vadScope = null
            vad = null
            return Result.failure(e)
        }
    }

    /**
     * Start VAD detection
     */
    fun startVAD() {
        // Without a VAD this only logs, so calling it before initialization does nothing.
        if (vad == null) {
            Log.w(
                TAG,
                "[NT-SDK][VAD] start ignored: vad=null " +
                    "mode=$vadMode phase=${_state.value.phase}",
            )
            Log.w(TAG, "[SESSION-VAD] startVAD ignored vad=null mode=$vadMode")
            return
        }

        // Arms the SEMI_AUTO gate, restarts chunk logging and enables the capture processor before
        // the detector starts, so the first windows after start reach a running detector.
        isVadProcessing = true
        processedVadChunkCount = 0L
        liveKitVadProcessor.setEnabled(true)
        Log.i(
            TAG,
            "[NT-SDK][VAD] start mode=$vadMode preset=${vadPreset?.name ?: "CUSTOM"}",
        )
        Log.d(TAG, "[SESSION-VAD] startVAD mode=$vadMode processing=true")
        startVadDetection()
    }

    /**
     * Start VAD detection and route its callbacks to the speech gate
     */
    private fun startVadDetection() {
        // Without this, samples left from an earlier run would be prepended to the first new
        // window.
        vadSampleRemainder = FloatArray(0)
        vad?.start(object : VADCallbacks {
            override fun onSpeechStart() {
                // Forward to the main thread for state update + LiveKit control.
                scope.launch(Dispatchers.Main.immediate) {
                    try {
                        onVadStart()
                    } catch (t: Throwable) {
                        if (t is CancellationException) throw t
                        Log.e(TAG, "[SESSION-VAD] onVadStart handling failed: ${t.message}", t)
                    }
                }
            }

            override fun onSpeechEnd(audio: FloatArray) {
                // The captured audio argument is not used; only the end edge matters here, because
                // the audio itself travels over the microphone track.
                scope.launch(Dispatchers.Main.immediate) {
                    try {
                        onVadEnd()
                    } catch (t: Throwable) {
                        if (t is CancellationException) throw t
                        Log.e(TAG, "[SESSION-VAD] onVadEnd handling failed: ${t.message}", t)
                    }
                }
            }

            override fun onVADMisfire() {
                // Misfires are ignored.
            }
        })
    }

    /**
     * Stop VAD detection and processing
     */
    fun stopVAD() {
        // Leaves isVadProcessing and the VAD instance untouched. Callers that mean 'disarm' clear
        // the flag themselves, and the instance is released in reinitializeVadIfNeeded or close.
        liveKitVadProcessor.setEnabled(false)
        vad?.stop()
        vadSampleRemainder = FloatArray(0)
        Log.d(TAG, "[NT-SDK][VAD] stop mode=$vadMode processing=$isVadProcessing")
        Log.d(TAG, "[SESSION-VAD] stopVAD mode=$vadMode processing=$isVadProcessing")
    }

    /**
     * Checked for every captured buffer before any conversion work is done.
     */
    private fun shouldProcessVadInput(): Boolean {
        return when (vadMode) {
            VadMode.OFF -> false
            VadMode.SEMI_AUTO -> isVadProcessing
            VadMode.FULL_AUTO -> true
        }
    }

    /**
     * Turns each capture buffer into fixed VAD windows: downmix, resample to 16 kHz, prepend the
     * previous remainder, feed whole windows and keep the rest. Example with a 512-sample window:
     * 10 ms of 48 kHz stereo (960 interleaved values) becomes 480 mono and then 160 resampled
     * samples. With 400 left over from before, the 560-sample chunk feeds one window and keeps 48.
     */
    private fun processVadSamples(
        samples: FloatArray,
        inputSampleRate: Int,
        inputChannelCount: Int,
        vadInstance: NeuralVAD,
    ) {
        if (samples.isEmpty()) return
        // Guards the divisions in downmixToMono and resampleLinear against a zero rate or channel
        // count.
        if (inputSampleRate <= 0 || inputChannelCount <= 0) return

        val mono = downmixToMono(samples, inputChannelCount)
        val resampled = resampleLinear(
            input = mono,
            inputSampleRate = inputSampleRate,
            targetSampleRate = VAD_SAMPLE_RATE,
        )
        if (resampled.isEmpty()) return

        processedVadChunkCount += 1L
        if (shouldLogVadChunk(processedVadChunkCount, resampled)) {
            Log.d(
                TAG,
                "[SESSION-VAD] chunk#$processedVadChunkCount mode=$vadMode " +
                    "inputRate=$inputSampleRate channels=$inputChannelCount " +
                    "resampled=${resampled.size} rms=${computeRms(resampled)} processing=$isVadProcessing",
            )
        }

        // With no remainder the resampled array is used directly, avoiding a copy.
        val chunk = if (vadSampleRemainder.isEmpty()) {
            resampled
        } else {
            FloatArray(vadSampleRemainder.size + resampled.size).also { merged ->
                System.arraycopy(vadSampleRemainder, 0, merged, 0, vadSampleRemainder.size)
                System.arraycopy(
                    resampled,
                    0,
                    merged,
                    vadSampleRemainder.size,
                    resampled.size,
                )
            }
        }

        val windowSize = vadInstance.windowSizeSamples
        // A non-positive window would never advance the loop below.
        if (windowSize <= 0) return

        var offset = 0
        while (offset + windowSize <= chunk.size) {
            vadInstance.processAudioChunk(chunk.copyOfRange(offset, offset + windowSize))
            offset += windowSize
        }

        // Fewer than windowSize samples are carried over, never a whole window.
        vadSampleRemainder = if (offset < chunk.size) {
            chunk.copyOfRange(offset, chunk.size)
        } else {
            FloatArray(0)
        }
    }

    /**
     * Averages interleaved channels per frame and drops a trailing partial frame. Example:
     * channelCount 2 and [0.2, 0.4, -0.1, 0.1, 0.5] give frameCount 2 and [0.3, 0.0]; the lone 0.5
     * is discarded. Mono input is returned as the same array, not a copy.
     */
    private fun downmixToMono(
        samples: FloatArray,
        channelCount: Int,
    ): FloatArray {
        if (channelCount <= 1) return samples

        val frameCount = samples.size / channelCount
        if (frameCount <= 0) return FloatArray(0)

        val mono = FloatArray(frameCount)
        for (frameIndex in 0 until frameCount) {
            val base = frameIndex * channelCount
            var sum = 0f
            for (channel in 0 until channelCount) {
                sum += samples[base + channel]
            }
            mono[frameIndex] = sum / channelCount.toFloat()
        }
        return mono
    }

    /**
     * Linear interpolation at fixed steps of inputRate/targetRate. Example: 441 samples at 44.1
     * kHz give 441·16000/44100 = 160 outputs with ratio 2.75625. Output 1 sits at position
     * 2.75625, so left is 2, fraction is 0.75625 and the value is input[2]·0.24375 +
     * input[3]·0.75625. At 48 kHz the ratio is 3.0 and every output lands exactly on an input
     * sample.
     */
    private fun resampleLinear(
        input: FloatArray,
        inputSampleRate: Int,
        targetSampleRate: Int,
    ): FloatArray {
        if (input.isEmpty()) return FloatArray(0)
        if (inputSampleRate == targetSampleRate) return input

        // Long arithmetic keeps size × rate from overflowing Int. The result is floored, so any
        // fractional output sample of a buffer is dropped.
        val outputSize = ((input.size.toLong() * targetSampleRate.toLong()) / inputSampleRate.toLong()).toInt()
        if (outputSize <= 0) return FloatArray(0)
        // A single output sample is taken from the first input sample.
        if (outputSize == 1) return floatArrayOf(input.first())

        val ratio = inputSampleRate.toDouble() / targetSampleRate.toDouble()
        val output = FloatArray(outputSize)
        for (index in output.indices) {
            val position = index * ratio
            // left is clamped and right is capped at the last index, so positions near the end
            // interpolate against the last sample instead of reading past it.
            val left = floor(position).toInt().coerceIn(0, input.lastIndex)
            val right = (left + 1).coerceAtMost(input.lastIndex)
            val fraction = (position - left).toFloat()
            output[index] = input[left] * (1f - fraction) + input[right] * fraction
        }
        return output
    }

    /**
     * Logs the first five chunks of each run, every 50th chunk, and any chunk with an RMS of at
     * least 0.015, so quiet stretches are logged only sparsely.
     */
    private fun shouldLogVadChunk(
        chunkCount: Long,
        samples: FloatArray,
    ): Boolean {
        val rms = computeRms(samples)
        return chunkCount <= 5L ||
            chunkCount % 50L == 0L ||
            rms >= 0.015f
    }

    /**
     * Root mean square of the samples. For example, [0.3, -0.4] gives sqrt((0.09 + 0.16) / 2) ≈
     * 0.354, and an empty array gives 0.
     */
    private fun computeRms(samples: FloatArray): Float {
        if (samples.isEmpty()) return 0f
        var sumSquares = 0f
        for (sample in samples) {
            sumSquares += sample * sample
        }
        return sqrt(sumSquares / samples.size)
    }

    /**
     * Release all resources held by this client.
     */
    fun close() {
        // Final teardown. Unlike disconnect, it sends no SESSION_END, resets the VAD mode to OFF
        // and releases the VAD. It also cancels the client scope, after which anything launched on
        // it does not run.
        Log.i(
            TAG,
            "[NT-SDK][LIFECYCLE] close requested phase=${_state.value.phase} " +
                "sessionId=${_state.value.sessionId}",
        )
        // Set first so the room teardown below cannot trigger a reconnect.
        intentionalDisconnect = true
        reconnectJob?.cancel()
        reconnectJob = null
        clearReconnectStallWatchdog("close")
        clearTurnProcessingWatchdog("close")
        currentCredential = null

        Log.i(TAG, "[NT-SDK][VAD][RELEASE] close: disabling LiveKit VAD processor")
        liveKitVadProcessor.setEnabled(false)
        // Stop VAD first
        stopVAD()

        // Dispose VAD resources
        Log.i(TAG, "[NT-SDK][VAD][RELEASE] close: disposing VAD safely")
        vad?.dispose("client-close")
        vad = null

        // Cancel VAD coroutine scope to stop any pending operations
        Log.i(TAG, "[NT-SDK][VAD][RELEASE] close: cancelling VAD coroutine scope")
        vadScope?.cancel()
        vadScope = null
        vadMode = VadMode.OFF
        isVadProcessing = false

        // Disconnect realtime connection
        disconnectAndReset()

        // Cancel main SDK scope
        scope.cancel()

        Log.i(TAG, "[NT-SDK][LIFECYCLE] close complete")
    }

    /**
     * Only logs; the room and VAD keep running while the host is paused.
     */
    fun onHostPause() {
        Log.i(
            TAG,
            "[NT-SDK][LIFECYCLE] host pause " +
                "phase=${_state.value.phase} sessionId=${_state.value.sessionId}",
        )
    }

    /**
     * Lets the host prompt recovery on return. RECONNECTING restarts the stall timer, and
     * DISCONNECTED or ERROR schedule a rejoin, which scheduleReconnect skips when no credential is
     * stored, as after disconnect or close.
     */
    fun onHostResume() {
        val currentPhase = _state.value.phase
        val hasRoom = room != null

        Log.i(
            TAG,
            "[NT-SDK][LIFECYCLE] host resume " +
                "phase=$currentPhase sessionId=${_state.value.sessionId} hasRoom=$hasRoom",
        )

        if (currentPhase == SessionPhase.RECONNECTING) {
            scheduleReconnectStallWatchdog("host-resume-reconnecting")
            return
        }

        if (
            currentPhase == SessionPhase.DISCONNECTED ||
            currentPhase == SessionPhase.ERROR
        ) {
            scheduleReconnect(reason = "host-resume")
        }
    }

    /**
     * Starts a single collector for this room's events on the client scope, replacing any previous
     * one. Decoded signals go to handleAgentSignal, and payloads SignalCodec cannot decode are
     * dropped without a log.
     */
    private fun bindRoomEvents(activeRoom: Room) {
        Log.d(TAG, "[NT-SDK][LIVEKIT] bindRoomEvents start")
        roomEventJob?.cancel()
        roomEventJob = scope.launch {
            activeRoom.observeRoomEvents(
                onSignalPayload = { payload, topic ->
                    val signal = SignalCodec.decode(payload) ?: return@observeRoomEvents
                    Log.i(
                        TAG,
                        "[NT-SDK][SIGNAL] received kind=${signal.kind} " +
                            "sessionId=${signal.sessionId} topic=$topic bytes=${payload.size}",
                    )
                    handleAgentSignal(signal)
                },
                onParticipantCountChanged = { count ->
                    Log.d(TAG, "[NT-SDK][LIVEKIT] participant count=$count")
                    _state.update { it.copy(participantCount = count) }
                },
                onConnectionQualityChanged = { eventName, quality ->
                    when (eventName) {
                        "Disconnected" -> {
                            // Every 'Disconnected' event, requested or not, goes through
                            // handleUnexpectedDisconnect, which tells the two cases apart with
                            // intentionalDisconnect.
                            Log.e(TAG, "[NT-SDK][LIVEKIT] disconnected intentional=$intentionalDisconnect")
                            handleUnexpectedDisconnect(reason = "livekit-disconnected")
                        }

                        "Reconnecting" -> {
                            Log.w(TAG, "[NT-SDK][LIVEKIT] reconnecting")
                            // Turn and microphone flags are cleared while LiveKit retries. If
                            // 'Reconnected' does not arrive in time, the stall watchdog scheduled
                            // below forces a clean rejoin.
                            _state.update { current ->
                                current.copy(
                                    phase = SessionPhase.RECONNECTING,
                                    agentStatus = AgentStatus(
                                        AgentPhase.WAITING,
                                        "实时连接中断，正在服务端 session token 内重连。",
                                    ),
                                    turnBusy = false,
                                    micReady = false,
                                )
                            }
                            scheduleReconnectStallWatchdog("livekit-reconnecting")
                        }

                        "Reconnected" -> {
                            Log.i(TAG, "[NT-SDK][LIVEKIT] reconnected quality=$quality")
                            Log.i(TAG, "[NT-SDK][RECOVERY] LiveKit reconnected")
                            clearReconnectStallWatchdog("livekit-reconnected")
                            clearTurnProcessingWatchdog("livekit-reconnected")
                            // recording is carried over, and both timers are cleared. The VAD
                            // restarts only in FULL_AUTO or an armed SEMI_AUTO, matching
                            // reinitializeVadIfNeeded.
                            _state.update { current ->
                                current.copy(
                                    phase = SessionPhase.CONNECTED,
                                    participantCount = activeRoom.remoteParticipants.size + 1,
                                    agentStatus = AgentStatus(
                                        AgentPhase.WAITING,
                                        "实时连接已恢复。",
                                    ),
                                    turnBusy = false,
                                    micReady = true,
                                    recording = current.recording,
                                )
                            }
                            // Resume VAD after the reconnect.
                            if (vad != null && (vadMode == VadMode.FULL_AUTO ||
                                    (vadMode == VadMode.SEMI_AUTO && isVadProcessing))) {
                                // SEMI_AUTO resumes only if the user had started processing.
                                startVAD()
                            }
                            // SESSION_READY is sent again after LiveKit reconnects.
                            // republishSessionReady catches and logs any failure.
                            scope.launch {
                                republishSessionReady(reason = "livekit-reconnected")
                            }
                        }

                        else -> {
                            // Other quality events only log and leave state unchanged.
                            Log.d(
                                TAG,
                                "[NT-SDK][LIVEKIT] connection quality event=$eventName quality=$quality",
                            )
                        }
                    }
                },
                onError = { throwable ->
                    Log.e(
                        TAG,
                        "[NT-SDK][ERROR] room event error type=${throwable::class.java.name} " +
                            "message=${throwable.message}",
                        throwable,
                    )
                    _state.update { current ->
                        current.copy(
                            phase = SessionPhase.ERROR,
                            agentStatus = AgentStatus(AgentPhase.ERROR, throwable.message ?: "room error"),
                            turnBusy = false,
                            recording = false,
                            micReady = false,
                        )
                    }
                    Log.e(TAG, "[NT-SDK][EVENT] emit Error message=${throwable.message ?: "room error"}")
                    _events.tryEmit(SessionEvent.Error(throwable.message ?: "room error"))
                },
            )
        }
    }

    /**
     * Applies a push-to-talk or VAD edge to speechState and acts only on the resulting transition.
     * Without a room or a session id the event is dropped and speechState stays unchanged.
     */
    private suspend fun handleSpeechEvent(event: SpeechEvent, source: String) {
        val activeRoom = room ?: run {
            Log.w(
                TAG,
                "[NT-SDK][SPEECH] event ignored: room=null event=$event source=$source",
            )
            return
        }
        val sessionId = _state.value.sessionId ?: run {
            Log.w(
                TAG,
                "[NT-SDK][SPEECH] event ignored: sessionId=null event=$event source=$source",
            )
            return
        }
        val mutation = applySpeechEvent(speechState, event)
        speechState = mutation.state
        Log.i(
            TAG,
            "[NT-SDK][SPEECH] event=$event source=$source " +
                "transition=${mutation.transition} state=$speechState",
        )
        Log.d(
            TAG,
            "[SESSION-VAD] handleSpeechEvent event=$event source=$source " +
                "transition=${mutation.transition} state=$speechState",
        )

        when (mutation.transition) {
            SpeechTransition.OPEN -> {
                clearTurnProcessingWatchdog("speech-open")
                // Barge-in: if the agent is still busy with the previous turn, its TTS is
                // interrupted, and this interrupt is sent before TURN_START.
                if (_state.value.turnBusy) {
                    interrupt(
                        target = InterruptTarget.TTS,
                        reason = InterruptReason.BARGE_IN,
                    )
                }

                // In VAD modes the microphone is already on continuously, so only push-to-talk
                // toggles it per turn.
                if (vadMode == VadMode.OFF) {
                    Log.d(
                        TAG,
                        "[NT-SDK][AUDIO] enabling microphone for speech source=$source",
                    )
                    activeRoom.localParticipant.setMicrophoneEnabled(true)
                }

                Log.d(TAG, "[NT-SDK][STATE] recording=true turnBusy=false")
                _state.update { current ->
                    current.copy(
                        agentStatus = AgentStatus(
                            phase = AgentPhase.LISTENING,
                            message = "正在聆听孩子发言。",
                        ),
                        turnBusy = false,
                        recording = true,
                    )
                }

                // If this publish fails, the exception propagates after state already shows
                // recording. The disconnect path run inside publishControl then clears recording
                // again.
                publishControl(
                    kind = SignalKind.TURN_START,
                    payload = TurnBoundaryPayload(source = source),
                    sessionId = sessionId,
                )
                Log.d(TAG, "[SESSION-VAD] recording=true source=$source sessionId=$sessionId")
            }

            SpeechTransition.CLOSE -> {
                if (vadMode == VadMode.OFF) {
                    Log.d(
                        TAG,
                        "[NT-SDK][AUDIO] disabling microphone after speech source=$source",
                    )
                    activeRoom.localParticipant.setMicrophoneEnabled(false)
                }

                Log.d(TAG, "[NT-SDK][STATE] recording=false turnBusy=true")
                _state.update { current ->
                    current.copy(
                        agentStatus = AgentStatus(
                            phase = AgentPhase.PROCESSING,
                            message = "正在处理孩子发言。",
                        ),
                        turnBusy = true,
                        recording = false,
                    )
                }

                // TURN_STOP is sent before the watchdog is armed, so the timeout measures the wait
                // for the agent after the boundary. A turn result, a coach reply, an agent error
                // or a status outside PROCESSING clears it.
                publishControl(
                    kind = SignalKind.TURN_STOP,
                    payload = TurnBoundaryPayload(source = source),
                    sessionId = sessionId,
                )
                scheduleTurnProcessingWatchdog(
                    sessionId = sessionId,
                    source = source,
                )
                Log.d(TAG, "[SESSION-VAD] recording=false source=$source sessionId=$sessionId")
            }

            SpeechTransition.NONE -> {
                Log.d(TAG, "[NT-SDK][SPEECH] no state transition for event=$event source=$source")
            }
        }
    }

    /**
     * Folds agent signals into state. A signal for another session is ignored only when the
     * current id is not null or blank; otherwise every signal is accepted.
     */
    private fun handleAgentSignal(signal: RealtimeSignal) {
        val currentSessionId = _state.value.sessionId
        if (!currentSessionId.isNullOrBlank() && signal.sessionId != currentSessionId) {
            Log.w(
                TAG,
                "[NT-SDK][SIGNAL] ignored stale session signal current=$currentSessionId " +
                    "incoming=${signal.sessionId} kind=${signal.kind}",
            )
            return
        }

        Log.i(
            TAG,
            "[NT-SDK][SIGNAL] handling kind=${signal.kind} sessionId=${signal.sessionId}",
        )

        when (signal.kind) {
            SignalKind.SESSION_OPENING -> {
                // Each case parses its own payload type. A parse failure, logged by parse, returns
                // early and leaves state unchanged.
                val payload = parse<OpeningPayload>(signal.payload) ?: return
                Log.i(TAG, "[NT-SDK][AGENT] opening textLength=${payload.text.length}")
                clearTurnProcessingWatchdog("session-opening")
                appendTranscript("ai", payload.text, payload.correctionCandidate)
                _state.update { current ->
                    current.copy(
                        agentStatus = AgentStatus(AgentPhase.OPENING, "收到导师的开场。"),
                        turnBusy = false,
                    )
                }
            }

            SignalKind.SESSION_CONTEXT -> {
                val payload = parse<SessionContextSummary>(signal.payload) ?: return
                Log.i(TAG, "[NT-SDK][AGENT] session context received")
                _state.update { current ->
                    current.copy(context = payload)
                }
            }

            SignalKind.TURN_RESULT -> {
                val payload = parse<TurnResultPayload>(signal.payload) ?: return
                Log.i(
                    TAG,
                    "[NT-SDK][AGENT] turn result transcriptLength=${payload.transcript.length} " +
                        "replyLength=${payload.reply.length}",
                )
                clearTurnProcessingWatchdog("turn-result")
                // One signal carries both sides: the child's transcript with its IPA as meta, then
                // the reply. appendTranscript skips either one if it is blank.
                appendTranscript("child", payload.transcript, "IPA: ${payload.ipa}")
                appendTranscript("ai", payload.reply, "")
                _state.update { current ->
                    current.copy(
                        agentStatus = AgentStatus(AgentPhase.LISTENING, "收到导师回复。"),
                        turnBusy = false,
                    )
                }
            }

            SignalKind.AGENT_STATUS -> {
                val payload = parse<AgentStatusWire>(signal.payload) ?: return
                // normalizedFor turns a WAITING status into LISTENING once a connected session
                // already has transcript entries.
                val normalizedPhase = payload.phase.normalizedFor(_state.value)
                Log.i(
                    TAG,
                    "[NT-SDK][AGENT] status phase=$normalizedPhase message=${payload.message}",
                )
                // Any phase other than PROCESSING means the turn has moved on, so the timeout is
                // cancelled. turnBusy mirrors PROCESSING.
                if (normalizedPhase != AgentPhase.PROCESSING) {
                    clearTurnProcessingWatchdog("agent-status-$normalizedPhase")
                }
                _state.update { current ->
                    current.copy(
                        agentStatus = AgentStatus(normalizedPhase, payload.message),
                        turnBusy = normalizedPhase == AgentPhase.PROCESSING,
                    )
                }
            }

            SignalKind.TTS_STATUS -> {
                val payload = parse<TtsStatusPayloadWire>(signal.payload) ?: return
                Log.i(
                    TAG,
                    "[NT-SDK][AGENT] tts status phase=${payload.phase} message=${payload.message}",
                )
                // The TTS phase supplies both the busy flag and the AgentPhase. A non-busy phase
                // ends the wait on the turn.
                if (!payload.phase.isBusy) {
                    clearTurnProcessingWatchdog("tts-status-${payload.phase}")
                }
                _state.update { current ->
                    current.copy(
                        agentStatus = AgentStatus(payload.phase.agentPhase, payload.message),
                        turnBusy = payload.phase.isBusy,
                    )
                }
            }

            SignalKind.CHILD_TRANSCRIPT -> {
                val payload = parse<ChildTranscriptPayload>(signal.payload) ?: return
                // Without pronunciation data the entry gets empty meta.
                val meta = payload.pronunciation?.let { "IPA: ${it.ipa}" } ?: ""
                Log.i(
                    TAG,
                    "[NT-SDK][AGENT] child transcript length=${payload.transcript.length} " +
                        "hasPronunciation=${payload.pronunciation != null}",
                )
                appendTranscript(
                    speaker = "child",
                    text = payload.transcript,
                    meta = meta,
                )
                // Only the agent status changes here; turnBusy and any pending watchdog are left
                // as they are.
                _state.update { current ->
                    current.copy(
                        agentStatus = AgentStatus(AgentPhase.PROCESSING, "已收到转录。"),
                    )
                }
            }

            SignalKind.COACH_REPLY_DELTA -> {
                val payload = parse<CoachReplyDeltaPayload>(signal.payload) ?: return
                Log.d(TAG, "[NT-SDK][AGENT] coach reply delta length=${payload.text.length}")
                // Deltas build up one streaming AI entry until COACH_REPLY finalizes it.
                appendOrStreamAiDelta(payload.text)
                _state.update { current ->
                    current.copy(
                        agentStatus = AgentStatus(AgentPhase.PROCESSING, "导师正在回复。"),
                    )
                }
            }

            SignalKind.COACH_REPLY -> {
                val payload = parse<CoachReplyPayload>(signal.payload) ?: return
                Log.i(TAG, "[NT-SDK][AGENT] coach reply length=${payload.text.length}")
                clearTurnProcessingWatchdog("coach-reply")
                // The final text replaces the streamed text rather than being appended to it.
                finalizeAiReply(payload.text, payload.correctionCandidate)
                _state.update { current ->
                    current.copy(
                        agentStatus = AgentStatus(AgentPhase.WAITING, "收到导师回复。"),
                        turnBusy = false,
                    )
                }
            }

            SignalKind.SESSION_SUMMARY -> {
                val payload = parse<SessionSummary>(signal.payload) ?: return
                Log.i(TAG, "[NT-SDK][AGENT] session summary received")
                _state.update { current ->
                    current.copy(
                        summary = payload,
                        agentStatus = AgentStatus(AgentPhase.CLOSING, "已收到总结。"),
                    )
                }
            }

            SignalKind.AGENT_ERROR -> {
                val payload = parse<AgentErrorPayload>(signal.payload) ?: return
                // Both outcomes emit an Error event. RECOVERABLE returns to listening with the
                // turn cleared. FATAL moves the session to ERROR without scheduling a reconnect.
                val disposition = payload.disposition()
                Log.e(
                    TAG,
                    "[NT-SDK][AGENT_ERROR] disposition=$disposition " +
                        "code=${payload.code.orEmpty()} message=${payload.message}",
                )
                clearTurnProcessingWatchdog("agent-error")

                _state.update { current ->
                    when (disposition) {
                        // recoverablePhase keeps or restores CONNECTED only when the session still
                        // looks joined.
                        AgentErrorDisposition.RECOVERABLE -> current.copy(
                            phase = current.recoverablePhase(),
                            agentStatus = AgentStatus(AgentPhase.LISTENING, payload.recoverableMessage()),
                            turnBusy = false,
                            recording = false,
                        )

                        AgentErrorDisposition.FATAL -> current.copy(
                            phase = SessionPhase.ERROR,
                            agentStatus = AgentStatus(AgentPhase.ERROR, payload.message),
                            turnBusy = false,
                            recording = false,
                        )
                    }
                }
                Log.e(TAG, "[NT-SDK][EVENT] emit Error message=${payload.message}")
                _events.tryEmit(SessionEvent.Error(payload.message))
            }

            else -> {
                Log.d(TAG, "[NT-SDK][SIGNAL] no handler for kind=${signal.kind}")
            }
        }
    }

    /**
     * Adds a finished entry with a random id. Blank text is ignored and null meta becomes empty.
     */
    private fun appendTranscript(
        speaker: String,
        text: String,
        meta: String?,
    ) {
        if (text.isBlank()) return
        val entry = TranscriptEntry(
            id = UUID.randomUUID().toString(),
            speaker = speaker,
            text = text,
            meta = meta.orEmpty(),
            streaming = false,
        )
        _state.update { current ->
            current.copy(transcript = current.transcript + entry)
        }
    }

    /**
     * Deltas extend the last entry while it is an AI entry still marked streaming; otherwise a new
     * streaming AI entry is opened. For example, 'Hel' then 'lo' after a child line give one AI
     * entry 'Hello' with streaming=true. Blank deltas are skipped.
     */
    private fun appendOrStreamAiDelta(delta: String) {
        if (delta.isBlank()) return
        _state.update { current ->
            val transcript = current.transcript.toMutableList()
            val last = transcript.lastOrNull()
            if (last != null && last.speaker == "ai" && last.streaming) {
                transcript[transcript.lastIndex] = last.copy(text = last.text + delta)
            } else {
                transcript += TranscriptEntry(
                    id = UUID.randomUUID().toString(),
                    speaker = "ai",
                    text = delta,
                    streaming = true,
                )
            }
            current.copy(transcript = transcript)
        }
    }

    /**
     * With an open streaming AI entry, that entry gets the full text and meta and is marked
     * finished. Otherwise a new finished entry is appended. Blank text changes nothing, so a
     * streaming entry would stay open.
     */
    private fun finalizeAiReply(text: String, meta: String?) {
        if (text.isBlank()) return
        _state.update { current ->
            val transcript = current.transcript.toMutableList()
            val last = transcript.lastOrNull()
            if (last != null && last.speaker == "ai" && last.streaming) {
                transcript[transcript.lastIndex] = last.copy(text = text, meta = meta.orEmpty(), streaming = false)
            } else {
                transcript += TranscriptEntry(
                    id = UUID.randomUUID().toString(),
                    speaker = "ai",
                    text = text,
                    meta = meta.orEmpty(),
                    streaming = false,
                )
            }
            current.copy(transcript = transcript)
        }
    }

    /**
     * Encodes a CHILD-sourced signal and publishes it with retries. Without a room or session id
     * it returns quietly. On final failure it runs the unexpected-disconnect path and rethrows, so
     * callers see the error as well.
     */
    private suspend fun publishControl(
        kind: SignalKind,
        payload: JsonElement,
        sessionId: String? = null,
    ) {
        val activeRoom = room ?: run {
            Log.w(TAG, "[NT-SDK][SIGNAL] publish skipped room=null kind=$kind")
            return
        }
        // An explicit sessionId wins, so watchdogs and speech handling can use the id they
        // captured even if state has changed since.
        val resolvedSessionId = sessionId ?: _state.value.sessionId ?: run {
            Log.w(TAG, "[NT-SDK][SIGNAL] publish skipped sessionId=null kind=$kind")
            return
        }
        val event = SignalCodec.encode(
            kind = kind,
            sessionId = resolvedSessionId,
            source = SignalSource.CHILD,
            payload = payload,
        )
        Log.i(
            TAG,
            "[NT-SDK][SIGNAL] publish kind=$kind sessionId=$resolvedSessionId " +
                "topic=$CONTROL_TOPIC bytes=${event.size}",
        )
        try {
            publishDataWithRetry(activeRoom, event, kind)
            Log.d(TAG, "[NT-SDK][SIGNAL] publish success kind=$kind sessionId=$resolvedSessionId")
        } catch (t: Throwable) {
            Log.e(
                TAG,
                "[NT-SDK][SIGNAL] publish failed kind=$kind sessionId=$resolvedSessionId " +
                    "message=${t.message}",
                t,
            )
            handleUnexpectedDisconnect(reason = "signal-publish-failed")
            throw t
        }
    }

    private suspend fun publishDataWithRetry(
        activeRoom: Room,
        event: ByteArray,
        kind: SignalKind,
    ) {
        var lastError: Throwable? = null
        // repeat is inline, so the return on success leaves publishDataWithRetry itself, not just
        // this iteration.
        repeat(SIGNAL_PUBLISH_MAX_ATTEMPTS) { index ->
            val attempt = index + 1
            val result = activeRoom.localParticipant.publishData(
                event,
                topic = CONTROL_TOPIC,
            )

            if (result.isSuccess) {
                if (attempt > 1) {
                    Log.i(
                        TAG,
                        "[NT-SDK][SIGNAL] publish retry success kind=$kind attempt=$attempt",
                    )
                }
                return
            }

            result.exceptionOrNull()?.let { error ->
                lastError = error
                Log.w(
                    TAG,
                    "[NT-SDK][SIGNAL] publish attempt failed kind=$kind attempt=$attempt " +
                        "message=${error.message}",
                    error,
                )
            }

            // The delay also follows the last failed attempt, before the error is thrown.
            delay(SIGNAL_PUBLISH_RETRY_DELAY_MS)
        }

        // If no attempt reported an exception, a generic error naming the kind is thrown instead.
        throw lastError ?: IllegalStateException("publishData failed kind=$kind")
    }

    /**
     * Serializes any payload to a string and parses it back to get its JsonElement form, then
     * delegates to the JsonElement overload.
     */
    private suspend inline fun <reified T> publishControl(
        kind: SignalKind,
        payload: T,
        sessionId: String? = null,
    ) {
        // Round-trip through a string to obtain the JsonElement form of the payload.
        val element = SignalCodec.json.decodeFromString<JsonElement>(SignalCodec.json.encodeToString(payload))
        publishControl(
            kind = kind,
            payload = element,
            sessionId = sessionId,
        )
    }

    /**
     * Announces readiness again after a LiveKit reconnect or a turn timeout. It needs a room, a
     * session id and a stored credential for the room name, and catches publish errors, so callers
     * always continue.
     */
    private suspend fun republishSessionReady(reason: String) {
        if (room == null) {
            Log.w(TAG, "[NT-SDK][RECOVERY] session.ready skipped room=null reason=$reason")
            return
        }
        val sessionId = _state.value.sessionId ?: run {
            Log.w(TAG, "[NT-SDK][RECOVERY] session.ready skipped sessionId=null reason=$reason")
            return
        }
        val roomName = currentCredential?.roomName ?: run {
            Log.w(TAG, "[NT-SDK][RECOVERY] session.ready skipped roomName=null reason=$reason")
            return
        }

        Log.i(
            TAG,
            "[NT-SDK][RECOVERY] republish SESSION_READY reason=$reason " +
                "sessionId=$sessionId roomName=$roomName",
        )

        runCatching {
            publishControl(
                kind = SignalKind.SESSION_READY,
                payload = SessionReadyPayload(roomName = roomName),
                sessionId = sessionId,
            )
        }.onFailure { throwable ->
            Log.e(
                TAG,
                "[NT-SDK][RECOVERY] session.ready republish failed reason=$reason " +
                    "message=${throwable.message}",
                throwable,
            )
        }
    }

    /**
     * Fires once after turnProcessingTimeoutMillis unless cleared. It acts only if the same
     * session is still busy in PROCESSING. It then unblocks the UI, emits an Error event, asks the
     * agent to stop everything and republishes SESSION_READY.
     */
    private fun scheduleTurnProcessingWatchdog(sessionId: String, source: String) {
        clearTurnProcessingWatchdog("reschedule")
        turnProcessingWatchdogJob = scope.launch {
            delay(config.turnProcessingTimeoutMillis)

            val current = _state.value
            // Any mismatch means the turn ended through a path that did not clear the job, or a
            // different session is now active, so nothing is reset.
            if (
                current.sessionId != sessionId ||
                !current.turnBusy ||
                current.agentStatus.phase != AgentPhase.PROCESSING
            ) {
                Log.d(
                    TAG,
                    "[NT-SDK][WATCHDOG] skip stale turn watchdog sessionId=$sessionId " +
                        "current=${current.sessionId} busy=${current.turnBusy} " +
                        "phase=${current.agentStatus.phase}",
                )
                return@launch
            }

            Log.w(
                TAG,
                "[NT-SDK][WATCHDOG] turn processing timeout sessionId=$sessionId source=$source " +
                    "timeoutMs=${config.turnProcessingTimeoutMillis}",
            )

            _state.update {
                it.copy(
                    agentStatus = AgentStatus(AgentPhase.WAITING, "处理超时，已恢复。请再说一次。"),
                    turnBusy = false,
                    recording = false,
                )
            }

            _events.tryEmit(SessionEvent.Error("处理超时，已恢复。请再说一次。"))

            // The interrupt is best effort: a failure is logged and SESSION_READY is still
            // attempted.
            runCatching {
                publishControl(
                    kind = SignalKind.TASK_INTERRUPT,
                    payload = TaskInterruptPayload(
                        target = InterruptTarget.ALL,
                        reason = InterruptReason.USER_CANCEL,
                    ),
                    sessionId = sessionId,
                )
            }.onFailure { throwable ->
                Log.w(
                    TAG,
                    "[NT-SDK][WATCHDOG] interrupt after timeout failed: ${throwable.message}",
                    throwable,
                )
            }
            republishSessionReady(reason = "turn-processing-timeout")
        }
    }

    /**
     * Does nothing when no watchdog is pending, so every caller may clear it unconditionally.
     */
    private fun clearTurnProcessingWatchdog(reason: String) {
        val job = turnProcessingWatchdogJob ?: return
        Log.d(TAG, "[NT-SDK][WATCHDOG] clear reason=$reason")
        job.cancel()
        turnProcessingWatchdogJob = null
    }

    /**
     * Gives LiveKit's own reconnection reconnectStallTimeoutMillis to finish. If the phase is
     * still RECONNECTING afterwards, the room is dropped and, when auto-reconnect is on, a fresh
     * connect is scheduled. Each reschedule restarts the full wait.
     */
    private fun scheduleReconnectStallWatchdog(reason: String) {
        clearReconnectStallWatchdog("reschedule")
        reconnectStallJob = scope.launch {
            delay(config.reconnectStallTimeoutMillis)

            if (_state.value.phase != SessionPhase.RECONNECTING) {
                Log.d(
                    TAG,
                    "[NT-SDK][RECOVERY] reconnect stall skipped phase=${_state.value.phase} reason=$reason",
                )
                return@launch
            }

            Log.w(
                TAG,
                "[NT-SDK][RECOVERY] reconnect stalled; forcing clean reconnect reason=$reason " +
                    "timeoutMs=${config.reconnectStallTimeoutMillis}",
            )
            handleUnexpectedDisconnect(reason = "livekit-reconnect-stalled")
        }
    }

    private fun clearReconnectStallWatchdog(reason: String) {
        val job = reconnectStallJob ?: return
        Log.d(TAG, "[NT-SDK][RECOVERY] clear reconnect stall watchdog reason=$reason")
        job.cancel()
        reconnectStallJob = null
    }

    /**
     * Decodes with SignalCodec.parser(). Failures are logged with the full payload and return
     * null, so callers only handle the null case.
     */
    private inline fun <reified T : Any> parse(payload: JsonElement): T? {
        val result = runCatching {
            val parser = SignalCodec.parser()
            parser.decodeFromJsonElement<T>(payload)
        }

        result.exceptionOrNull()?.let { throwable ->
            Log.e(
                TAG,
                "[NT-SDK][SIGNAL] parse failed type=${T::class.java.simpleName} " +
                    "payload=$payload message=${throwable.message}",
                throwable,
            )
        }

        return result.getOrNull()
    }

    /**
     * A teardown the client asked for resets fully. Any other cause marks the session disconnected
     * and, depending on config, schedules a rejoin.
     */
    private fun handleUnexpectedDisconnect(reason: String) {
        if (intentionalDisconnect) {
            disconnectAndReset()
            return
        }

        markDisconnected(reason = reason)
        if (config.autoReconnectOnUnexpectedDisconnect) {
            scheduleReconnect(reason = reason)
        }
    }

    /**
     * Unlike disconnectAndReset, this keeps sessionId, transcript, context and summary. A later
     * connect with the same credential therefore counts as a rejoin and keeps the conversation.
     */
    private fun markDisconnected(reason: String) {
        Log.w(
            TAG,
            "[NT-SDK][RECOVERY] disconnected reason=$reason sessionId=${_state.value.sessionId}",
        )
        clearReconnectStallWatchdog(reason)
        clearTurnProcessingWatchdog(reason)
        stopVAD()
        isVadProcessing = false
        roomEventJob?.cancel()
        roomEventJob = null

        val oldRoom = room
        // room is cleared before disconnect is called, so code reached during the disconnect finds
        // no room to publish to.
        room = null
        try {
            oldRoom?.disconnect()
        } catch (t: Throwable) {
            Log.w(TAG, "[NT-SDK][RECOVERY] room disconnect failed: ${t.message}", t)
        }

        _state.update { current ->
            current.copy(
                phase = SessionPhase.DISCONNECTED,
                participantCount = 0,
                agentStatus = AgentStatus(AgentPhase.WAITING, "连接已断开，等待恢复。"),
                turnBusy = false,
                recording = false,
                micReady = false,
            )
        }
        _events.tryEmit(SessionEvent.Disconnected(reason))
    }

    /**
     * Reuses the stored credential unchanged and calls connect. At most one such job is active,
     * and connect itself ignores the call while CONNECTING.
     */
    private fun scheduleReconnect(reason: String) {
        if (reconnectJob?.isActive == true) {
            Log.d(TAG, "[NT-SDK][RECOVERY] reconnect already active reason=$reason")
            return
        }

        val credential = currentCredential ?: run {
            Log.w(TAG, "[NT-SDK][RECOVERY] reconnect skipped: no credential reason=$reason")
            return
        }

        reconnectJob = scope.launch {
            Log.i(TAG, "[NT-SDK][RECOVERY] reconnecting reason=$reason")
            connect(credential)
        }
    }

    /**
     * Timers, the VAD feed and the event collector stop before the room disconnects, so no
     * callback from the old room runs against the reset state. The credential, VAD mode and VAD
     * instance are left as they are.
     */
    private fun disconnectAndReset() {
        Log.d(
            TAG,
            "[NT-SDK][RESET] start phase=${_state.value.phase} sessionId=${_state.value.sessionId} hasRoom=${room != null}",
        )
        clearReconnectStallWatchdog("reset")
        clearTurnProcessingWatchdog("reset")
        stopVAD()
        isVadProcessing = false
        Log.d(TAG, "[NT-SDK][RESET] VAD stopped before room disconnect")
        roomEventJob?.cancel()
        roomEventJob = null

        val oldRoom = room
        room = null
        try {
            oldRoom?.disconnect()
        } catch (t: Throwable) {
            Log.w(TAG, "[NT-SDK][RESET] room disconnect failed: ${t.message}", t)
        }

        _state.value = SessionConnectionState()
        Log.d(TAG, "[NT-SDK][STATE] reset to IDLE")
    }

    /**
     * Used in the connect-request log; the token goes through maskSecret.
     */
    private fun NewTypeConnectionCredential.safeSummary(): String {
        return "sessionId=$sessionId roomName=$roomName " +
            "url=$connectionUrl identity=$identity " +
            "token=${connectionToken.maskSecret()} expiresIn=$expiresIn"
    }

    /**
     * Blank gives '<blank>', and up to 16 characters give only the length. Longer values show the
     * first 8 and last 6 characters, so a 40-character value prints as its first 8, '...', its
     * last 6 and '(len=40)'.
     */
    private fun String.maskSecret(): String {
        if (isBlank()) return "<blank>"
        return if (length <= 16) {
            "<len=$length>"
        } else {
            "${take(8)}...${takeLast(6)}(len=$length)"
        }
    }


    private suspend fun reconnect(reason: String, credential: NewTypeConnectionCredential) {
        Log.i("NewTypeSessionClient", "[NT-SDK][RECOVERY] reconnect start reason=$reason sessionId=${credential.sessionId}")
        _events.tryEmit(SessionEvent.Recovering(reason))
        // The recording and turn flags are cleared so no stale activity shows while the session is
        // RECONNECTING.
        _state.update {
            it.copy(
                phase = SessionPhase.RECONNECTING,
                agentStatus = AgentStatus(AgentPhase.WAITING, "正在恢复连接..."),
                recording = false,
                turnBusy = false
            )
        }
        // Falls back to the current credential when no provider is set or it returns null.
        val refreshedCredential = runCatching {
            config.credentialProvider?.refreshCredential(credential) ?: credential
        }.onFailure { error ->
            Log.e("NewTypeSessionClient", "[NT-SDK][RECOVERY] credential refresh failed: ${error.message}", error)
        }.getOrNull()
        if (refreshedCredential == null) {
            val message = "恢复连接失败：无法刷新连接凭证。"
            _state.update { it.copy(phase = SessionPhase.ERROR, agentStatus = AgentStatus(AgentPhase.ERROR, message)) }
            _events.tryEmit(SessionEvent.Error(message))
            return
        }
        runCatching {
            withTimeout(config.reconnectTimeoutMillis) { ReconnectConnect(this@NewTypeSessionClient, refreshedCredential)() }
        }.onSuccess {
            _events.tryEmit(SessionEvent.Recovered(refreshedCredential.sessionId))
        }.onFailure { error ->
            Log.e("NewTypeSessionClient", "[NT-SDK][RECOVERY] reconnect failed: ${error.message}", error)
            val message = error.message ?: "reconnect failed"
            _state.update {
                it.copy(
                    phase = SessionPhase.ERROR,
                    agentStatus = AgentStatus(AgentPhase.ERROR, message),
                    recording = false,
                    turnBusy = false
                )
            }
            _events.tryEmit(SessionEvent.Error(message))
        }
    }

    private suspend fun disableMicrophone(activeRoom: Room?) {
        runCatching { activeRoom?.localParticipant?.setMicrophoneEnabled(false) }
    }

    private suspend fun enableMicrophone(activeRoom: Room?) {
        runCatching { activeRoom?.localParticipant?.setMicrophoneEnabled(true) }
    }

    private suspend fun enableMicrophoneAgain(activeRoom: Room?) {
        runCatching { activeRoom?.localParticipant?.setMicrophoneEnabled(true) }
    }

    private suspend fun onSpeechStart() = onVadStart()
    private suspend fun onSpeechEnd() = onVadEnd()
}

/**
 * Substrings that disposition matches against the lowercased error code; a hit makes the error
 * recoverable.
 */
private val RECOVERABLE_AGENT_ERROR_MARKERS = setOf(
    "asr",
    "llm",
    "reply",
    "speech",
    "timeout",
    "transcript",
    "tts",
    "turn"
)

/**
 * Matched against the lowercased code and, failing that, the message. A message alone can make an
 * error fatal but never recoverable.
 */
private val FATAL_AGENT_ERROR_MARKERS = setOf(
    "auth",
    "credential",
    "forbidden",
    "join",
    "permission",
    "room",
    "session ended",
    "unauthorized"
)

// Explicit flags win; otherwise the code is matched first, and the message only counts as fatal.
internal fun AgentErrorPayload.disposition(): AgentErrorDisposition {
    if (fatal == true) {
        return AgentErrorDisposition.FATAL
    }
    if (recoverable == true) {
        return AgentErrorDisposition.RECOVERABLE
    }
    // Matching is by substring. A code like 'room_join_timeout' hits 'timeout' first and is
    // recoverable despite 'room' and 'join'. With no code, a message 'Unauthorized token'
    // lowercases to contain 'unauthorized' and is fatal, while 'tts failed' in the message alone
    // falls through to RECOVERABLE.
    val normalizedCode = code.orEmpty().lowercase()
    if (normalizedCode.containsAny(RECOVERABLE_AGENT_ERROR_MARKERS)) {
        return AgentErrorDisposition.RECOVERABLE
    }
    if (normalizedCode.containsAny(FATAL_AGENT_ERROR_MARKERS)) {
        return AgentErrorDisposition.FATAL
    }
    if (message.lowercase().containsAny(FATAL_AGENT_ERROR_MARKERS)) {
        return AgentErrorDisposition.FATAL
    }
    return AgentErrorDisposition.RECOVERABLE
}

/**
 * A blank server message is replaced with the SDK's default retry prompt.
 */
internal fun AgentErrorPayload.recoverableMessage(): String {
    return message.ifBlank { "本轮回复失败，已恢复聆听。请再说一次。" }
}

/**
 * After a recoverable agent error, the session goes back to CONNECTED when a session id is known
 * and at least one participant is counted. Otherwise the current phase, such as RECONNECTING or
 * ERROR, is kept.
 */
internal fun SessionConnectionState.recoverablePhase(): SessionPhase {
    return if (!sessionId.isNullOrBlank() && participantCount > 0) {
        SessionPhase.CONNECTED
    } else {
        phase
    }
}

private fun String.containsAny(markers: Set<String>): Boolean =
    markers.any { marker -> contains(marker) }

/**
 * Example: the agent reports WAITING while the session is CONNECTED and the transcript has one
 * entry, so the status shown becomes LISTENING. With an empty transcript or another phase, the
 * value passes through unchanged.
 */
internal fun AgentPhase.normalizedFor(state: SessionConnectionState): AgentPhase {
    return if (this == AgentPhase.WAITING && state.phase == SessionPhase.CONNECTED && state.transcript.isNotEmpty()) {
        AgentPhase.LISTENING
    } else {
        this
    }
}
