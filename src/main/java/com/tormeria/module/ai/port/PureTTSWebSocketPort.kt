/*
 * Runs one text-to-speech session over an OkHttp WebSocket. start opens the socket, and the
 * server's op=0 reply supplies a meeting id that triggers op=1 authentication. After
 * authentication, queued texts go out one at a time as op=9, each waiting for the server's ack
 * before the next is sent. Binary frames carry a 9-byte header plus audio, which goes to
 * TTSManager either as received or after Opus decoding, with start and complete frames marking
 * each audio segment. The send path, the OkHttp listener callbacks and the main-thread Handler
 * runnables (auth timeout, heartbeat, silence watchdog, delayed reconnect) share the state, the
 * pending-operation slot and the accepted/completed counters.
 */
package com.tormeria.module.ai.port

import android.os.Handler
import android.os.Looper
import android.text.TextUtils

import com.hj.opuscode.presenter.DecodeOpusPresenter
import com.hj.opuscode.utils.OpusUtils
import com.hj.opuscode.utils.Uilts
import com.tormeria.common.base.BaseCallback
import com.tormeria.common.log.LogUtils
import com.tormeria.commponent.module.ai.roam.SwitchHostMgr
import com.tormeria.module.ai.bean.BusinessFunction
import com.tormeria.module.ai.bean.PureTTSCallbackData
import com.tormeria.module.ai.bean.PureTTSError
import com.tormeria.module.ai.bean.PureTTSStartConfig
import com.tormeria.module.ai.bean.PureTTSTextRequest
import com.tormeria.module.ai.tts.TTSManager

import java.io.IOException
import java.net.URLEncoder
import java.util.ArrayDeque
import java.util.concurrent.TimeUnit

import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener

import okio.ByteString

import org.json.JSONObject

/**
 * 纯 TTS WebSocket 端口。
 *
 * 协议：
 * - 连接 ws://host/machine/websocket/speechIdentify + businessFunction=8
 * - op=0 连接 -> op=1 认证 -> op=9 发送文本 -> op=5 结束。
 */
class PureTTSWebSocketPort(
    client: OkHttpClient,
    private val isReconnect: Boolean = true
) : WebSocketListener(), DecodeOpusPresenter {
    private val TAG = "PureTTSWebSocketPort"

    /**
     * Set from isReconnect by start and cleared by stop, abortAndClose and reconnect give-up; the
     * posted reconnect runnable checks it again before calling reconnect.
     */
    @Volatile
    private var autoReconnectEnabled = false
    /**
     * Incremented by each scheduled reconnect and reset to 0 by start and by a successful auth;
     * scheduleAutoReconnect compares it with MAX_AUTO_RECONNECT_ATTEMPTS.
     */
    private var reconnectAttempt = 0
    /**
     * Non-null while a reconnect is posted on the handler; scheduleAutoReconnect returns early
     * while it is set, so at most one reconnect is waiting at a time.
     */
    private var reconnectRunnable: Runnable? = null

    /**
     * Transitions set in this class: start moves to CONNECTING, auth success to SYNTHESIZING,
     * max-duration errors to DRAINING, abortAndClose to ABORTED, stop to CLOSED, and failures,
     * dead links and token/auth errors to IDLE.
     */
    enum class State {
        IDLE,
        CONNECTING,
        SYNTHESIZING,
        DRAINING,
        COMPLETED,
        ABORTED,
        CLOSED
    }

    /**
     * OP_* values travel in the JSON "operationType" field, TYPE_* values are the first byte of
     * binary audio frames, and CALLBACK_* values are the codes passed to the business
     * BaseCallback.
     */
    companion object {
        const val OP_CONNECT = 0
        const val OP_AUTH = 1
        const val OP_HEARTBEAT = 3
        const val OP_END = 5
        const val OP_TTS_TEXT = 9

        const val TYPE_START = 1
        const val TYPE_AUDIO = 2
        const val TYPE_COMPLETE = 3
        const val TYPE_CANCEL = 4

        /**
         * One type byte plus an 8-byte timestamp; frames shorter than this are dropped by
         * parseAudioFrame.
         */
        const val TTS_HEADER_SIZE = 9

        const val CODE_SUCCESS = 200
        const val AUDIO_TYPE_PCM = 1
        const val AUDIO_TYPE_OPUS = 5
        const val ACCESS_METHOD_TOKEN = 1

        const val ERR_PARAM_INVALID = 100003
        const val ERR_ILLEGAL_REQUEST = 100008
        const val ERR_TOKEN_INVALID = 100009
        const val ERR_MAX_DURATION = 100021
        const val ERR_AUTH_TIMEOUT = 100016
        const val ERR_TTS_MAX_DURATION = 100027
        const val ERR_LINK_DEAD = -1000
        const val ERR_PROTOCOL = -1001

        /**
         * Compared by sendText against String.length, which counts UTF-16 units; longer texts are
         * rejected, not split.
         */
        const val TTS_TEXT_MAX_LENGTH = 2000

        /**
         * Slice sizes that bufferAndDecodeOpusFrames uses when outAudioEncodeProtocol is 3 or 4.
         */
        const val OPUS_40B_FRAME_BYTES = 40
        const val OPUS_80B_FRAME_BYTES = 80

        /**
         * Matched against outAudioEncodeProtocol in opusHandle; only the two MULTI values get
         * fixed-size buffering, and any other value decodes each payload as one packet.
         */
        const val OPUS_ENCODE_SINGLE_40B = 1
        const val OPUS_ENCODE_SINGLE_80B = 2
        const val OPUS_ENCODE_MULTI_40B = 3
        const val OPUS_ENCODE_MULTI_80B = 4

        /** 本地 Callback(code) 业务回调码 */
        const val CALLBACK_TTS_MEETING_CREATED = 0
        const val CALLBACK_AUTHENTICATED = 1
        const val CALLBACK_OPERATION_ACK = 2
        const val CALLBACK_TEXT_ACCEPTED = 9
        const val CALLBACK_TTS_START = 10
        const val CALLBACK_TTS_PLAYING = 11
        const val CALLBACK_TTS_COMPLETE_FRAME = 12
        const val CALLBACK_DRAINING = 13
        const val CALLBACK_ALL_AUDIO_COMPLETED = 14
        const val CALLBACK_ERROR = -1
        const val CALLBACK_CLOSED = -2

        /** PCM 播放器状态透传到业务层 */
        const val CALLBACK_PLAYBACK_START = 20
        const val CALLBACK_PLAYBACK_PLAYING = 21
        const val CALLBACK_PLAYBACK_COMPLETE = 22
        const val CALLBACK_PLAYBACK_BUFFERING = 23
        const val CALLBACK_PLAYBACK_ERROR = 24

        /**
         * Timing: auth must finish 30 s after the op=0 reply, heartbeats every 25 s, silence
         * checked every 5 s and judged dead after 10 s, OkHttp pings every 20 s, and reconnect
         * delays start at 500 ms, double, and stop at 8 s.
         */
        private const val AUTH_TIMEOUT_MS = 30000L
        private const val CLOSE_CODE_NORMAL = 1000
        private const val HEARTBEAT_INTERVAL_MS = 25000L
        private const val MAX_AUTO_RECONNECT_ATTEMPTS = 5
        private const val MAX_RECONNECT_DELAY_MS = 8000L
        private const val RECONNECT_DELAY_MS = 500L
        private const val SILENT_CHECK_INTERVAL_MS = 5000L
        private const val TTS_SILENT_ABORT_MS = 10000L
        private const val WS_PING_INTERVAL_MS = 20000L
    }

    /**
     * Every runnable here runs on the main thread, while the WebSocketListener callbacks run on
     * OkHttp's own threads, so fields such as state and webSocket are written from both.
     */
    private val handler = Handler(Looper.getMainLooper())
    private val ttsManager = TTSManager.getInstance()
    /**
     * FIFO of texts not yet sent; trySendNextText polls the head and pushes it back to the head if
     * the send fails, so order is kept.
     */
    private val pendingTexts = ArrayDeque<PureTTSTextRequest>()
    /**
     * Copy of the given client with WebSocket pings enabled; the caller's client itself is left
     * unchanged.
     */
    private val wsClient = client.newBuilder()
        .pingInterval(WS_PING_INTERVAL_MS, TimeUnit.MILLISECONDS)
        .build()

    private var callback: BaseCallback<PureTTSCallbackData>? = null

    /**
     * The socket of the current session. Listener callbacks compare by identity and ignore events
     * from any other socket. It is nulled by stop, onClosed, onFailure and resetDeadLink, so late
     * events from a dropped socket are treated as stale.
     */
    @Volatile
    private var webSocket: WebSocket? = null

    /**
     * 本 WS 内服务端分配的 ttsMeetingId；隧道短断（[isReconnect]）断线重连时
     * 透传 `&meetingId=` 尝试续接。
     */
    @Volatile
    var ttsMeetingId: String? = null
        private set

    /** 最近一次收到非心跳下行（文本回包、音频帧）或认证成功的时间；心跳 ack 不计入 */
    @Volatile
    private var lastTtsRxAtMs = 0L

    /**
     * Volatile because it is written from OkHttp callback threads and read by the main-thread
     * runnables and by callers.
     */
    @Volatile
    var state: State = State.IDLE
        private set

    /**
     * Kept after stop so reconnect can reuse the last settings; also read during frame parsing for
     * audio type, Opus protocol, sample rate and channels.
     */
    private var config: PureTTSStartConfig? = null

    /**
     * 下一条 op=9 文本用序号，每次 start 重置为 1。
     */
    private var nextSentenceIndex = 1L

    /** 本 WS 内服务端已接受的文本数 */
    private var acceptedTextCount = 0

    /** 本 WS 内已收到 TYPE_COMPLETE / TYPE_CANCEL 的音频段数 */
    private var completedAudioCount = 0

    /**
     * 当前正在接收的音频段标识（responseId）。每个 TYPE_START 视为一段新语音，
     * 递增 audioSegmentIndex 得到新标识
     */
    private var currentAudioResponseId: String? = null
    /**
     * Per-session counter behind ids such as "m1#1", "m1#2"; reset to 0 by start.
     */
    private var audioSegmentIndex = 0L

    /** 等待服务端 ack 的操作类型；非空时不再发送需跟踪的操作，收到 ack 后再发下一条。 */
    @Volatile
    private var pendingOperationType: Int? = null

    /**
     * Set by stop and abortAndClose and cleared only by start; it stops heartbeats, stops the
     * silent watch from rescheduling, and blocks auto reconnect.
     */
    private var isClosedByClient = false
    /**
     * Set only by abortAndClose; it makes onClosed report ABORTED instead of CLOSED and blocks
     * auto reconnect.
     */
    private var isAbortRequested = false

    /**
     * Native Opus decoder handle from OpusUtils, where 0 means none; created on TYPE_START,
     * released at segment end or at the next start, and decodeOpusPacket skips packets while it is
     * 0.
     */
    private var decoder:Long = 0L

    private val opusUtils = OpusUtils()
    /**
     * Bytes left over from the previous TYPE_AUDIO payload that are shorter than one fixed Opus
     * frame, kept for the next payload or the tail flush.
     */
    private var pendingOpusBytes = ByteArray(0)

    /**
     * Posted by handleConnect and removed by auth success or an auth business error. If it fires,
     * the error is reported first and then stop closes the socket and disables reconnect, so a
     * timeout ends the session for good.
     */
    private val authTimeoutRunnable = Runnable {
        LogUtils.e(TAG, logPrefix(op = OP_AUTH) + " auth timeout")
        notifyError(
            PureTTSError(
                ERR_AUTH_TIMEOUT,
                "",
                "auth not completed within ${AUTH_TIMEOUT_MS / 1000} seconds after op=$OP_CONNECT",
                OP_AUTH
            )
        )
        stop()
    }

    /**
     * Reposts itself every HEARTBEAT_INTERVAL_MS. The chain ends once the client has closed or the
     * state leaves SYNTHESIZING/DRAINING/COMPLETED, or when the handler queue is cleared by stop,
     * onClosed, onFailure or resetDeadLink.
     */
    private val heartbeatRunnable = object : Runnable {
        override fun run() {
            if (isClosedByClient || (state != State.SYNTHESIZING && state != State.DRAINING && state != State.COMPLETED)) {
                return
            }
            val sent = sendHeartbeat()
            LogUtils.d(TAG, logPrefix(op = OP_HEARTBEAT) + " heartbeat sent=$sent")
            handler.postDelayed(this, HEARTBEAT_INTERVAL_MS)
        }
    }
    /** 每 [SILENT_CHECK_INTERVAL_MS] 检测一次服务端是否静默 */
    private val silentWatchRunnable = object : Runnable {
        // The finally block reschedules even if the check throws. After resetDeadLink the state is
        // IDLE, so polling continues, but each check then returns at once until a new auth sets
        // SYNTHESIZING.
        override fun run() {
            try {
                checkTtsSilent()
            } finally {
                if (state != State.CLOSED && state != State.ABORTED && !isClosedByClient) {
                    handler.postDelayed(this, SILENT_CHECK_INTERVAL_MS)
                }
            }
        }
    }


    /**
     * Replaces the single business listener; passing null silences every later callback.
     */
    fun setCallback(callback: BaseCallback<PureTTSCallbackData>?) {
        this.callback = callback
    }

    /**
     * 连接并认证 TTS 会话。
     * @param config 语音参数。
     * @param reconnectTtsMeetingId 续接时携带已有的 meetingId，透传 `&meetingId=`；为空时按新建会话连接。
     */
    fun start(config: PureTTSStartConfig, reconnectTtsMeetingId: String? = null) {

        // A second start while connecting or active is ignored. IDLE, COMPLETED, ABORTED and
        // CLOSED all allow a fresh start, which is how reconnect reenters after onFailure,
        // onClosed or resetDeadLink set IDLE.
        if (state == State.CONNECTING || state == State.SYNTHESIZING || state == State.DRAINING) {
            LogUtils.w(TAG, logPrefix() + " start skipped")
            return
        }
        // The related function must name the business the text belongs to, not the pure TTS
        // function this socket connects as in buildUrl; the same rule is enforced per text in
        // sendText.
        if (config.relatedBusinessFunction == BusinessFunction.PURE_TTS_BUSINESS_FUNCTION.value) {
            notifyError(
                PureTTSError(
                    ERR_PARAM_INVALID,
                    "",
                    "relatedBusinessFunction must not be ${config.relatedBusinessFunction}",
                    OP_AUTH
                )
            )
            return
        }
        // Clears timers left from a previous session. When start is reached from the reconnect
        // runnable, reconnectRunnable was already nulled by that runnable, so cancelAutoReconnect
        // removes nothing.
        handler.removeCallbacks(authTimeoutRunnable)
        handler.removeCallbacks(heartbeatRunnable)
        handler.removeCallbacks(silentWatchRunnable)

        autoReconnectEnabled = isReconnect
        reconnectAttempt = 0
        cancelAutoReconnect()

        // Resets all per-session counters and flags so the watchdog and the callbacks start
        // counting from the new socket.
        pendingTexts.clear()
        this.config = config
        this.ttsMeetingId = reconnectTtsMeetingId

        nextSentenceIndex = 1L

        acceptedTextCount = 0
        completedAudioCount = 0
        currentAudioResponseId = null
        audioSegmentIndex = 0L
        isClosedByClient = false
        isAbortRequested = false
        lastTtsRxAtMs = 0L

        // Set before connecting, so sendText refuses texts and a repeated start is skipped until
        // auth succeeds.
        state = State.CONNECTING
        // Registers the playback listener again on the TTSManager from getInstance each time a
        // session starts.
        initTtsCallback()

        val url = buildUrl(reconnectTtsMeetingId)
        LogUtils.i(TAG, logPrefix() + " start connect url=$url relatedBusinessFunction=${config.relatedBusinessFunction}")
        // Assigned at once so that the first listener callback for this socket passes
        // isCurrentWebSocket; OkHttp connects asynchronously after newWebSocket returns.
        webSocket = wsClient.newWebSocket(Request.Builder().url(url).build(), this)
    }

    /**
     * Does nothing if start was never called. It resumes the previous meeting only when
     * isReconnect is true and a meeting id exists; otherwise it starts a new session with the same
     * config. Like any start, it is skipped while CONNECTING, SYNTHESIZING or DRAINING.
     */
    fun reconnect(){
        val lastConfig = config?:return
        val meetingId = ttsMeetingId
        LogUtils.i(TAG, logPrefix() + " reconnect hasTtsMeetingId=${!TextUtils.isEmpty(meetingId)} isReconnect=$isReconnect")
        // 承载隧道短断重连：透传上次 meetingId 尝试续接同一 TTS 会话
        if(!TextUtils.isEmpty(meetingId) && isReconnect){
            start(lastConfig, meetingId)
        }else{
            start(lastConfig, null)
        }
    }

    /**
     * 发送一条 op=9 文本。未指定 sentenceIndex 时使用本地自增序号。
     */
    fun sendText(
        text: String,
        sentenceIndex: Long? = null,
        relatedMeetingId: String? = null,
        asrLanguageId: Int? = null,
        translationLanguageId: Int? = null,
        relatedBusinessFunction: Int? = null
    ): Boolean {
        // Returns true once the text is queued, not when it is sent: the op=9 may wait for the ack
        // of an earlier tracked operation. Refuses texts unless SYNTHESIZING, when blank, when
        // over 2000 chars, or when the related function is the pure TTS one.
        val currentConfig = config ?: return false
        if (state != State.SYNTHESIZING) {
            LogUtils.w(TAG, logPrefix(op = OP_TTS_TEXT) + " send text skipped, state=$state")
            return false
        }
        if (text.isBlank()) {
            LogUtils.w(TAG, logPrefix(op = OP_TTS_TEXT) + " send text skipped, empty text")
            return false
        }
        if (text.length > TTS_TEXT_MAX_LENGTH) {
            LogUtils.w(TAG, logPrefix(op = OP_TTS_TEXT) + " send text skipped, length=${text.length}")
            return false
        }
        val relatedBusinessFunction = relatedBusinessFunction ?: currentConfig.relatedBusinessFunction
        if (relatedBusinessFunction == BusinessFunction.PURE_TTS_BUSINESS_FUNCTION.value) {
            LogUtils.w(TAG, logPrefix(op = OP_TTS_TEXT) + " send text skipped, related function is 8")
            return false
        }

        // Explicit indexes move the local counter forward but never back. Example: next=1; a null
        // index uses 1 and next becomes 2; an index of 5 uses 5 and next becomes 6; a later index
        // of 3 uses 3 and next stays 6.
        val index = sentenceIndex ?: nextSentenceIndex
        if (sentenceIndex == null) {
            nextSentenceIndex += 1
        } else if (sentenceIndex >= nextSentenceIndex) {
            nextSentenceIndex = sentenceIndex + 1
        }

        pendingTexts.offer(
            PureTTSTextRequest(
                sentenceIndex = index,
                relatedMeetingId = relatedMeetingId ?: currentConfig.relatedMeetingId,
                ttsText = text,
                asrLanguageId = asrLanguageId ?: currentConfig.asrLanguageId,
                translationLanguageId = translationLanguageId ?: currentConfig.translationLanguageId,
                relatedBusinessFunction = relatedBusinessFunction
            )
        )
        trySendNextText()
        return true
    }

    /** op=3 心跳（SYNTHESIZING/DRAINING/COMPLETED 时可发） */
    fun sendHeartbeat(): Boolean {
        // Sent untracked, so it can go out while an op=9 still waits for its ack; its own ack does
        // not free the slot held by op=9 (see clearPending).
        if (state != State.SYNTHESIZING && state != State.DRAINING && state != State.COMPLETED) {
            return false
        }
        return sendOperation(
            operationType = OP_HEARTBEAT,
            operationBody = null,
            tokenAuthParame = null,
            accessMethod = null,
            trackPending = false
        )
    }

    /**
     * State becomes ABORTED before op=5 is sent because sendOperation accepts ABORTED. The socket
     * is not closed here; the server's close later reaches onClosed, which reports ABORTED.
     * Heartbeat and silent-watch runnables stop at their next run because of the flags set here.
     */
    fun abortAndClose() {
        LogUtils.i(TAG, logPrefix(op = OP_END) + " abort and close")
        isClosedByClient = true
        isAbortRequested = true
        autoReconnectEnabled = false
        cancelAutoReconnect()
        state = State.ABORTED
        pendingTexts.clear()
        interruptTts("pure tts aborted")
        if (webSocket != null) {
            sendOperation(OP_END, null, null, null, trackPending = false)
        }
    }

    /**
     * Drops texts not yet sent and stops local playback but leaves the socket open; texts already
     * accepted by the server may still deliver frames through parseAudioFrame.
     */
    fun stopPlayback(){
        LogUtils.i(TAG, logPrefix() + " stop playback")
        pendingTexts.clear()
        ttsManager.stopPlayback()
    }

    /**
     * 关闭 WebSocket，中断播放并停止自动重连。服务端静默过久时直接 cancel，否则正常 close。
     */
    @Synchronized
    fun stop() {
        // Synchronized with the binary onMessage, so teardown does not interleave with frame
        // parsing. webSocket is nulled before closing, so the socket's own onClosed/onFailure fail
        // the identity check and no CALLBACK_CLOSED follows stop. If the last downlink came 10 s
        // or more ago, the socket is cancelled; otherwise it is closed with code 1000, including
        // when nothing was ever received.
        LogUtils.i(TAG, logPrefix() + " stop websocket")
        isClosedByClient = true
        autoReconnectEnabled = false
        cancelAutoReconnect()
        handler.removeCallbacksAndMessages(null)
        pendingTexts.clear()
        clearPending()
        state = State.CLOSED
        interruptTts("pure tts stop")
        val socket = webSocket
        webSocket = null
        socket ?: return
        try {
            val now = System.currentTimeMillis()
            if (lastTtsRxAtMs > 0L && now - lastTtsRxAtMs >= TTS_SILENT_ABORT_MS) {
                socket.cancel()
            } else {
                socket.close(CLOSE_CODE_NORMAL, "")
            }
        } catch (e: Exception) {
            LogUtils.e(TAG, logPrefix() + " close error", e)
        }
    }

    /**
     * Stops the socket first, so nothing feeds TTSManager after it is destroyed.
     */
    fun destroy() {
        stop()
        ttsManager.destroy()
    }

    fun isWorking(): Boolean {
        return state == State.SYNTHESIZING || state == State.DRAINING
    }

    /**
     * Forwards each playback event as codes 20 to 24 with the current meeting id, or an empty
     * string before op=0 has supplied one.
     */
    private fun initTtsCallback() {
        ttsManager.setCallback(object : TTSManager.TTSCallback {
            override fun onTTSStart() {
                dispatchCallback(
                    CALLBACK_PLAYBACK_START,
                    PureTTSCallbackData(ttsMeetingId = ttsMeetingId ?: "")
                )
            }

            override fun onTTSPlaying() {
                dispatchCallback(
                    CALLBACK_PLAYBACK_PLAYING,
                    PureTTSCallbackData(ttsMeetingId = ttsMeetingId ?: "")
                )
            }

            override fun onTTSComplete() {
                dispatchCallback(
                    CALLBACK_PLAYBACK_COMPLETE,
                    PureTTSCallbackData(ttsMeetingId = ttsMeetingId ?: "")
                )
            }

            override fun onTTSBuffering() {
                dispatchCallback(
                    CALLBACK_PLAYBACK_BUFFERING,
                    PureTTSCallbackData(ttsMeetingId = ttsMeetingId ?: "")
                )
            }

            override fun onTTSError(error: Exception) {
                dispatchCallback(
                    CALLBACK_PLAYBACK_ERROR,
                    PureTTSCallbackData(
                        ttsMeetingId = ttsMeetingId ?: "",
                        msg = error.message ?: ""
                    )
                )
            }
        })
    }

    /**
     * Only logs; the protocol moves forward when the server's op=0 text arrives.
     */
    override fun onOpen(webSocket: WebSocket, response: Response) {
        if (!isCurrentWebSocket(webSocket)) {
            return
        }
        LogUtils.i(TAG, logPrefix() + " websocket opened httpCode=${response.code}")
    }

    /**
     * The receive time is recorded before the reply's code is checked, so error replies also count
     * as downlink, but heartbeat acks do not, so heartbeats cannot hide a silent server. Any
     * exception while parsing or handling, including from the callbacks, becomes ERR_PROTOCOL
     * without closing the socket.
     */
    override fun onMessage(webSocket: WebSocket, text: String) {
        if (!isCurrentWebSocket(webSocket)) {
            LogUtils.w(TAG, logPrefix() + " receive text skipped, stale websocket")
            return
        }
        try {
            LogUtils.i(TAG, "onMessage text:$text")
            val json = JSONObject(text)
            val receiveOperationType = json.optInt("operationType", -1)
            if (receiveOperationType != OP_HEARTBEAT) {
                lastTtsRxAtMs = System.currentTimeMillis()
            }

            handleTextMessage(json)
        } catch (e: Exception) {
            LogUtils.e(TAG, logPrefix() + " handle text error", e)
            notifyError(PureTTSError(ERR_PROTOCOL, "", "message parse error: ${e.message}", null))
        }
    }

    /**
     * Every binary frame refreshes the receive time, even one later dropped as too short.
     */
    @Synchronized
    override fun onMessage(webSocket: WebSocket, bytes: ByteString) {
        if (!isCurrentWebSocket(webSocket)) {
            LogUtils.w(TAG, logPrefix() + " receive binary skipped, stale websocket")
            return
        }
        lastTtsRxAtMs = System.currentTimeMillis()
        val data = bytes.toByteArray()
        LogUtils.i(TAG, logPrefix() + " receive binary size=${data.size}, preview=${toHexPreview(data)}")
        parseAudioFrame(data)
    }

    /**
     * An abnormal close code with reconnect allowed sets IDLE and schedules a reconnect without
     * reporting CALLBACK_CLOSED. Any other close sets ABORTED or CLOSED and reports the code and
     * reason. Timers and the pending slot are cleared in both cases.
     */
    override fun onClosed(webSocket: WebSocket, code: Int, reason: String) {
        if (!isCurrentWebSocket(webSocket)) {
            return
        }
        LogUtils.i(TAG, logPrefix() + " websocket closed code=$code reason=$reason")
        this.webSocket = null
        handler.removeCallbacksAndMessages(null)
        clearPending()
        if (code != CLOSE_CODE_NORMAL && !isClosedByClient && !isAbortRequested && shouldAutoReconnect()) {
            LogUtils.w(TAG, logPrefix() + " abnormal close, schedule reconnect")
            state = State.IDLE
            scheduleAutoReconnect("websocket closed code=$code reason=$reason")
            return
        }
        state = if (isAbortRequested) State.ABORTED else State.CLOSED
        dispatchCallback(
            CALLBACK_CLOSED, PureTTSCallbackData(
                ttsMeetingId = ttsMeetingId ?: "",
                closeCode = code, closeReason = reason
            )
        )
    }

    /**
     * Always ends in IDLE with playback interrupted; then either a reconnect is scheduled for
     * transport-type failures or ERR_LINK_DEAD is reported.
     */
    override fun onFailure(webSocket: WebSocket, t: Throwable, response: Response?) {
        if (!isCurrentWebSocket(webSocket)) {
            return
        }
        LogUtils.e(TAG, logPrefix() + " websocket failure httpCode=${response?.code}", t)
        this.webSocket = null
        handler.removeCallbacksAndMessages(null)
        clearPending()
        state = State.IDLE
        interruptTts("pure tts websocket failure")

        if (shouldAutoReconnect() && isReconnectableFailure(t)) {
            scheduleAutoReconnect("tts websocket failure: ${t.message}")
            return
        }
        notifyError(PureTTSError(ERR_LINK_DEAD, "", t.message ?: "websocket failure", null))
    }

    /** 启用了重连、未被本端关闭或中止且已有 config 时才允许自动重连 */
    private fun shouldAutoReconnect(): Boolean {
        // All five conditions must hold; config is null only before the first start.
        return isReconnect && autoReconnectEnabled && !isClosedByClient && !isAbortRequested && config != null
    }

    /** 只有 WebSocket transport 连接/读写异常的才 reconnect，其他错误直接通知业务层重新处理 */
    private fun isReconnectableFailure(error: Throwable): Boolean {
        // Walks the cause chain, so a RuntimeException wrapping a SocketException counts, since
        // SocketException is an IOException. The message fallback checks only the top-level
        // throwable's text.
        var current: Throwable? = error
        while (current != null) {
            when (current) {
                is IOException -> return true
            }
            current = current.cause
        }
        return error.message?.contains("timeout", ignoreCase = true) == true ||
            error.message?.contains("socket closed", ignoreCase = true) == true
    }

    /**
     * Checks run in order: reconnect not allowed, which reports an error; a reconnect already
     * pending, which does nothing; the attempt cap reached, which reports an error and disables
     * reconnect; otherwise the counter is increased and a delayed reconnect is posted.
     */
    private fun scheduleAutoReconnect(reason: String) {
        if (!shouldAutoReconnect()) {
            autoReconnectEnabled = false
            notifyError(PureTTSError(ERR_LINK_DEAD, "", reason, null))
            return
        }
        if (reconnectRunnable != null) {
            return
        }
        if (reconnectAttempt >= MAX_AUTO_RECONNECT_ATTEMPTS) {
            autoReconnectEnabled = false
            LogUtils.e(
                TAG,
                logPrefix() + " reconnect exhausted $MAX_AUTO_RECONNECT_ATTEMPTS attempts, give up reason=$reason"
            )
            notifyError(
                PureTTSError(
                    ERR_LINK_DEAD,
                    "",
                    "重连已用尽 $MAX_AUTO_RECONNECT_ATTEMPTS 次：$reason",
                    null
                )
            )
            return
        }

        reconnectAttempt += 1
        val delayMs = reconnectDelay(reconnectAttempt)
        LogUtils.w(
            TAG,
            logPrefix() + " schedule reconnect attempt=$reconnectAttempt/$MAX_AUTO_RECONNECT_ATTEMPTS delayMs=$delayMs reason=$reason"
        )
        // The runnable clears its own slot before reconnecting so that a failure of the new
        // connection can schedule another attempt.
        reconnectRunnable = Runnable {
            reconnectRunnable = null
            if (autoReconnectEnabled) {
                reconnect()
            }
        }
        handler.postDelayed(reconnectRunnable!!, delayMs)
    }

    private fun reconnectDelay(attempt: Int): Long {
        // 500 ms shifted left by attempt-1, with the shift capped at 4 and the result at 8000:
        // attempts 1 to 5 wait 500, 1000, 2000, 4000 and 8000 ms.
        return (RECONNECT_DELAY_MS * (1L shl (attempt - 1).coerceAtMost(4)))
            .coerceAtMost(MAX_RECONNECT_DELAY_MS)
    }

    /**
     * Removes a posted reconnect and clears the slot so scheduleAutoReconnect can post again.
     */
    private fun cancelAutoReconnect() {
        reconnectRunnable?.let { handler.removeCallbacks(it) }
        reconnectRunnable = null
    }

    // region 协议 JSON 处理

    private fun handleTextMessage(json: JSONObject) {
        // A reply without "code" counts as success; one without "operationType" reads as -1 and
        // falls to the unknown-operation branch. Any non-200 code goes to handleBusinessError,
        // whatever the op.
        val operationType = json.optInt("operationType", -1)
        val code = json.optInt("code", CODE_SUCCESS)
        val traceId = json.optString("traceId")
        val msg = json.optString("msg")

        if (code != CODE_SUCCESS) {
            handleBusinessError(operationType, code, traceId, msg)
            return
        }

        when (operationType) {
            OP_CONNECT -> handleConnect(json, traceId)
            OP_AUTH -> handleAuthSuccess(traceId)
            OP_TTS_TEXT -> handleTextAccepted(traceId, msg)
            // clearPending(type) frees the slot only if the tracked operation equals this op, so
            // these acks do not release an op=9 or op=1 wait.
            OP_END, OP_HEARTBEAT -> {
                clearPending(operationType)
                LogUtils.i(TAG, logPrefix(traceId, operationType) + " operation ack msg=$msg")
                dispatchCallback(
                    CALLBACK_OPERATION_ACK, PureTTSCallbackData(
                        ttsMeetingId = ttsMeetingId ?: "",
                        traceId = traceId,
                        operationType = operationType,
                        msg = msg
                    )
                )
            }

            else -> LogUtils.w(TAG, logPrefix(traceId, operationType) + " unknown operation")
        }
    }

    /**
     * The op=0 reply's data.meetingId is kept so reconnect can pass it in the URL. An empty id is
     * reported as ERR_PROTOCOL, and then neither auth nor the auth timeout follows.
     */
    private fun handleConnect(json: JSONObject, traceId: String) {
        val data = json.optJSONObject("data")
        val meetingId = data?.optString("meetingId") ?: ""
        if (TextUtils.isEmpty(meetingId)) {
            notifyError(PureTTSError(ERR_PROTOCOL, traceId, "tts meetingId is empty", 0))
            return
        }
        ttsMeetingId = meetingId
        LogUtils.i(TAG, logPrefix(traceId, OP_CONNECT) + " tts meeting created")
        dispatchCallback(
            CALLBACK_TTS_MEETING_CREATED, PureTTSCallbackData(
                ttsMeetingId = meetingId,
                traceId = traceId,
                operationType = OP_CONNECT
            )
        )
        // The timeout is armed before auth is sent, so a lost reply still ends the session.
        // sendAuth gets past the CONNECTING state only because sendOperation always allows
        // OP_AUTH.
        handler.postDelayed(authTimeoutRunnable, AUTH_TIMEOUT_MS)
        sendAuth()
    }

    /**
     * Clears the auth slot before trySendNextText at the end so a queued text can go out. Resets
     * the receive time so the watchdog measures silence from authentication, and resets the
     * reconnect counter after a successful session.
     */
    private fun handleAuthSuccess(traceId: String) {
        handler.removeCallbacks(authTimeoutRunnable)
        clearPending(OP_AUTH)
        state = State.SYNTHESIZING
        reconnectAttempt = 0
        lastTtsRxAtMs = System.currentTimeMillis()
        LogUtils.i(TAG, logPrefix(traceId, OP_AUTH) + " authenticated")
        startHeartbeat()
        startSilentWatch()
        dispatchCallback(
            CALLBACK_AUTHENTICATED, PureTTSCallbackData(
                ttsMeetingId = ttsMeetingId ?: "",
                traceId = traceId,
                operationType = OP_AUTH
            )
        )
        trySendNextText()
    }

    /**
     * Frees the op=9 slot, counts the text toward acceptedTextCount, which the watchdog compares
     * with completedAudioCount, and sends the next queued text.
     */
    private fun handleTextAccepted(traceId: String, msg: String) {
        clearPending(OP_TTS_TEXT)
        acceptedTextCount += 1

        LogUtils.i(TAG, logPrefix(traceId, OP_TTS_TEXT) + " text accepted acceptedTextCount=$acceptedTextCount msg=$msg")
        dispatchCallback(
            CALLBACK_TEXT_ACCEPTED, PureTTSCallbackData(
                ttsMeetingId = ttsMeetingId ?: "",
                traceId = traceId,
                operationType = OP_TTS_TEXT,
                msg = msg,
                acceptedTextCount = acceptedTextCount,
                completedAudioCount = completedAudioCount
            )
        )
        trySendNextText()
    }

    /**
     * Only the failed op's pending slot is freed. Max-duration codes move to DRAINING, which stops
     * new texts and drops the queue while heartbeats and the watchdog keep running for remaining
     * audio. Token, auth-timeout and illegal-request codes set IDLE without closing the socket.
     * Other codes are only reported.
     */
    private fun handleBusinessError(operationType: Int, code: Int, traceId: String, msg: String) {
        clearPending(operationType)
        if (operationType == OP_AUTH) {
            handler.removeCallbacks(authTimeoutRunnable)
        }
        LogUtils.e(TAG, logPrefix(traceId, operationType) + " business error code=$code msg=$msg")

        when (code) {
            ERR_MAX_DURATION, ERR_TTS_MAX_DURATION -> {
                state = State.DRAINING
                pendingTexts.clear()
                dispatchCallback(
                    CALLBACK_DRAINING, PureTTSCallbackData(
                        ttsMeetingId = ttsMeetingId ?: "",
                        traceId = traceId,
                        operationType = operationType,
                        msg = msg,
                        error = PureTTSError(code, traceId, msg, operationType)
                    )
                )
            }

            ERR_TOKEN_INVALID, ERR_AUTH_TIMEOUT, ERR_ILLEGAL_REQUEST -> {
                state = State.IDLE
                notifyError(PureTTSError(code, traceId, msg, operationType))
            }

            else -> notifyError(PureTTSError(code, traceId, msg, operationType))
        }
    }

    /**
     * Only reports; state, socket and timers are left to the caller.
     */
    private fun notifyError(error: PureTTSError) {
        LogUtils.e(TAG, logPrefix(error.traceId, error.operationType) + " notify error=$error")
        dispatchCallback(
            CALLBACK_ERROR,
            PureTTSCallbackData(
                ttsMeetingId = ttsMeetingId ?: "",
                traceId = error.traceId,
                operationType = error.operationType,
                msg = error.msg,
                error = error
            )
        )
    }


    /**
     * Remove-then-post keeps a single heartbeat chain; the first heartbeat goes out on the next
     * main-loop pass, not after 25 s.
     */
    private fun startHeartbeat() {
        handler.removeCallbacks(heartbeatRunnable)
        handler.post(heartbeatRunnable)
    }

    /** 启动静默检测看门狗（每 [SILENT_CHECK_INTERVAL_MS] 检测一次） */
    private fun startSilentWatch() {
        handler.removeCallbacks(silentWatchRunnable)
        handler.postDelayed(silentWatchRunnable, SILENT_CHECK_INTERVAL_MS)
    }

    /**
     * 检测 TTS 服务端是否处于静默状态
     * 满足以下条件即判定死链：
     * 1. 仍有未完成的文本 (acceptedTextCount > completedAudioCount) 或待发送文本
     * 2. 距离上次收到下行已 ≥ [TTS_SILENT_ABORT_MS]
     * 判死后重置链路，并按配置自动重连或上报错误
     */
    private fun checkTtsSilent() {
        // Silence only matters while work is outstanding. Example: accepted=3, completed=2, last
        // downlink at t=0; at a check at t=10.2 s, silentMs is 10200, which is at least 10000, so
        // the link is judged dead. With accepted equal to completed and an empty queue, silence is
        // treated as normal idling. A receive time of 0 means nothing has arrived since start.
        if (state != State.SYNTHESIZING && state != State.DRAINING) {
            return
        }
        if (acceptedTextCount <= completedAudioCount && pendingTexts.isEmpty()) {
            return
        }
        if (lastTtsRxAtMs == 0L) {
            return
        }
        val silentMs = System.currentTimeMillis() - lastTtsRxAtMs
        if (silentMs < TTS_SILENT_ABORT_MS) {
            return
        }

        LogUtils.e(
            TAG, logPrefix() +
                    " tts silent ${silentMs}ms: acceptedTextCount=$acceptedTextCount completedAudioCount=$completedAudioCount pendingTexts=${pendingTexts.size}"
                    + ", no business frame since then, link dead"
        )
        // 链路判死：释放 socket + pending；允许自动重连时走 scheduleAutoReconnect，否则上报错误
        resetDeadLink("tts 服务端静默 ${silentMs}ms")
        // resetDeadLink does not set isClosedByClient, so a reconnect may follow if reconnect is
        // enabled; otherwise the business layer gets ERR_LINK_DEAD and the state stays IDLE.
        if (shouldAutoReconnect()) {
            scheduleAutoReconnect("服务端静默 ${silentMs}ms：已接受 $acceptedTextCount 句无任何下行")
        } else {
            notifyError(PureTTSError(ERR_LINK_DEAD, "", "tts 服务端静默 ${silentMs}ms", null))
        }
    }

    /**
     * 释放已判死的本轮 WS 会话
     */
    private fun resetDeadLink(reason: String) {
        // The socket is detached first so its later onClosed/onFailure are ignored as stale, then
        // it is cancelled instead of closed because the peer is not answering.
        val socket = webSocket
        webSocket = null
        handler.removeCallbacksAndMessages(null)
        clearPending()
        // idle 态：本轮 WS 已死，供下次 start（或断线重连）重连；
        state = State.IDLE
        try {
            socket?.cancel()
        } catch (e: Exception) {
            LogUtils.w(TAG, logPrefix() + " cancel dead link error: ${e.message}")
        }
        // 重置计时，防看门狗紧接着再判一次
        lastTtsRxAtMs = System.currentTimeMillis()
        LogUtils.w(TAG, logPrefix() + " dead link reset: $reason")
    }

    // endregion

    // region 发送控制帧与音频帧

    private fun trySendNextText() {
        // Keeps one op=9 in flight: returns while another tracked operation waits for its ack or
        // when not SYNTHESIZING. A failed send puts the request back at the head, where it waits
        // for the next ack, auth success or sendText call to try again.
        if (state != State.SYNTHESIZING || pendingOperationType != null) {
            return
        }
        val request = pendingTexts.poll() ?: return
        val body = JSONObject().apply {
            put("sentenceIndex", request.sentenceIndex)
            put("meetingId", request.relatedMeetingId)
            put("ttsText", request.ttsText)
            put("asrLanguageId", request.asrLanguageId)
            put("translationLanguageId", request.translationLanguageId)
            put("businessFunction", request.relatedBusinessFunction)
        }

        if (!sendOperation(OP_TTS_TEXT, body, null, null, trackPending = true)) {
            pendingTexts.offerFirst(request)
        }
    }

    /**
     * Output audio settings go in operationBody, with the encode protocol added only for Opus,
     * while token parameters and accessMethod go at the JSON root. The send is tracked, so texts
     * wait for the auth reply.
     */
    private fun sendAuth(): Boolean {
        val currentConfig = config ?: return false
        val output = currentConfig.outputConfig
        val operationBody = JSONObject().apply {
            put("businessFunction", currentConfig.relatedBusinessFunction)
            put("outAudioType", output.outAudioType)
            if (output.outAudioType == AUDIO_TYPE_OPUS) {
                put("outAudioEncodProtocol", output.outAudioEncodeProtocol)
            }
            put("outAudioFrameSize", output.outAudioFrameSize)
            put("outAudioFormat", JSONObject().apply {
                put("sampleRate", output.sampleRate)
                put("sampleSizeInBits", output.sampleSizeInBits)
                put("channels", output.channels)
                put("bigEndian", output.bigEndian)

            })
        }
        LogUtils.i(TAG, logPrefix(op = OP_AUTH) + " send auth relatedBusinessFunction=${currentConfig.relatedBusinessFunction} outAudioType=${output.outAudioType}")

        return sendOperation(
            operationType = OP_AUTH,
            operationBody = operationBody,
            tokenAuthParame = currentConfig.authConfig.toJson(),
            accessMethod = currentConfig.accessMethod,
            trackPending = true
        )
    }

    /**
     * OP_AUTH is allowed in any state; other ops need SYNTHESIZING, DRAINING, COMPLETED or
     * ABORTED, the last so abortAndClose can send op=5. A tracked op is refused while another
     * tracked op waits. The slot is taken only when OkHttp accepted the message; false means it
     * was not queued. Logs go through maskSensitive.
     */
    private fun sendOperation(
        operationType: Int,
        operationBody: JSONObject?,
        tokenAuthParame: JSONObject?,
        accessMethod: Int?,
        trackPending: Boolean = true
    ): Boolean {
        if (operationType != OP_AUTH && state != State.SYNTHESIZING && state != State.DRAINING && state != State.COMPLETED && state != State.ABORTED) {
            LogUtils.w(TAG, logPrefix(op = operationType) + " send operation skipped, state=$state")
            return false
        }
        if (trackPending && pendingOperationType != null) {
            LogUtils.w(TAG, logPrefix(op = operationType) + " operation pending=$pendingOperationType, skip")
            return false
        }

        val root = JSONObject().apply {
            put("operationType", operationType)
            put("clientTimestamp", System.currentTimeMillis())
            accessMethod?.let { put("accessMethod", it) }
            tokenAuthParame?.let { put("tokenAuthParame", it) }
            operationBody?.let { put("operationBody", it) }
        }

        val sent = webSocket?.send(root.toString()) ?: false
        if (sent) {
            if (trackPending) {
                pendingOperationType = operationType
            }
            LogUtils.i(TAG, logPrefix(op = operationType) + " send operation=${maskSensitive(root)}")
        } else {
            LogUtils.e(TAG, logPrefix(op = operationType) + " send operation failed")
        }
        return sent
    }

    // endregion

    // region 音频帧处理与验证

    /** 解析二进制音频帧：1 字节类型 + 8 字节时间戳 + 音频负载 */
    private fun parseAudioFrame(data: ByteArray) {
        // The timestamp is read big-endian from bytes 1 to 8. Example: 02 00 00 00 00 00 00 01 f4
        // followed by the payload gives type 2 and timestamp 500; a frame of exactly 9 bytes has
        // an empty payload.
        if (data.size < TTS_HEADER_SIZE) {
            LogUtils.w(TAG, logPrefix() + " receive binary skipped, size=${data.size}")
            return
        }
        val type = data[0].toInt() and 0xFF
        var timeStamp = 0L
        for (i in 1..8) {
            timeStamp = (timeStamp shl 8) or (data[i].toLong() and 0xFF)
        }
        val audio = if (data.size > TTS_HEADER_SIZE) data.copyOfRange(TTS_HEADER_SIZE, data.size) else ByteArray(0)
        LogUtils.i(
            TAG,
            logPrefix() + " receive audio frame type=${audioFrameTypeName(type)}, rawSize=${data.size}, payloadSize=${audio.size}, timestamp=$timeStamp, payloadPreview=${toHexPreview(audio)}"
        )
        when (type) {
            // Each start frame opens a new segment, e.g. meeting "m1" on its second segment gets
            // "m1#2". For Opus, the previous decoder is released and a new one is built from
            // config, falling back to 16000 Hz mono, and leftover bytes are discarded.
            TYPE_START -> {

                // 每个起始帧看作一段新的音频
                audioSegmentIndex += 1
                currentAudioResponseId = "${ttsMeetingId ?: ""}#$audioSegmentIndex"
                LogUtils.i(
                    TAG,
                    logPrefix() + " receive TYPE_START timestamp=$timeStamp responseId=$currentAudioResponseId"
                )

                config?.outputConfig?.let {
                    if (it.outAudioType == AUDIO_TYPE_OPUS) {
                        releaseOpusDecode()
                        decoder = opusUtils.createDecoder(
                            config?.outputConfig?.sampleRate ?: 16000,
                            config?.outputConfig?.channels ?: 1
                        )
                        pendingOpusBytes = ByteArray(0)
                    }
                }
                ttsManager.startTTS(currentAudioResponseId)
                dispatchAudioCallback(CALLBACK_TTS_START, type, timeStamp, audio.size)
            }

            // Opus payloads go through opusHandle; any other audio type, or a missing config,
            // sends the raw bytes to TTSManager. The callback fires even for an empty payload,
            // with size 0.
            TYPE_AUDIO -> {
                if (audio.isNotEmpty()) {
                    config?.outputConfig?.let {
                        if (it.outAudioType == AUDIO_TYPE_OPUS) {
                            opusHandle(audio)
                        } else {
                            ttsManager.receiveAudioData(audio)
                        }

                    } ?: run {
                        ttsManager.receiveAudioData(audio)
                    }
                } else {
                    LogUtils.w(TAG, logPrefix() + " receive TYPE_AUDIO with empty payload")
                }
                dispatchAudioCallback(CALLBACK_TTS_PLAYING, type, timeStamp, audio.size)
            };

            // Complete and cancel are handled the same apart from the log. The trailing payload is
            // played, the Opus tail is flushed before the decoder is released (decodeOpusPacket
            // needs a live handle), the segment is counted for the watchdog, and endTTS gets the
            // same id that startTTS received.
            TYPE_COMPLETE, TYPE_CANCEL -> {
                if (type == TYPE_CANCEL) {
                    LogUtils.w(TAG,"parseAudioFrame TYPE_CANCEL")
                }
                if(audio.isNotEmpty()) {
                    config?.outputConfig?.let {
                        if (it.outAudioType == AUDIO_TYPE_OPUS) {
                            opusHandle(audio)
                        } else {
                            ttsManager.receiveAudioData(audio)
                        }

                    } ?: run {
                        ttsManager.receiveAudioData(audio)
                    }
                }
                config?.outputConfig?.let {
                    if (it.outAudioType == AUDIO_TYPE_OPUS) {
                        flushPendingOpusTail()
                        releaseOpusDecode()
                    }
                }
                // 单句音频结束：计数并通知 TTSManager
                completedAudioCount += 1
                LogUtils.i(
                    TAG,
                    logPrefix() + " receive TYPE_COMPLETE completedAudioCount=$completedAudioCount"
                )
                ttsManager.endTTS(currentAudioResponseId)
                dispatchAudioCallback(CALLBACK_TTS_COMPLETE_FRAME, type, timeStamp, audio.size)
            }

            else -> LogUtils.w(
                TAG,
                logPrefix() + " unknown audio frame type=$type size=${data.size}"
            )
        }
    }

    /**
     * Protocols 3 and 4 reassemble fixed-size frames across payloads; any other value, including a
     * missing config, decodes each payload as one packet.
     */
    private fun opusHandle(audio: ByteArray) {
        val outputConfig = config?.outputConfig
        LogUtils.i(
            TAG,
            logPrefix() + " opus handle payloadSize=${audio.size}, protocol=${outputConfig?.outAudioEncodeProtocol}, decoder=$decoder"
        )
        when (outputConfig?.outAudioEncodeProtocol) {
            OPUS_ENCODE_MULTI_40B -> {
                bufferAndDecodeOpusFrames(audio, OPUS_40B_FRAME_BYTES)
            }

            OPUS_ENCODE_MULTI_80B -> {
                bufferAndDecodeOpusFrames(audio, OPUS_80B_FRAME_BYTES)
            }

            else -> {
                decodeOpusPacket(audio)
            }
        }
    }

    /**
     * Example with 40-byte frames: 10 leftover bytes plus a 95-byte payload make 105, which
     * decodes two 40-byte frames and keeps 25 bytes for the next payload or the tail flush.
     */
    private fun bufferAndDecodeOpusFrames(audio: ByteArray, frameBytes: Int) {
        if (audio.isEmpty()) {
            return
        }
        pendingOpusBytes = if (pendingOpusBytes.isNotEmpty()) pendingOpusBytes + audio else audio
        LogUtils.i(TAG, logPrefix() + " opus buffer frameBytes=$frameBytes, pendingSize=${pendingOpusBytes.size}")
        while (pendingOpusBytes.size >= frameBytes) {
            val frame = pendingOpusBytes.copyOfRange(0, frameBytes)
            pendingOpusBytes = pendingOpusBytes.copyOfRange(frameBytes, pendingOpusBytes.size)
            LogUtils.i(TAG, logPrefix() + " opus decode frameSize=${frame.size}, remain=${pendingOpusBytes.size}")
            decodeOpusPacket(frame)
        }
    }

    /**
     * Decodes the leftover shorter-than-frame bytes as one final packet at segment end, then
     * empties the buffer.
     */
    private fun flushPendingOpusTail() {
        if (pendingOpusBytes.isEmpty()) {
            return
        }
        LogUtils.w(TAG, logPrefix() + " opus tail flush size=${pendingOpusBytes.size}")
        decodeOpusPacket(pendingOpusBytes)
        pendingOpusBytes = ByteArray(0)
    }

    /**
     * The output buffer holds 20 ms of samples across channels: 16000 Hz mono gives 320 shorts and
     * 48000 Hz stereo gives 1920. coerceAtLeast(1) keeps the array non-empty for zero config
     * values. Only a positive result is copied to an exact-length array and played; other results
     * are logged and dropped.
     */
    private fun decodeOpusPacket(bytes: ByteArray) {
        LogUtils.i(TAG,"decodeOpusPacket bytes ${bytes.size}")
        if (decoder == 0L) {
            LogUtils.w(TAG, logPrefix() + " opus decoder not ready, skip packet size=${bytes.size}")
            return
        }
        val sampleRate = config?.outputConfig?.sampleRate ?: 16000
        val channels = config?.outputConfig?.channels ?: 1
        val samplePerFrame = (sampleRate * channels * 20 / 1000).coerceAtLeast(1)
        val decodeBuffer = ShortArray(samplePerFrame)
        val size = opusUtils.decode(decoder, bytes, decodeBuffer)
        LogUtils.i(TAG, logPrefix() + " opus decode result=$size, packetSize=${bytes.size}, samplesPerFrame=$samplePerFrame")
        if (size > 0) {
            val decoded = ShortArray(size)
            decodeBuffer.copyInto(decoded, 0, 0, size)
            opusDecode(decoded)
        } else {
            LogUtils.w(TAG, logPrefix() + " opus decode empty packetSize=${bytes.size} result=$size")
        }
    }

    /**
     * Attaches the current counters so the business layer can compare accepted texts with finished
     * segments on each frame.
     */
    private fun dispatchAudioCallback(code: Int, type: Int, timeStamp: Long, payloadSize: Int) {
        dispatchCallback(
            code, PureTTSCallbackData(
                ttsMeetingId = ttsMeetingId ?: "",
                audioFrameType = type,
                audioTimestamp = timeStamp,
                audioPayloadSize = payloadSize,
                acceptedTextCount = acceptedTextCount,
                completedAudioCount = completedAudioCount
            )
        )
    }

    /**
     * Runs the listener synchronously on the caller's thread: OkHttp's thread for socket events,
     * the main thread for runnables, and whatever thread TTSManager uses for playback events.
     */
    private fun dispatchCallback(code: Int, data: PureTTSCallbackData) {
        callback?.callback(code, data)
    }

    // endregion

    // region 工具方法

    override fun opusDecode(formatShortArray: ShortArray) {
        // Called from decodeOpusPacket with decoded samples; they are turned into bytes through
        // Uilts and passed to TTSManager, and an empty result is skipped.
        super.opusDecode(formatShortArray)
        val pcmBytes = Uilts.shortArrayToByteArray(formatShortArray)
        LogUtils.i(TAG, logPrefix() + " opus pcm decoded samples=${formatShortArray.size}, pcmBytes=${pcmBytes.size}")
        if(pcmBytes.isEmpty()){
            LogUtils.w(TAG, logPrefix() + " opus pcm decoded empty")
            return
        }
        ttsManager.receiveAudioData(pcmBytes)
    }

    /**
     * Safe to call repeatedly: only a non-zero handle is destroyed, and the field is zeroed so
     * later packets are skipped until the next TTS start.
     */
    private fun releaseOpusDecode() {
        if (decoder != 0L) {
            LogUtils.d(TAG,"destroyDecoder")
            opusUtils.destroyDecoder(decoder)
        }
        decoder = 0L
    }

    /**
     * The host comes from SwitchHostMgr and the query fixes the pure TTS function, apiVersion 2
     * and decryptType 1, with a fresh clientTimestamp on each call. A resumed meeting id is
     * form-encoded, so "ab c" becomes "ab+c".
     */
    private fun buildUrl(reconnectTtsMeetingId : String?): String {
        // 断线重连时透传 meetingId
        val url = StringBuilder()
            .append(SwitchHostMgr.getAiASRHost())
            .append("machine/websocket/speechIdentify?")
            .append("businessFunction=")
            .append(BusinessFunction.PURE_TTS_BUSINESS_FUNCTION.value)
            .append("&apiVersion=").append(2)
            .append("&decryptType=").append(1)
            .append("&clientTimestamp=").append(System.currentTimeMillis())
        if (!TextUtils.isEmpty(reconnectTtsMeetingId)) {
            url.append("&meetingId=").append(urlEncode(reconnectTtsMeetingId ?: ""))
        }
        return url.toString()
    }

    private fun urlEncode(value: String): String {
        return URLEncoder.encode(value, "UTF-8")
    }

    /**
     * With no argument the slot is cleared unconditionally; with an op it is cleared only when
     * that op is the one waiting. Example: with op=9 pending, a heartbeat ack calls
     * clearPending(3) and op=9 stays pending.
     */
    private fun clearPending(operationType: Int? = null) {
        if (operationType == null || pendingOperationType == operationType) {
            pendingOperationType = null
        }
    }

    private fun interruptTts(reason: String) {
        ttsManager.interruptPlayback(reason)
    }

    /**
     * Identity comparison, so a newer socket with the same settings still counts as a different
     * socket.
     */
    private fun isCurrentWebSocket(socket: WebSocket): Boolean {
        return webSocket === socket
    }

    private fun logPrefix(traceId: String? = null, op: Int? = null): String {
        return "function=${BusinessFunction.PURE_TTS_BUSINESS_FUNCTION.value}, asrFunction=${config?.relatedBusinessFunction ?: ""}, ttsMeetingId=${ttsMeetingId ?: ""}, traceId=${traceId ?: ""}, op=${op ?: ""}, state=$state"
    }

    /**
     * Masks a copy made by reparsing the JSON text, so the original object is unchanged; only
     * tokenAuthParame.token is masked. If parsing fails, only the operation type is logged.
     */
    private fun maskSensitive(params: JSONObject): String {
        return try {
            val copy = JSONObject(params.toString())
            copy.optJSONObject("tokenAuthParame")?.let { token ->
                val value = token.optString("token")
                if (value.isNotEmpty()) {
                    token.put("token", maskToken(value))
                }
            }
            copy.toString()
        } catch (e: Exception) {
            LogUtils.e(TAG, logPrefix() + " mask params error", e)
            "{operationType=${params.optInt("operationType", -1)}}"
        }
    }

    /**
     * Tokens of 12 chars or fewer become "***"; longer ones keep 6 leading and 4 trailing chars,
     * e.g. "abcdefghijklmnopqrst" becomes "abcdef***qrst".
     */
    private fun maskToken(token: String): String {
        if (token.length <= 12) {
            return "***"
        }
        return "${token.take(6)}***${token.takeLast(4)}"
    }

    private fun audioFrameTypeName(type: Int): String {
        return when (type) {
            TYPE_START -> "TYPE_START($type)"
            TYPE_AUDIO -> "TYPE_AUDIO($type)"
            TYPE_COMPLETE -> "TYPE_COMPLETE($type)"
            TYPE_CANCEL -> "TYPE_CANCEL($type)"
            else -> "UNKNOWN($type)"
        }
    }

    /**
     * Lowercase hex of the first 24 bytes with "..." appended when longer, e.g. bytes 0x02, 0xFF
     * give "02ff".
     */
    private fun toHexPreview(bytes: ByteArray, maxBytes: Int = 24): String {
        if (bytes.isEmpty()) {
            return ""
        }
        val hex = bytes.take(maxBytes).joinToString(separator = "") {
            "%02x".format(it.toInt() and 0xFF)
        }
        return if (bytes.size > maxBytes) {
            "$hex..."
        } else {
            hex
        }
    }

    // endregion
}
