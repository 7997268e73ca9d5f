/*
 * Runs one bilingual speech recognition and translation session over an OkHttp WebSocket. start
 * builds the URL and opens the socket; the server's op=0 message supplies a meetingId, the class
 * answers with an op=1 auth frame, and control frames and binary audio flow only after the op=1
 * success. Audio goes straight to the socket, or, for inStreamProtocol 4 and 6, through a
 * byte-capped FIFO and a two-state machine that keeps start, audio and end frames paired,
 * injecting synthetic start or end frames where needed. Incoming JSON is dispatched by
 * operationType into acknowledgements, errors and op=7 results, all reported through one
 * BaseCallback. Main-looper timers drive auth timeout, heartbeat, pending timeout, diagnostics and
 * backoff reconnects, while socket events arrive on OkHttp's thread, so audio state sits behind
 * audioSendLock and receive statistics behind rxStatsLock.
 */
package com.tormeria.module.ai.port

import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import com.tormeria.common.base.BaseCallback
import com.tormeria.common.log.LogUtils
import com.tormeria.common.network.host.EvnMgr
import com.tormeria.common.storage.CacheManager
import com.tormeria.common.storage.DeviceDao
import com.tormeria.common.storage.UserDao
import com.tormeria.commponent.module.ai.roam.SwitchHostMgr
import com.tormeria.module.ai.bean.ASRState
import com.tormeria.module.ai.bean.AuthConfig
import com.tormeria.module.ai.bean.BilingualResult
import com.tormeria.module.ai.bean.BusinessFunction
import com.tormeria.module.ai.bean.SpeechIdentifyCallbackData
import com.tormeria.module.ai.bean.SpeechIdentifyError
import com.tormeria.module.ai.bean.StartConfig
import com.tormeria.module.ai.bean.SwitchLanguageFieldMode
import com.tormeria.module.ai.utils.VadRawInputAudioFrameCodec
import com.tormeria.module.ai.utils.VadSingleLaneInputAudioFrameCodec
import java.io.IOException
import java.net.URLEncoder
import java.util.concurrent.TimeUnit
import kotlin.jvm.JvmStatic
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import okio.ByteString.Companion.toByteString
import org.json.JSONObject

/**
 * 双语翻译 WebSocket 协议实现。
 *
 * 说明
 * - 1. 除“发送 op=1 鉴权请求”外，其他控制帧都要求当前状态已经是“已鉴权”。
 * - 2. 内部已自动补齐 decryptType=1、clientTimestamp、accessMethod 等固定协议参数。
 */
class SpeechIdentifyBilingualPort(
    private val businessFunction: BusinessFunction,
    client: OkHttpClient,
    private val isReconnect: Boolean
) : WebSocketListener() {

    /**
     * Callback codes are the first argument dispatchCallback hands to BaseCallback.callback, and
     * callbackName turns them into log labels; the OP_* values below are written into and read
     * from the JSON operationType field.
     */
    companion object {
        const val CALLBACK_MEETING_CREATED = 0
        const val CALLBACK_AUTHENTICATED = 1
        const val CALLBACK_OPERATION_ACK = 2
        const val CALLBACK_RESULT = 3
        const val CALLBACK_RECONNECTING = 4
        const val CALLBACK_RECONNECTED = 5
        const val CALLBACK_CLOSED = -2
        const val CALLBACK_ERROR = -1
        const val CALLBACK_NEAR_RESULT = 1
        const val CALLBACK_FAR_RESULT = 2

        const val CALLBACK_TTS_START = 10
        const val CALLBACK_TTS_CLOSED = 11
        const val CALLBACK_TTS_ERROR = 12
        const val CALLBACK_TTS_PLAYING = 13

        // 这里统一定义当前客户端会用到的 op，避免散落的魔法数字。
        const val OP_CONNECT = 0
        /**
         * OP_AUTH is the only operation sendOperation lets through before the state reaches
         * AUTHENTICATED; every other control frame is refused until then.
         */
        const val OP_AUTH = 1
        const val OP_START = 2
        const val OP_HEARTBEAT = 3
        const val OP_PAUSE = 4
        const val OP_END = 5
        const val OP_SWITCH_LANGUAGE = 6
        const val OP_RESULT = 7
        const val OP_TTS_SWITCH = 8

        /**
         * Type 1 is also the VAD frame type byte for plain audio: vadTypeName and isControlFrame
         * treat it as audio, so under the VAD protocols any other leading byte counts as a control
         * frame.
         */
        const val AUDIO_TYPE_PCM = 1
        const val AUDIO_TYPE_OPUS = 5

        /**
         * DATA_TYPE_BILINGUAL is the only data.dataType handleResult turns into a result;
         * onMessage compares against the same value 4 to stamp lastAsrMsgAtMs.
         */
        const val DATA_TYPE_CONNECT = 0
        const val DATA_TYPE_BILINGUAL = 4

        const val TTS_HEADER_SIZE = 9

        // Token 登录鉴权固定参数值为 1。
        const val ACCESS_METHOD_TOKEN = 1

        /**
         * Any server code other than CODE_SUCCESS goes to handleBusinessError, which drops to IDLE
         * for token-invalid, auth-timeout, max-duration and pause-max-duration and to ARREARS for
         * arrears. ERR_PROTOCOL and ERR_LINK_DEAD are produced locally, for unreadable messages
         * and dead links.
         */
        const val CODE_SUCCESS = 200
        const val ERR_TOKEN_INVALID = 100009
        const val ERR_ARREARS = 100012
        const val ERR_TRANSLATE = 100019
        const val ERR_MAX_DURATION = 100021
        const val ERR_AUTH_TIMEOUT = 100016
        const val PARAMS_ERR = 100003
        const val PAUSE_MAX_DURATION = 100024
        const val ERR_PROTOCOL = -1001
        const val ERR_LINK_DEAD = -1000

        /**
         * Timer values: the first heartbeat goes out at auth and then every 25 s, auth must finish
         * within 30 s of the op=0 message, an unacknowledged tracked operation is released after 5
         * s, and diagnostics print every 5 s.
         */
        private const val HEARTBEAT_INTERVAL_MS = 25_000L
        private const val AUTH_TIMEOUT_MS = 30_000L
        private const val PENDING_OP_TIMEOUT_MS = 5_000L
        /**
         * reconnectDelay doubles the 500 ms base per attempt up to the 8 s cap, and
         * scheduleAutoReconnect gives up once 5 attempts have been scheduled in one outage.
         */
        private const val RECONNECT_DELAY_MS = 500L
        private const val AUDIO_INPUT_STALL_WARN_MS = 2_000L
        private const val MAX_RECONNECT_DELAY_MS = 8_000L
        private const val MAX_AUTO_RECONNECT_ATTEMPTS = 5
        /**
         * Transport-level ping handled by OkHttp itself, separate from the application heartbeat
         * op=3.
         */
        private const val WS_PING_INTERVAL_MS = 20_000L
        /**
         * An upstream audio log line covers at most 1000 ms or 25 frames, whichever limit is
         * reached first.
         */
        private const val AUDIO_TX_LOG_WINDOW_MS = 1000L
        private const val AUDIO_TX_LOG_WINDOW_FRAMES = 25
        /**
         * Used both as the code stop closes with and as the onClosed code that is treated as
         * final, suppressing auto reconnect.
         */
        private const val CLOSE_CODE_NORMAL = 1000
        private const val DIAGNOSTIC_INTERVAL_MS = 5_000L
        /** 超过该时长未收到识别结果，WARN 报警（连接保持）。 */
        private const val SERVER_SILENT_WARN_MS = 5_000L
        /** 收尾关闭时，超过该时长未收到任何下行报文则强制释放连接。 */
        private const val SERVER_SILENT_ABORT_MS = 10_000L
        /**
         * Percentage of ringCapacityBytes: at a 160000-byte capacity the one-shot backlog warning
         * fires once the queue would exceed 128000 bytes.
         */
        private const val RING_WARN_RATIO = 80

        /**
         * VAD 单路流 stream id 的缺省值，缓存的开始帧无法解析出 stream id 时使用。
         */
        private const val VAD_DEFAULT_STREAM_ID: Short = 11

        /**
         * VAD 帧环形缓存下限字节数，以及按音频格式换算的缓存时长。
         */
        private const val VAD_RING_MIN_BYTES = 65536
        private const val VAD_RING_CAPACITY_MS = 5000
        /**
         * 便捷构造公开 Companion，供 Java 直接走最外层静态入口。
         */
        @JvmStatic
        fun buildDeviceAuthConfig(ruleContentType: Int): AuthConfig {
            // With no stored device the MAC is empty, so the cache key is just the prefix, and
            // productId and deviceCode fall back to 0 and an empty string.
            val device = DeviceDao.getLastDevice()
            val mac = device?.mac.orEmpty()
            val deviceSn = CacheManager.getString("device_sn_$mac")
            // Only in the test environment is a missing or empty serial replaced by a fixed value;
            // elsewhere the cached value, null included, goes into the config unchanged.
            val debugDeviceSn = if (EvnMgr.isTest() && deviceSn.isNullOrEmpty()) {
                "26052003536382"
            } else {
                deviceSn
            }
            // The token is read from UserDao once, when the config is built; sendAuth later
            // serializes this config through toJson into tokenAuthParame.
            return AuthConfig(
                token = UserDao.getToken(),
                channelId = 0,
                productId = device?.productId ?: 0,
                clientType = 2,
                modelType = 2,
                ruleContentType = ruleContentType,
                deviceCode = device?.code.orEmpty(),
                deviceSnCode = debugDeviceSn,
            )
        }
    }

    private val TAG = "SpeechIdentifyBilingualPort"
    /**
     * Every timer is posted to this handler, so they all run on the main thread; stop, onClosed
     * and onFailure remove them together with removeCallbacksAndMessages(null).
     */
    private val handler = Handler(Looper.getMainLooper())
    /**
     * The derived client keeps the caller's settings but adds a 20 s ping; when a pong is missed
     * OkHttp fails the socket, which arrives as onFailure and, with its IOException, qualifies for
     * auto reconnect.
     */
    private val wsClient = client.newBuilder()
        .pingInterval(WS_PING_INTERVAL_MS, TimeUnit.MILLISECONDS)
        .build()

    /**
     * Written from OkHttp's listener thread and main-thread timers and read from the audio
     * caller's thread, hence volatile; only setState changes it.
     */
    @Volatile
    var state: ASRState = ASRState.IDLE
        private set
    /** 当前生效源语种 */
    private var currentFromLanguageId: Int = 0
    /** 当前生效目标语种 */
    private var currentToLanguageId: Int = 0
    /**
     * Last frame that passed the checks in sendAudio; only its size is used, appended to the
     * business error log when the server code is 100022.
     */
    private var errTempAudio = byteArrayOf()
    /**
     * The live socket: start replaces it, and stop, onClosed and onFailure null it. Listener
     * callbacks are compared against it by identity, so events from a replaced socket are dropped.
     */
    @Volatile
    private var webSocket: WebSocket? = null
    /**
     * Set from the reconnect argument in start and from the op=0 message in handleConnect;
     * reconnect passes it back in the URL to resume the same meeting.
     */
    @Volatile
    var meetingId: String? = null
        private set
    /**
     * Null means events are dropped silently; see dispatchCallback for which thread the callback
     * runs on.
     */
    private var callback: BaseCallback<SpeechIdentifyCallbackData>? = null

    /**
     * Kept from the last start so reconnect can reuse it; it also selects the VAD protocol, the
     * ring capacity and the byte-to-millisecond conversion, all of which fall back when it is
     * null.
     */
    private var startConfig: StartConfig? = null
    /**
     * Single-slot barrier: while it holds an operation type, sendOperation refuses every other
     * tracked operation. It is cleared by the matching ack or error, by clearPending(null), by
     * start, or by pendingClearRunnable after 5 s.
     */
    @Volatile
    private var pendingOperationType: Int? = null
    /**
     * Set only by sendEndAndClose and cleared by start; while true, audio is dropped, the VAD pump
     * writes nothing, heartbeat and diagnostic loops stop rescheduling, and auto reconnect is
     * refused.
     */
    private var isClosedByClient = false
    /**
     * Counts reconnects scheduled in the current outage; a successful auth, stop, a final close or
     * a fresh start sets it back to 0.
     */
    private var reconnectAttempt = 0
    /**
     * autoReconnectEnabled is seeded from isReconnect on each fresh start and cleared when
     * reconnecting is abandoned; reconnecting is true from scheduling until the next successful
     * auth, and makes start keep queued audio and counters.
     */
    @Volatile
    private var autoReconnectEnabled = false
    @Volatile
    private var reconnecting = false
    /**
     * Non-null while a backoff reconnect is posted, so scheduleAutoReconnect never posts a second
     * one for the same outage.
     */
    private var reconnectRunnable: Runnable? = null

    /**
     * Guards the tx counters, the VAD queue and its byte total, segment and window fields and
     * lastVadStartFrame; the tx/VAD *Locked methods assume the caller holds it, while
     * rxSummaryLocked and resetRxStatsLocked belong to rxStatsLock.
     */
    private val audioSendLock = Any()
    /**
     * Numbers every frame handed to the queue or the socket, synthetic ones included, and is reset
     * only by a fresh start, so sequence ranges in logs continue across a reconnect.
     */
    private var txSeq = 0L
    /**
     * Enqueue counters count frames accepted after the checks or buffered during reconnect;
     * txSentFrames/Bytes count every successful write including synthetic frames, while
     * txSentAudio* count only non-control frames and their payload after the header.
     */
    private var txEnqueueFrames = 0L
    private var txEnqueueBytes = 0L
    private var txSentFrames = 0L
    private var txSentBytes = 0L
    private var txSentAudioFrames = 0L
    private var txSentAudioPayloadBytes = 0L
    private var txSendFailed = 0L
    private var txSendFailedBytes = 0L
    private var txDroppedFrames = 0L
    private var txDroppedBytes = 0L
    /**
     * The skip counters are read before increment, so each kind of skip is logged only once until
     * the next fresh start.
     */
    private var txSkipEmpty = 0L
    private var txSkipClosed = 0L
    private var txSkipNotReady = 0L
    private var txBufferedReconnect = 0L
    // winStartSeq/winEndSeq：当前累积窗口覆盖的帧序号区间
    // winFrames：窗口内帧数；winBytes：窗口内总字节；winOpenedAtMs：窗口开始时间戳
    private var winStartSeq = 0L
    private var winEndSeq = 0L
    private var winFrames = 0
    private var winBytes = 0L
    private var winPayloadBytes = 0L
    private var winStartCaptureTs = 0L
    private var winEndCaptureTs = 0L
    private var winMaxQueueDelayMs = 0L
    private var winOpenedAtMs = 0L
    /**
     * Per-segment counters, restarted when a start frame is written and printed with the matching
     * end frame, so one line shows how many audio frames and milliseconds a segment carried.
     */
    private var segStartSeq = 0L
    private var segFrames = 0
    private var segPayloadBytes = 0L
    private var segOpenedAtMs = 0L
    /** 注入的非语音控制帧（补发开始/补发结束/重连重发开始帧），独立统计不入 txEnqueue/txSentAudio。 */
    private var txSyntheticFrames = 0L
    /** 协议契约违规计数：发现上一段未关闭仍要开启下一段。 */
    private var txProtocolViolations = 0L
    /** 环形缓冲覆盖时被挤掉的结束帧条数。 */
    private var txEndLostOnOverwrite = 0L
    /**
     * Baseline of txSentAudio* at the last silence check; checkServerSilentLocked subtracts it to
     * see whether audio went out since.
     */
    private var silentWatchFrames = 0L
    private var silentWatchPayloadBytes = 0L

    /**
     * Sentence index of the last result that carried one, -1 before any; handleResult compares
     * against it to count skipped indexes.
     */
    private var lastSentenceIndex: Long = -1L
    /**
     * Stamped on every non-empty sendAudio call, even when the frame is then dropped, so
     * diagnostics measure upstream delivery rather than successful sends.
     */
    @Volatile
    private var lastAudioInputAtMs: Long = 0L
    /**
     * Receive times, updated under rxStatsLock: lastAsrMsgAtMs for messages whose data.dataType is
     * 4, lastRxAnyMsgAtMs for any message, lastResultAtMs for results that passed handleResult's
     * filter.
     */
    private var lastAsrMsgAtMs: Long = 0L
    private var lastRxAnyMsgAtMs: Long = 0L
    private var rxMessages = 0L
    private var lastResultAtMs: Long = 0L

    /**
     * IDLE means the next frame written must be a start; STREAMING means a start is out, so audio
     * and the end frame may follow. Only pumpVadQueueLocked, resendVadStartIfNeeded and
     * resetVadStreamLocked change it.
     */
    private enum class VadStreamState { IDLE, STREAMING }

    /**
     * A queued frame with its sequence number and enqueue time; the time becomes the queue delay
     * reported when the frame is written.
     */
    private data class PendingFrame(
        val data: ByteArray,
        val seq: Long,
        val enqueuedAtMs: Long,
    ) {
        /**
         * Reads the first byte as unsigned, so data must be non-empty; sendAudio rejects empty
         * input before any frame is built from it.
         */
        val type: Int get() = data[0].toInt() and 0xFF
        val size: Int get() = data.size
    }

    /**
     * Volatile because snapshots and logs read it while another thread may be pumping; writes
     * still happen under audioSendLock.
     */
    @Volatile
    private var vadState = VadStreamState.IDLE
    /** 待发队列（FIFO），按 vadQueueBytes 水位做环形覆盖。 */
    private val vadQueue = ArrayDeque<PendingFrame>()
    /**
     * Sum of the sizes of the frames in vadQueue; every addLast and removeFirst adjusts it, and
     * resetVadStreamLocked sets it back to 0.
     */
    private var vadQueueBytes = 0
    /**
     * One-shot flag for the 80% warning, re-armed once the queue is at or below the warning level
     * after an add, or on reset.
     */
    private var vadQueueWarned = false
    /** 当一条音频开始帧已写出、结束帧未写出时为 true。 */
    private var vadAudioStreamActive = false
    /** 最近一次成功写出的开始帧快照，用于断线后补发。 */
    private var lastVadStartFrame: ByteArray = byteArrayOf()

    /**
     * True only in AUTHENTICATED; CONNECTING, IDLE after an error, ARREARS and CLOSED all report
     * false.
     */
    val isWorking: Boolean
        get() = state == ASRState.AUTHENTICATED

    /**
     * The callback is invoked directly on the thread that raised the event, with no hop to the
     * main thread.
     */
    fun setCallback(callback: BaseCallback<SpeechIdentifyCallbackData>?) {
        this.callback = callback
    }

    /**
     * Starts from the config's ids and changes when switchLanguage is sent successfully, before
     * the server acknowledges; handleResult uses it as the fallback language id.
     */
    fun currentFromLanguageId(): Int = currentFromLanguageId

    fun currentToLanguageId(): Int = currentToLanguageId

    /**
     * 建立连接并等待 op=0 会议创建消息。
     *
     * @param config               启动配置。
     * @param reconnectMeetingId   重连时携带的会议 id，为空则新建会议。
     */
    fun start(config: StartConfig, reconnectMeetingId: String? = null) {
        // A second start while connecting or authenticated is ignored, so the socket must be
        // stopped or lost first; IDLE, CLOSED and ARREARS may start again.
        if (state == ASRState.CONNECTING || state == ASRState.AUTHENTICATED) {
            LogUtils.w(TAG, "[连接] ${logPrefix()} 忽略本次启动，当前状态=${stateName(state)}")
            return
        }
        // A fresh start wipes counters, queued VAD frames and the cached start frame and re-arms
        // auto reconnect from isReconnect; a scheduled reconnect keeps all of them so audio
        // buffered during the outage can be replayed after auth.
        if (!reconnecting) {
            cancelAutoReconnect()
            reconnectAttempt = 0
            autoReconnectEnabled = isReconnect
            synchronized(audioSendLock) {
                vadAudioStreamActive = false
                lastVadStartFrame = byteArrayOf()
                resetVadStreamLocked()
                resetTxStatsLocked()
            }
            synchronized(rxStatsLock) {
                resetRxStatsLocked()
            }
        } else {
            LogUtils.i(
                TAG,
                "[连接] ${logPrefix()} 重连沿用上一轮计数 | ${synchronized(audioSendLock) { snapshotLocked() }}",
            )
        }
        // Timers of the previous connection are removed before the new socket exists, so an old
        // heartbeat or auth timeout can't fire against it.
        handler.removeCallbacks(authTimeoutRunnable)
        handler.removeCallbacks(heartbeatRunnable)
        this.startConfig = config
        this.currentFromLanguageId = config.fromLanguageId
        this.currentToLanguageId = config.toLanguageId
        // Overwritten even with null, so a start without a reconnect id requests a new meeting and
        // the old id is forgotten.
        meetingId = reconnectMeetingId
        // Clearing the barrier here keeps an unanswered operation from the previous socket from
        // blocking the tracked op=1 auth.
        pendingOperationType = null
        isClosedByClient = false
        setState(ASRState.CONNECTING, "开始连接")
        val url = buildUrl(reconnectMeetingId)
        LogUtils.i(TAG,
            "[连接] ${logPrefix()} 发起连接 语言=${config.fromLanguageId}->${config.toLanguageId} 地址=$url")
        // Replacing the field makes isCurrentWebSocket reject any later events from a socket
        // created by an earlier start.
        webSocket = wsClient.newWebSocket(Request.Builder().url(url).build(), this)
    }

    fun reconnect() {
        // Without a prior start there is no config, so it returns silently.
        val config = startConfig ?: return
        val currentMeetingId = meetingId
        LogUtils.i(TAG,
            "[连接] ${logPrefix()} 主动重连 可恢复会话=${!currentMeetingId.isNullOrEmpty()} 支持重连=$isReconnect")
        // Resumes the meeting only with a known id and isReconnect set; otherwise a new meeting is
        // requested with the same config. Called directly rather than from a scheduled reconnect,
        // reconnecting is false, so start resets counters and drops queued audio.
        if (!currentMeetingId.isNullOrEmpty() && isReconnect) {
            start(config, currentMeetingId)
        } else {
            start(config)
        }
    }

    /**
     * 发送一帧业务音频。
     *
     * - 未鉴权时：VAD 协议在重连中/连接中先缓存到环形队列，其余情况丢弃。
     * - VAD 协议按帧首字节类型入队，由状态机按“开始帧 → 音频 → 结束帧”顺序写出；非 VAD 协议直接写出。
     */
    fun sendAudio(data: ByteArray): Boolean {
        val now = System.currentTimeMillis()
        // The postfix increment yields the previous count, so only the first empty frame after a
        // fresh start is logged.
        if (data.isEmpty()) {
            if (synchronized(audioSendLock) { txSkipEmpty++ } == 0L) {
                LogUtils.w(TAG, "[上行] ${logPrefix()} 跳过·空音频帧，上游没有交付内容")
            }
            return false
        }
        lastAudioInputAtMs = now
        // Checked without the lock; enqueueVadFrame checks again under it, closing the gap with
        // sendEndAndClose.
        if (isClosedByClient) {
            val skipped = synchronized(audioSendLock) { txSkipClosed++ }
            if (skipped == 0L) {
                LogUtils.w(TAG, "[上行] ${logPrefix()} 跳过·已主动关闭，音频被丢弃 帧=${data.size}B")
            }
            return false
        }
        if (state != ASRState.AUTHENTICATED) {
            // Before auth, VAD frames are buffered only while connecting or reconnecting; in IDLE,
            // CLOSED or ARREARS they are counted and dropped, and so is all non-VAD audio.
            if (isVadAudioProtocol() && (reconnecting || state == ASRState.CONNECTING)) {
                synchronized(audioSendLock) {
                    txBufferedReconnect++
                }
                // 断线期间先缓存（含结束帧），重连成功后由 resendVadStartIfNeeded 统一补发。
                return enqueueVadFrame((data[0].toInt() and 0xFF), data, allowOffline = true)
            }
            val skipped = synchronized(audioSendLock) { txSkipNotReady++ }
            if (skipped == 0L) {
                LogUtils.w(TAG, "[上行] ${logPrefix()} 跳过·未鉴权，音频被丢弃 帧=${data.size}B 重连中=$reconnecting")
            }
            return false
        }
        errTempAudio = data
        // The frame's first byte is its VAD type; the queue decides when it reaches the socket.
        if (isVadAudioProtocol()) {
            return enqueueVadFrame(data[0].toInt() and 0xFF, data, allowOffline = false)
        }
        var sent = false
        // Non-VAD audio bypasses the queue: each frame is numbered and written at once, and a
        // failed write is counted, not retried.
        synchronized(audioSendLock) {
            txEnqueueFrames++
            txEnqueueBytes += data.size
            txSeq++
            sent = sendFrameLocked(PendingFrame(data, txSeq, now))
        }
        if (!sent) {
            LogUtils.e(TAG, "[上行] ${logPrefix()} 发送失败·原始音频 帧=${data.size}B")
        }
        return sent
    }

    /**
     * 把一帧按 VAD 流契约入队，并尝试按状态机发出。
     * 音频/开始/结束帧进入环形缓冲，缓冲写满时挤掉最旧的帧；其余类型的帧直接写出。
     */
    private fun enqueueVadFrame(type: Int, data: ByteArray, allowOffline: Boolean): Boolean {
        // Everything below runs under audioSendLock, so queue changes, state transitions and
        // writes from concurrent callers cannot interleave.
        synchronized(audioSendLock) {
            if (isClosedByClient) {
                if (txSkipClosed++ == 0L) {
                    LogUtils.w(TAG, "[上行] ${logPrefix()} 跳过·已主动关闭，音频被丢弃 帧=${data.size}B")
                }
                return false
            }
            // allowOffline lets sendAudio park frames while connecting or reconnecting; the pump
            // at the end still writes nothing until the state is AUTHENTICATED.
            if (!allowOffline && state != ASRState.AUTHENTICATED) {
                if (txSkipNotReady++ == 0L) {
                    LogUtils.w(TAG, "[上行] ${logPrefix()} 跳过·未鉴权，音频被丢弃 帧=${data.size}B")
                }
                return false
            }
            // 非音频/开始/结束类型的帧不入环形缓冲，直接写出。
            if (type != 1 && type != 3 && type != 4) {
                // Silence and any type other than audio, start or end skip the ring and go
                // straight to sendFrameLocked, even before auth when allowOffline is set.
                txEnqueueFrames++
                txEnqueueBytes += data.size
                txSeq++
                return sendFrameLocked(PendingFrame(data, txSeq, System.currentTimeMillis()))
            }
            txEnqueueFrames++
            txEnqueueBytes += data.size
            // Example at 16 kHz mono 16-bit: capacity 160000 bytes and warning level 128000 bytes,
            // about 5 s and 4 s of audio.
            val capBytes = ringCapacityBytes()
            val warnBytes = capBytes * RING_WARN_RATIO / 100
            if (vadQueueBytes + data.size > warnBytes && !vadQueueWarned) {
                vadQueueWarned = true
                LogUtils.w(TAG, "[上行] ${diagPrefixLocked()} 积压·环形缓冲超 " +
                    "${RING_WARN_RATIO}%（${warnBytes}/${capBytes}B），继续缓存 | ${txSummaryLocked()}")
            }
            // 环形缓冲：装不下就丢弃队头（最旧）帧腾挪；丢弃结束帧时记录并告警。
            var droppedFrames = 0
            var droppedBytes = 0L
            // Evicts from the head until the new frame fits; if the queue empties first, a frame
            // larger than the whole capacity is still queued.
            while (vadQueue.isNotEmpty() && vadQueueBytes + data.size > capBytes) {
                val evict = vadQueue.removeFirst()
                vadQueueBytes -= evict.size
                txDroppedFrames++
                txDroppedBytes += evict.size
                droppedFrames++
                droppedBytes += evict.size
                // An evicted end frame leaves its segment open; the pump later closes it with a
                // synthetic end when the next start reaches the head.
                if (evict.type == 4) {
                    txEndLostOnOverwrite++
                    LogUtils.e(TAG, "[上行] ${diagPrefixLocked()} 覆盖·尾部 环形缓冲挤掉结束帧，该段将由兜底补发结束帧 | ${txSummaryLocked()}")
                }
                // 队列里还有后续开始帧时，一并剔除该段剩余音频，直到下一个开始帧为止。
                if (evict.type == 3 && vadQueue.any { it.type == 3 }) {
                    // Example: queue [start A, audio, audio, end A, start B, audio] and start A is
                    // evicted; this loop removes the two audio frames and end A, leaving start B
                    // at the head. With no later start queued, the audio stays and the pump
                    // reopens it with a synthetic start.
                    while (vadQueue.isNotEmpty() && vadQueue.first().type != 3) {
                        val audio = vadQueue.removeFirst()
                        vadQueueBytes -= audio.size
                        txDroppedFrames++
                        txDroppedBytes += audio.size
                        droppedFrames++
                        droppedBytes += audio.size
                    }
                }
            }
            if (droppedFrames > 0) {
                LogUtils.e(TAG, "[上行] ${diagPrefixLocked()} 覆盖·环形缓冲写满（${capBytes}B≈${VAD_RING_CAPACITY_MS}ms），" +
                    "挤掉最旧 $droppedFrames 帧/${droppedBytes}B 语音=${payloadBytesToAudioMs(droppedBytes)}ms | ${txSummaryLocked()}")
            }
            // The new frame is numbered only after eviction, after all dropped frames were
            // counted.
            txSeq++
            vadQueue.addLast(PendingFrame(data, txSeq, System.currentTimeMillis()))
            vadQueueBytes += data.size
            // Re-arms the warning only after the add, so a queue hovering above the level warns
            // once.
            if (vadQueueBytes <= warnBytes) vadQueueWarned = false
            // Writes as much as the state machine allows now; a failed write leaves the frame at
            // the head for the next call. The return is true once queued, even if nothing was
            // written.
            pumpVadQueueLocked()
            return true
        }
    }

    private fun ringCapacityBytes(): Int {
        val audio = startConfig?.audioConfig ?: return VAD_RING_MIN_BYTES
        // Integer bytes per millisecond, e.g. 16000 × 1 × 2 / 1000 = 32, times 5000 ms = 160000
        // bytes; smaller results, such as 8000 Hz 8-bit mono giving 8 × 5000 = 40000, are raised
        // to 65536, and a zero rate returns the floor directly.
        val bytesPerMs = (audio.sampleRate * audio.channels.coerceAtLeast(1) *
            (audio.sampleSizeInBits / 8).coerceAtLeast(1) / 1000)
        if (bytesPerMs <= 0) return VAD_RING_MIN_BYTES
        return (bytesPerMs.toLong() * VAD_RING_CAPACITY_MS).coerceAtLeast(VAD_RING_MIN_BYTES.toLong()).toInt()
    }

    /**
     * 按状态机继续补发：
     * - IDLE 且队头就是开始帧：立刻发；
     * - IDLE 但队头不是开始帧：先补发合成开始帧，再继续；
     * - STREAMING 且队头是音频/结束帧：继续补发；
     * - STREAMING 且队头是其他帧（如下一段开始帧）：先把上一段收口，再开新流。
     */
    private fun pumpVadQueueLocked() {
        // Nothing is written before auth or after client close, which is how frames buffered
        // during a reconnect stay queued until resendVadStartIfNeeded runs.
        if (state != ASRState.AUTHENTICATED || isClosedByClient) return
        while (true) {
            val front = vadQueue.firstOrNull() ?: break
            val type = front.type
            when (vadState) {
                VadStreamState.IDLE -> {
                    if (type == 3) {
                        // On a failed write the loop stops with the frame still queued, so order
                        // is kept for the next pump.
                        if (!sendFrameLocked(front)) break
                        vadQueue.removeFirst()
                        vadQueueBytes -= front.size
                        setVadStateLocked(VadStreamState.STREAMING, "开始帧已写出")
                    } else {
                        // A segment whose start was lost, evicted or sent before an outage, is
                        // reopened with a generated start; the front frame stays queued and is
                        // written by the STREAMING branch on the next pass.
                        val startFrame = buildSyntheticControlFrame(3)
                        // A null frame means the protocol is neither 4 nor 6; the orphaned frame
                        // is then dropped so the loop cannot spin on it.
                        if (startFrame == null) {
                            vadQueue.removeFirst()
                            vadQueueBytes -= front.size
                            txDroppedFrames++
                            txDroppedBytes += front.size
                            LogUtils.e(TAG, "[上行] ${diagPrefixLocked()} 丢弃·无法重建开始帧 跳过该帧 序号=${front.seq} 类型=${vadTypeName(type)} 帧=${front.size}B | ${txSummaryLocked()}")
                            continue
                        }
                        LogUtils.w(TAG, "[上行] ${diagPrefixLocked()} 补帧·缺开始帧 为 序号=${front.seq} 类型=${vadTypeName(type)} 注入合成开始帧")
                        txSyntheticFrames++
                        if (!sendFrameLocked(PendingFrame(startFrame, ++txSeq, System.currentTimeMillis()), synthetic = true)) break
                        setVadStateLocked(VadStreamState.STREAMING, "已补发合成开始帧")
                    }
                }
                VadStreamState.STREAMING -> {
                    // Audio and end frames are written in order; an end frame returns to IDLE, so
                    // the next frame must again be a start.
                    if (type == 1 || type == 4) {
                        if (!sendFrameLocked(front)) break
                        vadQueue.removeFirst()
                        vadQueueBytes -= front.size
                        if (type == 4) {
                            setVadStateLocked(VadStreamState.IDLE, "结束帧已写出")
                        }
                        continue
                    }
                    // Only types 1, 3 and 4 are queued, so the head here is a start; the open
                    // segment is closed with a synthetic end, and the IDLE branch writes the new
                    // start on the next pass.
                    closeOpenSegmentLocked("上一段仍开启时收到了下一段开始帧(序号=${front.seq})")
                    setVadStateLocked(VadStreamState.IDLE, "遇到下一段开始帧")
                }
            }
        }
    }

    /**
     * Single write path for binary frames: writes to the current socket and updates counters,
     * segment bookkeeping and log windows. It returns false without throwing when the socket is
     * null or refuses the message; callers decide whether the frame stays queued.
     */
    private fun sendFrameLocked(frame: PendingFrame, synthetic: Boolean = false): Boolean {
        val type = frame.type
        val size = frame.size
        // A start written while the previous segment is still open first gets a synthetic end,
        // which re-enters this method with a type-4 frame.
        if (type == 3 && vadAudioStreamActive) {
            closeOpenSegmentLocked("发送出口发现上一段仍开启(序号=${frame.seq})")
        }
        val webSocket = webSocket
        // OkHttp's send only enqueues the bytes; true means accepted for sending, not delivered.
        val sent = webSocket?.send(frame.data.toByteString()) == true
        val queueDelay = System.currentTimeMillis() - frame.enqueuedAtMs
        if (sent) {
            txSentFrames++
            txSentBytes += size
            val payloadBytes = framePayloadBytes(frame.data).toLong()
            // The start is copied so the snapshot survives later changes to the caller's array; it
            // feeds reconnect resends and protocol-6 stream ids.
            if (type == 3) {
                vadAudioStreamActive = true
                lastVadStartFrame = frame.data.copyOf()
                segStartSeq = frame.seq
                segFrames = 0
                segPayloadBytes = 0L
                segOpenedAtMs = System.currentTimeMillis()
            } else if (type == 4) {
                vadAudioStreamActive = false
            }
            // 控制帧（开始/结束）每次单独打印，便于排查段落闭合；音频帧只进窗口累积。
            if (isControlFrame(type)) {
                // Pending audio totals are flushed before the control-frame line, so the log order
                // matches the wire order.
                flushAudioWindowLocked(force = true)
                val segInfo = if (type == 4) {
                    " 段落 序号=$segStartSeq~${frame.seq}" +
                        " 音频帧=$segFrames 载荷=${segPayloadBytes}B 语音=${payloadBytesToAudioMs(segPayloadBytes)}ms" +
                        " 实际=${System.currentTimeMillis() - segOpenedAtMs}ms"
                } else ""
                LogUtils.i(
                    TAG,
                    "[上行] ${diagPrefixLocked()} 控制帧=${vadTypeName(type)} 序号=${frame.seq} 帧=${size}B ${describeVadFrameDetail(frame.data)}" +
                        (if (synthetic) " 合成=是" else "") +
                        " 排队=${queueDelay}ms$segInfo | ${txSummaryLocked()}",
                )
            } else {
                // Under non-VAD protocols every frame lands here whatever its first byte, since
                // isControlFrame is false for them.
                txSentAudioFrames++
                txSentAudioPayloadBytes += payloadBytes
                if (isVadAudioProtocol()) {
                    segFrames++
                    segPayloadBytes += payloadBytes
                }
                accumulateAudioWindowLocked(frame, payloadBytes, queueDelay)
                flushAudioWindowLocked(force = false)
            }
        } else {
            // Failed frames count toward failures only; whether they are retried is up to the
            // caller.
            txSendFailed++
            txSendFailedBytes += size
            LogUtils.e(
                TAG,
                "[上行] ${diagPrefixLocked()} 发送失败 ${vadTypeName(type)} 序号=${frame.seq} 帧=${size}B 连接=${linkName()} 排队=${queueDelay}ms 语音=${payloadBytesToAudioMs(framePayloadBytes(frame.data).toLong())}ms | ${txSummaryLocked()}",
            )
        }
        return sent
    }

    /** 若上一段仍开启：打日志 + 补发结束帧（不改动队列）。 */
    private fun closeOpenSegmentLocked(reason: String) {
        // Called only when a new start is about to be written; counts a protocol violation, writes
        // a synthetic end and clears the open flag, even when no end frame can be built.
        if (!isVadAudioProtocol() || !vadAudioStreamActive) return
        txProtocolViolations++
        LogUtils.e(TAG, "[上行] ${diagPrefixLocked()} 违规·上一段未结束 发下一段开始帧前补发结束帧 原因=$reason | ${txSummaryLocked()}")
        val endFrame = buildSyntheticControlFrame(4) ?: run {
            vadAudioStreamActive = false; return
        }
        txSyntheticFrames++
        txSeq++
        sendFrameLocked(PendingFrame(endFrame, txSeq, System.currentTimeMillis()), synthetic = true)
        vadAudioStreamActive = false
    }

    /**
     * 收尾当前段：若段未关（VAD 未给出结束帧）则补发一帧合成结束帧，保证开始帧与结束帧成对；不改动队列。
     */
    private fun finishSegmentLocked(reason: String) {
        // Same closing as closeOpenSegmentLocked, but used by pause, language switch, end and
        // stop, so it is logged as a normal finish and not counted as a violation.
        if (!isVadAudioProtocol() || !vadAudioStreamActive) return
        LogUtils.i(TAG, "[上行] ${diagPrefixLocked()} 收尾·补发结束帧 段仍未关闭（VAD 未给结束帧）原因=$reason | ${txSummaryLocked()}")
        val endFrame = buildSyntheticControlFrame(4) ?: run { vadAudioStreamActive = false; return }
        txSyntheticFrames++
        txSeq++
        sendFrameLocked(PendingFrame(endFrame, txSeq, System.currentTimeMillis()), synthetic = true)
        vadAudioStreamActive = false
    }

    /**
     * Silence frames count as control frames too, so each is logged on its own line and left out
     * of the audio totals.
     */
    private fun isControlFrame(type: Int): Boolean = isVadAudioProtocol() && type != AUDIO_TYPE_PCM

    // 累积音频帧到窗口，记录窗口首尾序号、采集时间与最大排队时延。
    private fun accumulateAudioWindowLocked(frame: PendingFrame, payloadBytes: Long, queueDelay: Long) {
        // The first frame of a window sets its start sequence, open time and capture timestamp and
        // clears the max delay; timestamps come only from protocol-6 headers, so other protocols
        // keep 0 and the log omits them.
        if (winFrames == 0) {
            winStartSeq = frame.seq
            winOpenedAtMs = System.currentTimeMillis()
            winStartCaptureTs = frameCaptureTs(frame.data) ?: 0L
            winMaxQueueDelayMs = 0
        }
        winEndSeq = frame.seq
        winFrames++
        winBytes += frame.size
        winPayloadBytes += payloadBytes
        // A frame without a decodable timestamp keeps the previous end timestamp.
        winEndCaptureTs = frameCaptureTs(frame.data) ?: winEndCaptureTs
        if (queueDelay > winMaxQueueDelayMs) winMaxQueueDelayMs = queueDelay
    }

    /** 窗口帧数或时长达到阈值（或被控制帧/收尾触发），输出累积周期摘要。 */
    private fun flushAudioWindowLocked(force: Boolean) {
        if (winFrames == 0) return
        val now = System.currentTimeMillis()
        val spanMs = now - winOpenedAtMs
        // Example: at 20 ms per frame the 25-frame limit triggers after about 500 ms; at 50 ms per
        // frame the 1000 ms limit comes first, after about 20 frames. force is used around control
        // frames, queue flushes and resets.
        if (force || winFrames >= AUDIO_TX_LOG_WINDOW_FRAMES || spanMs >= AUDIO_TX_LOG_WINDOW_MS) {
            val audioMs = payloadBytesToAudioMs(winPayloadBytes)
            val ts = if (winStartCaptureTs > 0) " 采集时间=${winStartCaptureTs}..$winEndCaptureTs" else ""
            LogUtils.i(
                TAG,
                "[上行] ${diagPrefixLocked()} 音频" +
                    " 序号=$winStartSeq~$winEndSeq 帧=$winFrames 字节=${winBytes}B 载荷=${winPayloadBytes}B 语音=${audioMs}ms$ts" +
                    " 最大排队=${winMaxQueueDelayMs}ms 窗口=${spanMs}ms | ${txSummaryLocked()}",
            )
            // winMaxQueueDelayMs and winStartSeq are not cleared here; the next window's first
            // frame reinitializes them.
            winFrames = 0
            winBytes = 0L
            winPayloadBytes = 0L
            winStartCaptureTs = 0L
            winEndCaptureTs = 0L
        }
    }

    /**
     * All figures are cumulative since the last fresh start; reconnects do not reset them.
     */
    private fun txSummaryLocked(): String {
        return "上行 入队/已发=$txEnqueueFrames/${txSentFrames}帧 语音=${txSentAudioFrames}帧/${payloadBytesToAudioMs(txSentAudioPayloadBytes)}ms" +
            " 失败=$txSendFailed/${txSendFailedBytes}B 丢弃=$txDroppedFrames/${txDroppedBytes}B" +
            " 跳过(空$txSkipEmpty/关$txSkipClosed/未就绪$txSkipNotReady) 缓存=$txBufferedReconnect" +
            " 补帧=$txSyntheticFrames 违规=$txProtocolViolations 丢尾=$txEndLostOnOverwrite"
    }

    /** 诊断前缀：服务状态 + VAD 状态 + 环形缓冲水位。 */
    private fun diagPrefixLocked(): String {
        return "${logPrefix()} VAD=${vadName(vadState)} 队列=${vadQueue.size}帧/${vadQueueBytes}B"
    }

    /** 下行侧统计快照（受 [rxStatsLock] 保护）。 */
    private fun rxSummaryLocked(now: Long): String = buildString {
        append("下行 报文=$rxMessages")
        append(" 结果=$rxResultFrames(终$rxFinalFrames/中$rxInterimFrames) 字数=$rxAsrChars")
        // A value of -1 means no result or no downlink message has been seen yet.
        append(" 缺句=$rxSentenceGaps 末句号=$lastSentenceIndex 距结果=${if (lastResultAtMs == 0L) -1 else now - lastResultAtMs}ms")
        append(" 距下行=${if (lastRxAnyMsgAtMs != 0L) now - lastRxAnyMsgAtMs else -1}ms")
    }

    /**
     * Separate from audioSendLock so receive bookkeeping on OkHttp's thread doesn't wait on audio
     * writes; snapshotLocked takes it while holding audioSendLock, in that order.
     */
    private val rxStatsLock = Any()
    // 下行统计：用于判断识别侧是否送回了识别结果
    private var rxResultFrames = 0L
    private var rxFinalFrames = 0L
    private var rxInterimFrames = 0L
    private var rxAsrChars = 0L

    /** 构造全量诊断快照，用于每 5 秒定时诊断。 */
    private fun snapshotLocked(): String {
        val now = System.currentTimeMillis()
        val rxSummary = synchronized(rxStatsLock) { rxSummaryLocked(now) }
        val sinceAudio = if (lastAudioInputAtMs == 0L) -1L else now - lastAudioInputAtMs
        // lastAsrMsgAtMs is written under rxStatsLock, so it is read under that lock here too.
        val rxGap = synchronized(rxStatsLock) { if (lastAsrMsgAtMs == 0L) -1L else now - lastAsrMsgAtMs }
        return "[快照] ${logPrefix()} VAD=${vadName(vadState)} 段开启=${if (vadAudioStreamActive) "是" else "否"}" +
            " 队列=${vadQueue.size}帧/${vadQueueBytes}B/上限${ringCapacityBytes()}B" +
            " 连接=${linkName()} | ${txSummaryLocked()} | $rxSummary" +
            " | 距音频=${sinceAudio}ms 距识别=${rxGap}ms 结论=${verdictLocked(now)}"
    }

    /** 结论：输出当前最突出的问题线索，没问题则「正常」。 */
    private fun verdictLocked(now: Long): String {
        // Example: input 3 s ago, 2 failed sends, empty queue, last recognition 1 s ago gives
        // "上游断流3000ms+发送失败2". Counters are cumulative, so one old failure keeps the verdict from
        // reading normal.
        val issues = ArrayList<String>(4)
        val sinceAudio = if (lastAudioInputAtMs == 0L) -1L else now - lastAudioInputAtMs
        if (lastAudioInputAtMs == 0L) issues.add("无音频输入")
        else if (sinceAudio > AUDIO_INPUT_STALL_WARN_MS) issues.add("上游断流${sinceAudio}ms")
        if (txSkipNotReady > 0) issues.add("未就绪跳过${txSkipNotReady}")
        if (txSkipClosed > 0) issues.add("已关闭跳过${txSkipClosed}")
        if (txSendFailed > 0) issues.add("发送失败${txSendFailed}")
        if (txDroppedFrames > 0) issues.add("丢帧${txDroppedFrames}")
        if (txSyntheticFrames > 0) issues.add("补帧${txSyntheticFrames}")
        if (txProtocolViolations > 0) issues.add("缺结束帧${txProtocolViolations}")
        if (txEndLostOnOverwrite > 0) issues.add("丢尾${txEndLostOnOverwrite}")
        val sinceRx = if (lastAsrMsgAtMs == 0L) -1L else now - lastAsrMsgAtMs
        // The literal 5000 ms has the same value as SERVER_SILENT_WARN_MS.
        if (sinceRx > 5_000L) issues.add("识别无回复${sinceRx}ms")
        if (vadQueue.isNotEmpty()) issues.add("上行积压${vadQueue.size}")
        return if (issues.isEmpty()) "正常" else issues.joinToString("+")
    }

    /** 定时快照日志：每 [DIAGNOSTIC_INTERVAL_MS] 打印一次，含结论；同时检测服务端长静默。 */
    private fun logSnapshot() {
        // The snapshot and the silence check take the lock separately, so counters may move
        // between the two.
        val snapshot = synchronized(audioSendLock) { snapshotLocked() }
        val obs = if (lastAudioInputAtMs == 0L) -1L else System.currentTimeMillis() - lastAudioInputAtMs
        // Logged at warning level only when upstream audio has paused for more than 2 s.
        if (obs > AUDIO_INPUT_STALL_WARN_MS) LogUtils.w(TAG, snapshot) else LogUtils.i(TAG, snapshot)
        synchronized(audioSendLock) { checkServerSilentLocked(System.currentTimeMillis()) }
    }

    /**
     * 服务端长静默检测（仅日志，不断连）：已上传音频但超过 [SERVER_SILENT_WARN_MS] 未收到识别结果时告警。
     */
    private fun checkServerSilentLocked(now: Long) {
        // Outside AUTHENTICATED the baseline follows the counters, so audio sent before a
        // reconnect does not count toward a later silence.
        if (state != ASRState.AUTHENTICATED) {
            silentWatchFrames = txSentAudioFrames
            silentWatchPayloadBytes = txSentAudioPayloadBytes
            return
        }
        val sentFrames = txSentAudioFrames - silentWatchFrames
        val sentBytes = txSentAudioPayloadBytes - silentWatchPayloadBytes
        // 仅在发出过实质音频后才开始静默监测。
        if (sentFrames <= 0) {
            // No audio since the last check means silence from the server is expected, so only the
            // baseline moves.
            silentWatchFrames = txSentAudioFrames
            silentWatchPayloadBytes = txSentAudioPayloadBytes
            return
        }
        // Until auth stamps lastAsrMsgAtMs there is no reference time, so no warning is possible.
        if (lastAsrMsgAtMs == 0L) return
        val rxGap = now - lastAsrMsgAtMs
        // A result within the last 5 s resets the baseline, so only audio sent after it counts
        // toward the next warning.
        if (rxGap < SERVER_SILENT_WARN_MS) {
            silentWatchFrames = txSentAudioFrames
            silentWatchPayloadBytes = txSentAudioPayloadBytes
            return
        }
        // Every message stamps lastRxAnyMsgAtMs, so lifetimeGap falls below rxGap only when some
        // other message arrived after the last result; that choice picks the wording of scope.
        val lifetimeGap = if (lastRxAnyMsgAtMs == 0L) rxGap else now - lastRxAnyMsgAtMs
        val scope = if (lifetimeGap >= rxGap) "期间无任何下行报文"
            else "期间收到其他下行报文，识别结果未返回"
        val msg = "服务端 ${rxGap}ms 未下发识别结果（dataType=4），期间已上传 $sentFrames 帧/" +
            "${payloadBytesToAudioMs(sentBytes)}ms 语音；整条下行静默 ${lifetimeGap}ms（$scope）"
        // 仅记录诊断、不断连：复位累计，避免同一段反复刷屏。
        silentWatchFrames = txSentAudioFrames
        silentWatchPayloadBytes = txSentAudioPayloadBytes
        LogUtils.w(TAG, "[静默] ${diagPrefixLocked()} $msg，仅记录诊断，继续保持连接")
    }

    /** 供外部拉取实时诊断快照（返回当前快照字符串）。 */
    fun dumpDiagnostics(): String = synchronized(audioSendLock) { snapshotLocked() }

    /**
     * Called only from a fresh start, under audioSendLock.
     */
    private fun resetTxStatsLocked() {
        txSeq = 0L
        txEnqueueFrames = 0L
        txEnqueueBytes = 0L
        txSentFrames = 0L
        txSentBytes = 0L
        txSentAudioFrames = 0L
        txSentAudioPayloadBytes = 0L
        txSendFailed = 0L
        txSendFailedBytes = 0L
        txDroppedFrames = 0L
        txDroppedBytes = 0L
        txSkipEmpty = 0L
        txSkipClosed = 0L
        txSkipNotReady = 0L
        txBufferedReconnect = 0L
        txSyntheticFrames = 0L
        txProtocolViolations = 0L
        txEndLostOnOverwrite = 0L
        silentWatchFrames = 0L
        silentWatchPayloadBytes = 0L
        winFrames = 0
        winBytes = 0L
        winPayloadBytes = 0L
        winStartCaptureTs = 0L
        winEndCaptureTs = 0L
        winMaxQueueDelayMs = 0L
        segStartSeq = 0L
        segFrames = 0
        segPayloadBytes = 0L
        segOpenedAtMs = 0L
    }

    /**
     * Clearing the timestamps makes verdict and silence checks treat the session as never having
     * received anything until auth stamps them.
     */
    private fun resetRxStatsLocked() {
        rxMessages = 0L
        rxResultFrames = 0L
        rxFinalFrames = 0L
        rxInterimFrames = 0L
        rxAsrChars = 0L
        lastSentenceIndex = -1L
        rxSentenceGaps = 0L
        lastResultAtMs = 0L
        lastAsrMsgAtMs = 0L
        lastRxAnyMsgAtMs = 0L
    }

    private fun vadTypeName(type: Int): String = when (type) {
        AUDIO_TYPE_PCM -> "音频"
        2 -> "静音"
        3 -> "开始"
        4 -> "结束"
        else -> "原始($type)"
    }

    /** 从单路 VAD 帧头读采集时间戳；非该协议返回 null。 */
    private fun frameCaptureTs(frame: ByteArray): Long? {
        // Only protocol 6 carries a capture timestamp; other protocols and undecodable frames
        // return null.
        val audio = startConfig?.audioConfig ?: return null
        if (audio.inStreamProtocol != 6) return null
        return VadSingleLaneInputAudioFrameCodec.decode(frame)?.timestamp
    }

    /** 扣除协议头后的载荷字节数。*/
    private fun framePayloadBytes(frame: ByteArray): Int {
        // Example: under protocol 4 a 641-byte frame has a 1-byte type header and 640 payload
        // bytes; non-VAD frames count whole, protocol 6 subtracts the codec's full header, and
        // short frames clamp to 0.
        val headerLength = if (isVadAudioProtocol()) {
            val audio = startConfig?.audioConfig
            when {
                audio?.inStreamProtocol == 6 ->
                    VadSingleLaneInputAudioFrameCodec.FULL_HEADER_LENGTH
                else -> 1
            }
        } else {
            0
        }
        return (frame.size - headerLength).coerceAtLeast(0)
    }

    /** 载荷字节数对应的语音毫秒（依赖协商采样率/通道/位深）。 */
    private fun payloadBytesToAudioMs(payloadBytes: Long): Long {
        val audio = startConfig?.audioConfig ?: return 0L
        // The product here is bytes per second, so dividing payload × 1000 by it gives
        // milliseconds: 3200 bytes at 16000 Hz mono 16-bit is 3200 × 1000 / 32000 = 100 ms,
        // truncated by integer math.
        val bytesPerMs = (audio.sampleRate * audio.channels.coerceAtLeast(1) *
            (audio.sampleSizeInBits / 8).coerceAtLeast(1)).toLong()
        if (bytesPerMs <= 0L) return 0L
        return payloadBytes * 1000L / bytesPerMs
    }

    /** 解析 VAD 音频帧头，输出可读的 stream/timestamp/载荷。*/
    private fun describeVadFrameDetail(frame: ByteArray): String {
        val protocol = startConfig?.audioConfig?.inStreamProtocol
        val base = "协议=$protocol"
        // Stream and timestamp details are shown only when the frame decodes under protocol 6.
        if (protocol != 6) return base
        val single = VadSingleLaneInputAudioFrameCodec.decode(frame) ?: return base
        return "$base 流=${single.streamId} 时间戳=${single.timestamp} 载荷=${single.payload.size}B"
    }

    /** 截断长文本避免刷屏，仅保留前若干字（用于诊断日志）。 */
    private fun summarize(text: String, maxLen: Int = 30): String {
        // Example: a 45-character text keeps its first 30 characters plus an ellipsis; newlines
        // become spaces first so a log entry stays on one line.
        if (text.isEmpty()) return "（空）"
        val flat = text.replace("\n", " ")
        return if (flat.length <= maxLen) flat else flat.substring(0, maxLen) + "…"
    }

    private fun setState(nextState: ASRState, reason: String) {
        // Same-state calls change nothing and log nothing; this is the only writer of state.
        if (state == nextState) return
        val old = state
        state = nextState
        LogUtils.i(TAG, "[状态] 业务=${businessFunction.value} 会议=${meetingId.orEmpty()} 状态 ${stateName(old)} -> ${stateName(nextState)} 原因=$reason")
    }

    private fun setVadStateLocked(nextState: VadStreamState, reason: String) {
        if (vadState == nextState) return
        LogUtils.i(TAG, "[状态] ${logPrefix()} VAD ${vadName(vadState)} -> ${vadName(nextState)} 原因=$reason")
        vadState = nextState
    }

    /**
     * Sends op=2 after auth; a stale pending PAUSE is cleared first, but any other unacknowledged
     * operation still makes it return false.
     */
    fun sendStart(): Boolean {
        // 上一次暂停未收到确认时，待确认屏障会拦下 START，这里先清掉过期的暂停。
        val pending = pendingOperationType
        if (pending != null && pending == OP_PAUSE) {
            LogUtils.w(TAG, "[状态] ${logPrefix(op = OP_PAUSE)} 恢复前清理过期暂停：上一次暂停未收到确认，主动解锁")
            pendingOperationType = null
        }
        return sendSimpleOperation(OP_START)
    }

    /** 发送 `暂停` 控制帧。 */
    fun sendPause(): Boolean {
        // 暂停前先把当前段收尾（必要时补发结束帧）。
        synchronized(audioSendLock) { finishVadStreamLocked("暂停") }
        // The segment is closed before op=4, so the server sees the end frame ahead of the pause;
        // the pause is sent even when there was nothing to finish.
        return sendSimpleOperation(OP_PAUSE)
    }

    /** 收尾当前正在传输的 VAD 段：写完队列、补发结束帧并复位 VAD 状态。 */
    private fun finishVadStreamLocked(reason: String) {
        if (!isVadAudioProtocol()) return
        // Returns early when nothing is queued, no segment is open and the machine is idle.
        // Otherwise queued frames are written in order without synthetic starts, a synthetic end
        // closes any open segment, and the start snapshot is dropped so a later reconnect will not
        // replay it.
        if (vadQueue.isEmpty() && !vadAudioStreamActive && vadState == VadStreamState.IDLE) return
        LogUtils.i(TAG, "[状态] ${diagPrefixLocked()} 原因=$reason，先把当前段收尾再继续")
        // 把队列里已有数据尽快写完，再收尾这一段。
        flushVadQueueLocked()
        finishSegmentLocked(reason)
        flushAudioWindowLocked(force = true)
        vadAudioStreamActive = false
        lastVadStartFrame = byteArrayOf()
        resetVadStreamLocked()
    }

    /** 发送 `心跳` 控制帧。 */
    fun sendHeartbeat(): Boolean = sendOperation(OP_HEARTBEAT, null, trackPending = false)

    /**
     * 发送 `切换语言` 控制帧。
     *
     * 用于连接已经建立后，在不重建连接的前提下调整源语种和目标语种。
     */
    fun switchLanguage(
        fromLanguageId: Int,
        toLanguageId: Int,
        fieldMode: SwitchLanguageFieldMode = SwitchLanguageFieldMode.STANDARD,
    ): Boolean {
        // 切语言前先把当前段收尾。
        synchronized(audioSendLock) { finishVadStreamLocked("切换语言") }
        // STANDARD writes the fromLanguageId/toLanguageId keys, MEETING_DOC_TYPO writes
        // fromfromLanguageId/tofromLanguageId instead, and BOTH writes all four with the same
        // values.
        val op = JSONObject()
        when (fieldMode) {
            SwitchLanguageFieldMode.STANDARD -> {
                op.put("fromLanguageId", fromLanguageId)
                op.put("toLanguageId", toLanguageId)
            }
            SwitchLanguageFieldMode.MEETING_DOC_TYPO -> {
                op.put("fromfromLanguageId", fromLanguageId)
                op.put("tofromLanguageId", toLanguageId)
            }
            SwitchLanguageFieldMode.BOTH -> {
                op.put("fromLanguageId", fromLanguageId)
                op.put("toLanguageId", toLanguageId)
                op.put("fromfromLanguageId", fromLanguageId)
                op.put("tofromLanguageId", toLanguageId)
            }
        }
        // A tracked operation: it fails when another op is pending or the state isn't
        // AUTHENTICATED, and the local language ids change only when the send succeeds.
        val sent = sendOperation(OP_SWITCH_LANGUAGE, op)
        if (sent) {
            LogUtils.i(TAG,
                "[上行] ${logPrefix(op = OP_SWITCH_LANGUAGE)} 切语言已发送 语言=$fromLanguageId->$toLanguageId 字段模式=$fieldMode")
            currentFromLanguageId = fromLanguageId
            currentToLanguageId = toLanguageId
        }
        return sent
    }

    /** 发送 `结束` 控制帧并主动关闭连接。 */
    fun sendEndAndClose() {
        LogUtils.i(TAG, "[连接] ${logPrefix(op = OP_END)} 主动结束：发送 op=结束 并关闭连接")
        // Setting the flag first makes concurrent sendAudio calls drop their frames while the
        // queue is drained.
        isClosedByClient = true
        synchronized(audioSendLock) {
            flushVadQueueLocked()
            finishSegmentLocked("主动结束")
            flushAudioWindowLocked(force = true)
            vadAudioStreamActive = false
            lastVadStartFrame = byteArrayOf()
            resetVadStreamLocked()
        }
        // END goes out only when authenticated, and as a tracked operation it is skipped while
        // another op awaits acknowledgement; stop runs either way.
        if (state == ASRState.AUTHENTICATED) {
            sendSimpleOperation(OP_END)
        }
        stop()
    }
    /**
     * Number of results whose sentenceIndex jumped more than one past the previous; guarded by
     * rxStatsLock.
     */
    private var rxSentenceGaps = 0L

    /** 立即把待发 VAD 帧全部补发到线路。 */
    private fun flushVadQueueLocked() {
        if (vadQueue.isEmpty()) return
        val pending = vadQueue.size
        val pendingBytes = vadQueueBytes
        var sent = 0
        // Each frame is removed whether or not its write succeeds, so frames that fail here are
        // gone; sent counts only successful writes.
        while (vadQueue.isNotEmpty()) {
            val next = vadQueue.removeFirst()
            vadQueueBytes -= next.size
            if (sendFrameLocked(next)) sent++
        }
        flushAudioWindowLocked(force = true)
        LogUtils.i(TAG, "[上行] ${diagPrefixLocked()} 补发缓冲 待发=$pending 帧/${pendingBytes}B （${payloadBytesToAudioMs(pendingBytes.toLong())}ms） 实际写出=$sent 帧 | ${txSummaryLocked()}")
    }

    /**
     * 关闭当前会话。
     *
     * 会一次性清理重连计划、心跳、鉴权超时任务和待确认操作，避免对象复用时残留状态串到下一轮。
     */
    fun stop() {
        // Teardown order: reconnect and timers are disabled first so nothing restarts the session,
        // then audio is drained while the socket is still referenced, then the socket is detached
        // and closed.
        LogUtils.i(TAG, "[连接] ${logPrefix()} 关闭连接")
        autoReconnectEnabled = false
        reconnecting = false
        reconnectAttempt = 0
        cancelAutoReconnect()
        // Also removes a posted reconnect runnable and the heartbeat and diagnostic loops.
        handler.removeCallbacksAndMessages(null)
        clearPending()
        // State becomes CLOSED before the drain; sendFrameLocked doesn't check state, so queued
        // frames still go out on the old socket.
        setState(ASRState.CLOSED, "主动关闭")
        synchronized(audioSendLock) {
            flushVadQueueLocked()
            finishSegmentLocked("stop")
            vadAudioStreamActive = false
            lastVadStartFrame = byteArrayOf()
            resetVadStreamLocked()
        }
        val socket = webSocket
        // Detaching first makes this socket's own onClosed or onFailure fail isCurrentWebSocket,
        // so stop dispatches no CALLBACK_CLOSED and schedules no reconnect.
        webSocket = null
        if (socket != null) {
            // 收尾时若已长时间无任何下行报文，直接 cancel 释放连接，否则正常 close。
            val drained = synchronized(rxStatsLock) {
                // Example: last downlink 12 s ago gives 12000 ≥ 10000, so the socket is cancelled
                // instead of waiting on a close handshake; if nothing was ever received the value
                // is 0 and it closes normally.
                lastRxAnyMsgAtMs > 0L && System.currentTimeMillis() - lastRxAnyMsgAtMs >= SERVER_SILENT_ABORT_MS
            }
            try {
                if (drained) {
                    LogUtils.w(TAG, "[连接] ${logPrefix()} 连接已无下行，强制释放")
                    socket.cancel()
                } else {
                    socket.close(CLOSE_CODE_NORMAL, "")
                }
            } catch (th: Exception) {
                LogUtils.e(TAG, "[连接] ${logPrefix()} 关闭异常：${th.message}")
            }
        }
    }

    private fun handleMessage(json: JSONObject) {
        val operationType = json.optInt("operationType", -1)
        // A missing code counts as success, and a missing operationType becomes -1 and ends in the
        // unknown-operation branch.
        val code = json.optInt("code", CODE_SUCCESS)
        val traceId = json.optString("traceId")
        val msg = json.optString("msg")

        // Errors are handled before dispatch by operation, so an op=0 or op=7 with a failing code
        // never reaches its handler.
        if (code != CODE_SUCCESS) {
            handleBusinessError(operationType, code, traceId, msg)
            return
        }

        when (operationType) {
            OP_CONNECT -> handleConnect(json, traceId)
            OP_AUTH -> handleAuthSuccess(traceId)
            // 这里把所有“只关心 code=200 即表示操作确认完成”的控制帧统一归到一个分支。
            OP_START,
            OP_HEARTBEAT,
            OP_PAUSE,
            OP_END,
            OP_SWITCH_LANGUAGE,
            OP_TTS_SWITCH,
            -> {
                // Clears the barrier only if it holds this same op; a heartbeat ack, for example,
                // leaves a pending START in place.
                clearPending(operationType)
                // Heartbeat acks skip the full diagnostics, which would otherwise print every 25
                // s.
                val diag = if (operationType == OP_HEARTBEAT) "" else " | ${dumpDiagnostics()}"
                LogUtils.i(TAG,
                    "[下行] ${logPrefix(traceId = traceId, op = operationType)} 操作确认 消息=$msg$diag")
                dispatchCallback(
                    CALLBACK_OPERATION_ACK,
                    SpeechIdentifyCallbackData(
                        meetingId = meetingId.orEmpty(),
                        traceId = traceId,
                        operationType = operationType,
                        msg = msg
                    )
                )
            }

            OP_RESULT -> handleResult(json, traceId)
            else -> LogUtils.w(TAG,
                "[下行] ${logPrefix(traceId = traceId, op = operationType)} 未知操作，已忽略")
        }
    }

    /** 处理 op=0 会议创建：记录 meetingId、启动鉴权超时并发送鉴权。 */
    private fun handleConnect(json: JSONObject, traceId: String) {
        val createdMeetingId = json.optJSONObject("data")?.optString("meetingId").orEmpty()
        // An op=0 without data.meetingId reports ERR_PROTOCOL and stops there: no auth is sent and
        // no timer armed, so the state stays CONNECTING.
        if (createdMeetingId.isEmpty()) {
            notifyError(SpeechIdentifyError(ERR_PROTOCOL, traceId, "会议ID为空", null))
            return
        }
        meetingId = createdMeetingId
        LogUtils.i(TAG,
            "[下行] ${logPrefix(traceId = traceId, op = OP_CONNECT)} 会议已创建")
        dispatchCallback(
            CALLBACK_MEETING_CREATED,
            SpeechIdentifyCallbackData(
                meetingId = createdMeetingId,
                traceId = traceId,
                operationType = OP_CONNECT
            )
        )
        // The 30 s timer is armed before op=1 goes out; handleAuthSuccess or an op=1 error removes
        // it, otherwise it reports ERR_AUTH_TIMEOUT and stops the session.
        handler.postDelayed(authTimeoutRunnable, AUTH_TIMEOUT_MS)
        sendAuth()
    }

    /**
     * 处理鉴权成功 op=1。
     *
     * 鉴权成功后才允许 start/pause/heartbeat，因此这里把“已连接”视为“可工作”。
     */
    private fun handleAuthSuccess(traceId: String) {
        handler.removeCallbacks(authTimeoutRunnable)
        clearPending(OP_AUTH)
        setState(ASRState.AUTHENTICATED, "op=1 鉴权成功")
        // Read before clearing so the resend and the RECONNECTED callback still know this auth
        // ended an outage.
        val wasReconnecting = reconnecting
        reconnecting = false
        reconnectAttempt = 0
        val queueSnapshot = synchronized(audioSendLock) { "队列=${vadQueue.size}帧/${vadQueueBytes}B VAD=${vadName(vadState)}" }
        // 鉴权成功初始化下行活跃时间，避免刚连上即被静默检测误判无下行。
        synchronized(rxStatsLock) {
            if (lastAsrMsgAtMs == 0L) lastAsrMsgAtMs = System.currentTimeMillis()
            if (lastRxAnyMsgAtMs == 0L) lastRxAnyMsgAtMs = System.currentTimeMillis()
        }
        LogUtils.i(TAG,
            "[状态] ${logPrefix(traceId = traceId, op = OP_AUTH)} 鉴权成功 是否重连恢复=$wasReconnecting $queueSnapshot")
        if (wasReconnecting) {
            // Buffered audio is replayed before heartbeats start, right after the state allows
            // writes.
            resendVadStartIfNeeded()
        }
        startHeartbeat()
        startDiagnostics()
        // Listeners get RECONNECTED instead of AUTHENTICATED after a recovered outage.
        dispatchCallback(
            if (wasReconnecting) CALLBACK_RECONNECTED else CALLBACK_AUTHENTICATED,
            SpeechIdentifyCallbackData(
                meetingId = meetingId.orEmpty(),
                traceId = traceId,
                operationType = OP_AUTH
            )
        )
    }

    /**
     * 处理 op=7 的识别结果。
     *
     * 注意
     * - 这里明确忽略 `data.dataType != 4` 的结果消息。
     * - 命中后会把结果解析成 [BilingualResult] 回调给业务侧。
     */
    private fun handleResult(json: JSONObject, traceId: String) {
        val data = json.optJSONObject("data") ?: run {
            LogUtils.w(TAG,
                "[下行] ${logPrefix(traceId = traceId, op = OP_RESULT)} 跳过·结果载荷为空")
            return
        }
        // A missing dataType counts as bilingual, so only an explicit other value is skipped.
        val dataType = data.optInt("dataType", DATA_TYPE_BILINGUAL)
        if (dataType != DATA_TYPE_BILINGUAL) {
            LogUtils.w(TAG,
                "[下行] ${logPrefix(traceId = traceId, op = OP_RESULT)} 跳过·非识别结果 dataType=$dataType")
            return
        }
        // Stays null when the key is absent, keeping absent distinct from false.
        val needExternalTts = if (data.has("needExternalTts")) data.optBoolean("needExternalTts") else null
        // asrText falls back to the text key, and the language ids fall back to the current ones
        // when the server omits them.
        val result = BilingualResult(
            traceId = traceId,
            serviceTimestamp = json.optLong("serviceTimestamp", 0L),
            sentenceIndex = data.optLong("sentenceIndex", -1L),
            meetingId = data.optString("meetingId", meetingId.orEmpty()),
            asrText = data.optString("asrText", data.optString("text")),
            asrLanguageId = data.optInt("asrLanguageId", currentFromLanguageId),
            translationText = data.optString("translationText"),
            translationLanguageId = data.optInt("translationLanguageId", currentToLanguageId),
            finalText = data.optBoolean("finalText", false),
            dataResultType = data.optInt("dataResultType", -1),
            needExternalTts = needExternalTts,
            businessFunction = data.optInt("businessFunction", -1)
        )
        val now = System.currentTimeMillis()
        var gap: String? = null
        synchronized(rxStatsLock) {
            rxResultFrames++
            if (result.finalText) rxFinalFrames++ else rxInterimFrames++
            rxAsrChars += result.asrText.length
            lastResultAtMs = now
            // Example: previous index 3 and new index 5 counts one gap; 4 or a repeated 3 from an
            // interim result does not. A smaller index is accepted without a gap and becomes the
            // new reference.
            if (result.sentenceIndex >= 0) {
                val prev = lastSentenceIndex
                if (prev >= 0 && result.sentenceIndex > prev + 1) {
                    rxSentenceGaps++
                    gap = "句号 $prev -> ${result.sentenceIndex}"
                }
                lastSentenceIndex = result.sentenceIndex
            }
        }
        // Read again after the update, so the summary already includes this result.
        val tail = synchronized(rxStatsLock) { rxSummaryLocked(now) }
        // 只在终态带下行摘要，中间结果降为 debug 级。
        val tailSuffix = if (result.finalText) " | $tail" else ""
        val line = "[下行] ${logPrefix(traceId = traceId, op = OP_RESULT)} 识别结果 终态=" +
            "${if (result.finalText) "是" else "否"} 句号=${result.sentenceIndex} 结果类型=${result.dataResultType} " +
            "原文(${result.asrText.length})=\"${summarize(result.asrText)}\" " +
            "译文(${result.translationText.length})=\"${summarize(result.translationText)}\" " +
            "语言=${result.asrLanguageId}->${result.translationLanguageId} " +
            "TTS=${result.needExternalTts}$tailSuffix"
        if (result.finalText) LogUtils.i(TAG, line) else LogUtils.d(TAG, line)
        if (gap != null) LogUtils.w(TAG,
            "[下行] ${logPrefix(traceId = traceId, op = OP_RESULT)} 缺句 $gap | $tail")
        dispatchCallback(
            CALLBACK_RESULT,
            SpeechIdentifyCallbackData(
                meetingId = result.meetingId,
                traceId = result.traceId,
                operationType = OP_RESULT,
                result = result
            )
        )
    }

    /** 复位 VAD 状态机：丢弃队列中的缓冲帧并回到空闲。 */
    private fun resetVadStreamLocked() {
        // Unlike finishVadStreamLocked it writes nothing: queued frames are discarded after one
        // warning, vadState goes straight to IDLE without a transition log, and
        // vadAudioStreamActive is left for the caller.
        flushAudioWindowLocked(force = true)
        if (vadQueue.isNotEmpty()) {
            LogUtils.w(TAG, "[上行] ${diagPrefixLocked()} 复位·丢弃缓冲 ${vadQueue.size}帧/${vadQueueBytes}B 语音=${payloadBytesToAudioMs(vadQueueBytes.toLong())}ms")
        }
        vadQueue.clear()
        vadQueueBytes = 0
        vadQueueWarned = false
        vadState = VadStreamState.IDLE
    }

    private fun sendAuth(): Boolean {
        // Returns false without a start config; the body describes the incoming audio format from
        // startConfig, and the auth parameters come from AuthConfig.toJson.
        val config = startConfig ?: return false
        val operationBody = JSONObject().apply {
            put("asrMode", 3)
            put("sentenceIndex", config.sentenceIndex)
            put("fromLanguageId", config.fromLanguageId)
            put("toLanguageId", config.toLanguageId)
            put("streamType", config.audioConfig.streamType)
            put("inAudioType", config.audioConfig.inAudioType)
            put("inStreamProtocol", config.audioConfig.inStreamProtocol)
            put("inAudioDecodeProtocol", config.audioConfig.inAudioDecodeProtocol)
            put("inAudioFormat", JSONObject().apply {
                put("sampleRate", config.audioConfig.sampleRate)
                put("sampleSizeInBits", config.audioConfig.sampleSizeInBits)
                put("channels", config.audioConfig.channels)
                put("bigEndian", config.audioConfig.bigEndian)
            })
            put("inFrameDurationMs", config.audioConfig.inFrameDurationMs)
        }
        LogUtils.i(TAG,
            "[上行] ${logPrefix(op = OP_AUTH)} 发送鉴权 语言=${config.fromLanguageId}->${config.toLanguageId} 音频类型=${config.audioConfig.inAudioType} 采样率=${config.audioConfig.sampleRate}")
        // The only call that passes accessMethod and tokenAuthParame; other operations send just
        // operationType, clientTimestamp and an optional body.
        return sendOperation(
            operationType = OP_AUTH,
            operationBody = operationBody,
            tokenAuthParame = config.authConfig.toJson(),
            accessMethod = config.accessMethod
        )
    }

    private fun sendSimpleOperation(operationType: Int): Boolean {
        return sendOperation(operationType, null)
    }

    /**
     * 统一构造并发送控制帧。
     *
     * accessMethod 只有显式传入时才写入。
     */
    private fun sendOperation(
        operationType: Int,
        operationBody: JSONObject?,
        tokenAuthParame: JSONObject? = null,
        accessMethod: Int? = null,
        trackPending: Boolean = true,
    ): Boolean {
        // Auth is the only operation allowed before AUTHENTICATED.
        if (operationType != OP_AUTH && state != ASRState.AUTHENTICATED) {
            LogUtils.w(TAG,
                "[上行] ${logPrefix(op = operationType)} 跳过·未鉴权不能发送控制帧 当前状态=${stateName(state)}")
            return false
        }
        val waiting = pendingOperationType
        // Untracked sends, which here means heartbeats, pass through a pending barrier and never
        // set it.
        if (trackPending && waiting != null) {
            LogUtils.w(TAG,
                "[上行] ${logPrefix(op = operationType)} 跳过·上一个操作还没确认 等待中=${opName(waiting)}")
            return false
        }
        val json = JSONObject().apply {
            put("operationType", operationType)
            put("clientTimestamp", System.currentTimeMillis())
            if (accessMethod != null) {
                put("accessMethod", accessMethod)
            }
            if (tokenAuthParame != null) {
                put("tokenAuthParame", tokenAuthParame)
            }
            if (operationBody != null) {
                put("operationBody", operationBody)
            }
        }
        // A null socket or a refused send returns false and leaves the barrier untouched.
        val sent = webSocket?.send(json.toString()) == true
        if (sent) {
            // The 5 s timeout is re-armed on each tracked send; without an ack,
            // pendingClearRunnable only unlocks the slot.
            if (trackPending) {
                pendingOperationType = operationType
                handler.removeCallbacks(pendingClearRunnable)
                handler.postDelayed(pendingClearRunnable, PENDING_OP_TIMEOUT_MS)
            }
            // Successful heartbeats are not logged; auth is logged with the token masked.
            if (operationType != OP_AUTH && operationType != OP_HEARTBEAT) {
                LogUtils.i(TAG,
                    "[上行] ${logPrefix(op = operationType)} 操作已发送")
            } else if (operationType == OP_AUTH) {
                LogUtils.i(TAG,
                    "[上行] ${logPrefix(op = operationType)} 鉴权请求已发送 内容=${maskSensitive(json)}")
            }
        } else {
            LogUtils.e(TAG,
                "[上行] ${logPrefix(op = operationType)} 发送失败 连接=${linkName()}")
        }
        return sent
    }

    private fun startHeartbeat() {
        // The first heartbeat is sent immediately on auth, then every 25 s while authenticated.
        handler.removeCallbacks(heartbeatRunnable)
        handler.post(heartbeatRunnable)
    }

    // 每 [DIAGNOSTIC_INTERVAL_MS] 打印一次全量快照（含结论）。
    private fun startDiagnostics() {
        // The first snapshot comes 5 s after auth; removing first keeps a repeated auth from
        // running two loops.
        handler.removeCallbacks(diagnosticRunnable)
        handler.postDelayed(diagnosticRunnable, DIAGNOSTIC_INTERVAL_MS)
    }

    private fun handleBusinessError(operationType: Int, code: Int, traceId: String, msg: String) {
        // Clears the barrier only when the error names the pending op.
        clearPending(operationType)
        if (operationType == OP_AUTH) {
            handler.removeCallbacks(authTimeoutRunnable)
        }
        val tail = if (code == 100022) " 末帧大小=${errTempAudio.size}B" else ""
        LogUtils.e(TAG,
            "[下行] ${logPrefix(traceId = traceId, op = operationType)} 业务错误 码=$code 消息=$msg$tail | ${dumpDiagnostics()}")
        notifyError(
            SpeechIdentifyError(
                code = code,
                traceId = traceId,
                msg = msg,
                operationType = operationType
            )
        )
        // Codes not listed keep the current state, so, for example, ERR_TRANSLATE or PARAMS_ERR
        // leave an authenticated session working after the error callback.
        when (code) {
            ERR_TOKEN_INVALID,
            ERR_AUTH_TIMEOUT,
            ERR_MAX_DURATION,
            PAUSE_MAX_DURATION,
            -> setState(ASRState.IDLE, "业务错误 码=$code")

            // ARREARS also makes shouldAutoReconnect false until a new start moves the state on.
            ERR_ARREARS -> setState(ASRState.ARREARS, "业务错误 码=$code")
        }
    }

    /**
     * Only reports: it changes no state and closes nothing.
     */
    private fun notifyError(error: SpeechIdentifyError) {
        LogUtils.e(TAG,
            "[错误] ${logPrefix(traceId = error.traceId, op = error.operationType)} 上报上层 码=${error.code} 消息=${error.msg}")
        dispatchCallback(
            CALLBACK_ERROR,
            SpeechIdentifyCallbackData(
                meetingId = meetingId.orEmpty(),
                traceId = error.traceId,
                operationType = error.operationType,
                msg = error.msg,
                error = error
            )
        )
    }

    private fun dispatchCallback(code: Int, data: SpeechIdentifyCallbackData) {
        // 识别结果回调高频，不打派发日志。
        if (code != CALLBACK_RESULT) {
            LogUtils.d(TAG,
                "[回调] ${logPrefix(traceId = data.traceId, op = data.operationType)} 派发=${callbackName(code)}")
        }
        // Runs on the thread that raised the event: OkHttp's listener thread for messages and
        // socket events, the main thread for timer-driven errors.
        callback?.callback(code, data)
    }

    private fun clearPending(operationType: Int? = null) {
        // With no argument it clears unconditionally; with an op it clears only if that op is the
        // pending one.
        if (operationType == null || operationType == pendingOperationType) {
            val waiting = pendingOperationType
            if (waiting != null) LogUtils.d(TAG,
                "[状态] ${logPrefix(op = waiting)} 清理待确认操作")
            pendingOperationType = null
            handler.removeCallbacks(pendingClearRunnable)
        }
    }

    private fun shouldAutoReconnect(): Boolean {
        // All five conditions must hold; stop, a give-up or a final close clears
        // autoReconnectEnabled, so only a new start re-arms it.
        return isReconnect && autoReconnectEnabled && !isClosedByClient && startConfig != null && state != ASRState.ARREARS
    }

    /**
     * 是否属于网络层中断这类可恢复断连：异常链中有 IOException，或消息包含 socket closed / timeout。
     */
    private fun isReconnectableFailure(error: Throwable): Boolean {
        // Walks the cause chain; a SocketTimeoutException from a missed ping qualifies directly,
        // while other exceptions qualify only when their own message contains socket closed or
        // timeout.
        if (generateSequence(error) { it.cause }.any { it is IOException }) return true
        return error.message?.contains("socket closed", ignoreCase = true) == true ||
            error.message?.contains("timeout", ignoreCase = true) == true
    }

    private fun scheduleAutoReconnect(reason: String, error: Throwable? = null) {
        // When reconnect isn't allowed the failure is final, reported as ERR_LINK_DEAD with the
        // error message or the reason.
        if (!shouldAutoReconnect()) {
            autoReconnectEnabled = false
            reconnecting = false
            notifyError(SpeechIdentifyError(ERR_LINK_DEAD, "", error?.message ?: reason, null))
            return
        }
        // A reconnect already posted absorbs further failures without counting an attempt.
        if (reconnectRunnable != null) {
            return
        }
        // With a limit of 5, the sixth failure in a row gives up, since only a successful auth, a
        // final close or stop resets the count.
        if (reconnectAttempt >= MAX_AUTO_RECONNECT_ATTEMPTS) {
            autoReconnectEnabled = false
            reconnecting = false
            val giveUpMsg =
                "[连接] ${logPrefix()} 重连已用尽 ${MAX_AUTO_RECONNECT_ATTEMPTS} 次，放弃 原因=$reason | ${dumpDiagnostics()}"
            if (error != null) {
                LogUtils.e(TAG, giveUpMsg, error)
            } else {
                LogUtils.e(TAG, giveUpMsg)
            }
            notifyError(SpeechIdentifyError(
                code = ERR_LINK_DEAD,
                traceId = "",
                msg = error?.message ?: reason,
                operationType = null
            ))
            return
        }
        reconnectAttempt++
        reconnecting = true
        val delayMs = reconnectDelay(reconnectAttempt)
        LogUtils.w(TAG,
            "[连接] ${logPrefix()} 计划重连 第$reconnectAttempt/${MAX_AUTO_RECONNECT_ATTEMPTS} 次 延迟=${delayMs}ms 原因=$reason | ${dumpDiagnostics()}")
        dispatchCallback(
            CALLBACK_RECONNECTING,
            SpeechIdentifyCallbackData(
                meetingId = meetingId.orEmpty(),
                msg = "重连中 第${reconnectAttempt}/${MAX_AUTO_RECONNECT_ATTEMPTS} 次"
            )
        )
        // The runnable clears its own handle first, then reconnects only if auto reconnect wasn't
        // disabled in the meantime.
        val runnable = Runnable {
            reconnectRunnable = null
            if (autoReconnectEnabled) {
                reconnect()
            }
        }
        reconnectRunnable = runnable
        handler.postDelayed(runnable, delayMs)
    }

    /** 指数退避：500ms、1s、2s、4s，直到封顶 8s。 */
    private fun reconnectDelay(attempt: Int): Long {
        // Example: attempt 3 gives 500 × (1 shl 2) = 2000 ms and attempt 5 gives 500 × 16 = 8000
        // ms; the shift is capped at 4, so larger attempts would stay at 8000.
        return (RECONNECT_DELAY_MS * (1L shl (attempt - 1).coerceAtMost(4))).coerceAtMost(MAX_RECONNECT_DELAY_MS)
    }

    private fun cancelAutoReconnect() {
        reconnectRunnable?.let { handler.removeCallbacks(it) }
        reconnectRunnable = null
    }

    /** inStreamProtocol 为 4 或 6 时走 VAD 帧协议。 */
    private fun isVadAudioProtocol(): Boolean {
        val protocol = startConfig?.audioConfig?.inStreamProtocol
        return protocol == 4 ||
            protocol == 6
    }

    private fun resendVadStartIfNeeded() {
        // Called only after an auth that ended a reconnect.
        if (!isVadAudioProtocol()) return
        synchronized(audioSendLock) {
            if (vadQueue.isNotEmpty()) {
                LogUtils.i(TAG, "[上行] ${diagPrefixLocked()} 恢复·保留断线期间缓冲 ${vadQueue.size}帧/${vadQueueBytes}B 语音=${payloadBytesToAudioMs(vadQueueBytes.toLong())}ms")
            }
            val front = vadQueue.firstOrNull()
            // Buffered data that already begins with a start needs no resend: the machine is
            // forced IDLE and the pump writes from that start.
            if (front != null && front.type == 3) {
                LogUtils.i(TAG, "[上行] ${diagPrefixLocked()} 恢复·队列头已是开始帧，跳过补发 待发=${vadQueue.size}帧/${vadQueueBytes}B")
                setVadStateLocked(VadStreamState.IDLE, "重连后队列头已是开始帧")
                pumpVadQueueLocked()
                return
            }
            // An open segment from before the outage, or audio cached without its start, gets a
            // start rebuilt from the snapshot. With vadAudioStreamActive still set,
            // sendFrameLocked first writes a synthetic end and counts a violation.
            if (vadAudioStreamActive || vadQueue.isNotEmpty()) {
                val startFrame = buildVadStartResendFrame()
                // Without a snapshot the pump runs from IDLE and injects a synthetic start
                // instead.
                if (startFrame == null) {
                    setVadStateLocked(VadStreamState.IDLE, "重连后无缓存开始帧")
                    pumpVadQueueLocked()
                    return
                }
                val pending = PendingFrame(startFrame, ++txSeq, System.currentTimeMillis())
                val sent = sendFrameLocked(pending)
                // On success the machine is STREAMING so cached audio and end frames follow the
                // start; on failure nothing is pumped and the queue waits for the next
                // enqueueVadFrame call.
                if (sent) {
                    setVadStateLocked(VadStreamState.STREAMING, "重连后补发开始帧成功")
                    pumpVadQueueLocked()
                }
                LogUtils.i(
                    TAG,
                    "[上行] ${diagPrefixLocked()} 恢复·补发开始帧 已发送=$sent 协议=${startConfig?.audioConfig?.inStreamProtocol} | ${txSummaryLocked()}",
                )
                return
            }
            // Nothing buffered and no open segment: IDLE, so the next frame written must be a
            // start.
            setVadStateLocked(VadStreamState.IDLE, "重连后无进行中的段")
        }
    }

    /**
     * 断线重连后补发的开始帧：
     * - 协议 6：用缓存开始帧中的 stream id 与当前时间重建开始帧，解析失败则复用缓存帧。
     * - 其余协议：直接复用缓存的开始帧。
     *
     * 若当前没有缓存的开始帧，则返回 null。
     */
    private fun buildVadStartResendFrame(): ByteArray? {
        val cached = lastVadStartFrame
        if (cached.isEmpty()) return null
        // For protocol 6 the start is re-encoded with the current time and the cached stream id; a
        // cached frame that doesn't decode is replayed byte for byte.
        return when (startConfig?.audioConfig?.inStreamProtocol) {
            6 -> {
                val decoded = VadSingleLaneInputAudioFrameCodec.decode(cached)
                if (decoded != null) {
                    VadSingleLaneInputAudioFrameCodec.encode(
                        3,
                        System.currentTimeMillis(),
                        decoded.streamId,
                    )
                } else {
                    cached
                }
            }
            else -> cached
        }
    }

    /**
     * 构造一帧合成控制帧（开始帧/结束帧）；非 VAD 协议返回 null。
     */
    private fun buildSyntheticControlFrame(type: Int): ByteArray? {
        // Protocol 4 frames are encoded from the type alone; protocol 6 frames use the last
        // start's stream id, or VAD_DEFAULT_STREAM_ID when none is cached or it doesn't decode,
        // plus the current time.
        return when (startConfig?.audioConfig?.inStreamProtocol) {
            4 -> VadRawInputAudioFrameCodec.encode(type)
            6 -> {
                val streamId = lastVadStartFrame.takeIf { it.isNotEmpty() }
                    ?.let { VadSingleLaneInputAudioFrameCodec.decode(it)?.streamId }
                    ?: VAD_DEFAULT_STREAM_ID
                VadSingleLaneInputAudioFrameCodec.encode(
                    type,
                    System.currentTimeMillis(),
                    streamId,
                )
            }
            else -> null
        }
    }

    /**
     * 构造双语识别 URL。
     *
     * 会自动注入 decryptType=1 与当前毫秒时间戳；重连时附带 meetingId。
     */
    private fun buildUrl(reconnectMeetingId: String?): String {
        val clientTimestamp = System.currentTimeMillis()
        // The host is read from SwitchHostMgr on every call, so a host switch applies to the next
        // connect or reconnect; the path is appended directly to the returned string.
        val builder = StringBuilder()
            .append(SwitchHostMgr.getAiASRHost())
            .append("machine/websocket/speechIdentify")
            .append("?businessFunction=").append(businessFunction.value)
            .append("&apiVersion=2")
            .append("&decryptType=1")
            .append("&clientTimestamp=").append(clientTimestamp)
        // meetingId is URL-encoded and added only when non-empty, which is what turns a connect
        // into a resume.
        if (!TextUtils.isEmpty(reconnectMeetingId)) {
            builder.append("&meetingId=").append(urlEncode(reconnectMeetingId.orEmpty()))
        }
        return builder.toString()
    }

    private fun urlEncode(value: String): String = URLEncoder.encode(value, "UTF-8")

    /** 只允许当前生效中的 WebSocket 回调驱动状态机，其余旧连接回调一律忽略。 */
    private fun isCurrentWebSocket(socket: WebSocket): Boolean = webSocket === socket

    /** 日志前缀：业务 + 会议 + 状态，可选附带操作与跟踪 id。 */
    private fun logPrefix(traceId: String? = null, op: Int? = null): String {
        val builder = StringBuilder("业务=").append(businessFunction.value)
            .append(" 会议=").append(meetingId.orEmpty())
            .append(" 状态=").append(stateName(state))
        if (op != null) {
            builder.append(" 操作=").append(opName(op))
        }
        if (!traceId.isNullOrEmpty()) {
            builder.append(" 跟踪=").append(traceId)
        }
        return builder.toString()
    }

    /**
     * Runs on the main thread 30 s after op=0; stop also disables reconnect, so an auth timeout
     * ends the session.
     */
    private val authTimeoutRunnable = Runnable {
        LogUtils.e(TAG,
            "[错误] ${logPrefix(op = OP_AUTH)} 鉴权超时：收到建会响应后 30 秒内未完成鉴权")
        notifyError(
            SpeechIdentifyError(
                code = ERR_AUTH_TIMEOUT,
                traceId = "",
                msg = "收到建会响应后 30 秒内未完成鉴权",
                operationType = OP_AUTH
            )
        )
        stop()
    }

    private val heartbeatRunnable = object : Runnable {
        override fun run() {
            // Rescheduling happens only inside this check, so the loop ends once the state leaves
            // AUTHENTICATED or the client closes; a failed send doesn't stop it.
            if (state == ASRState.AUTHENTICATED && !isClosedByClient) {
                val ok = sendHeartbeat()
                if (!ok) {
                    LogUtils.w(TAG,
                        "[上行] ${logPrefix(op = OP_HEARTBEAT)} 心跳发送失败 连接=${linkName()}")
                }
                handler.postDelayed(this, HEARTBEAT_INTERVAL_MS)
            }
        }
    }

    // 定时诊断：每 [DIAGNOSTIC_INTERVAL_MS] 打印一次全量快照（含结论），连接关闭后停止。
    private val diagnosticRunnable = object : Runnable {
        override fun run() {
            // Keeps running after a business error drops the state to IDLE; onClosed, onFailure
            // and stop end it by clearing the handler, and the next auth restarts it.
            if (state == ASRState.CLOSED || isClosedByClient) return
            logSnapshot()
            handler.postDelayed(this, DIAGNOSTIC_INTERVAL_MS)
        }
    }

    /** 操作超时仅清理本地状态，不主动发送关闭/恢复等消息。 */
    private val pendingClearRunnable = Runnable {
        // The caller is not told of the timeout; an ack arriving later is still dispatched as
        // CALLBACK_OPERATION_ACK.
        val timeoutOp = pendingOperationType
        if (timeoutOp != null) {
            LogUtils.w(TAG,
                "[状态] ${logPrefix(op = timeoutOp)} 操作确认超时（${PENDING_OP_TIMEOUT_MS}ms），主动解锁以免后续操作被永久阻塞")
            pendingOperationType = null
        }
    }

    /** 将连接状态映射成日志里的可读名称。 */
    private fun stateName(value: ASRState): String = when (value) {
        ASRState.IDLE -> "空闲"
        ASRState.CONNECTING -> "连接中"
        ASRState.AUTHENTICATED -> "已鉴权"
        ASRState.ARREARS -> "欠费"
        ASRState.CLOSED -> "已关闭"
    }

    /** 将 VAD 状态枚举映射为可读名称。 */
    private fun vadName(value: VadStreamState): String = when (value) {
        VadStreamState.IDLE -> "空闲"
        VadStreamState.STREAMING -> "传输中"
    }
    private fun opName(op: Int): String = when (op) {
        OP_CONNECT -> "建会"
        OP_AUTH -> "鉴权"
        OP_START -> "开始"
        OP_HEARTBEAT -> "心跳"
        OP_PAUSE -> "暂停"
        OP_END -> "结束"
        OP_SWITCH_LANGUAGE -> "切语言"
        OP_RESULT -> "识别结果"
        OP_TTS_SWITCH -> "TTS切换"
        else -> "未定义($op)"
    }

    /** 将业务方回调码映射为可读名称。 */
    private fun callbackName(code: Int): String = when (code) {
        CALLBACK_MEETING_CREATED -> "会议已创建"
        CALLBACK_AUTHENTICATED -> "已鉴权"
        CALLBACK_OPERATION_ACK -> "操作确认"
        CALLBACK_RESULT -> "识别结果"
        CALLBACK_ERROR -> "错误"
        CALLBACK_CLOSED -> "已关闭"
        CALLBACK_RECONNECTING -> "重连中"
        CALLBACK_RECONNECTED -> "重连完成"
        CALLBACK_TTS_START -> "TTS开始"
        CALLBACK_TTS_CLOSED -> "TTS结束"
        CALLBACK_TTS_ERROR -> "TTS错误"
        CALLBACK_TTS_PLAYING -> "TTS播放中"
        else -> "未定义($code)"
    }

    /** 标记底层链路的基础状态，便于快速看到 WebSocket 是否健在。 */
    private fun linkName(): String = if (webSocket == null) "空" else "在用"

    /**
     * 对日志中的敏感数据做脱敏。
     *
     * 当前只处理 tokenAuthParame.token。
     */
    private fun maskSensitive(json: JSONObject): String {
        return try {
            // Works on a copy parsed from the JSON text, so the frame already sent is unchanged;
            // any failure falls back to logging only the operation type.
            val clone = JSONObject(json.toString())
            clone.optJSONObject("tokenAuthParame")?.let { tokenAuthParame ->
                val token = tokenAuthParame.optString("token")
                if (token.isNotEmpty()) {
                    // 这里只保留前后少量字符，既保留可区分性，又不把完整 token 打进日志。
                    tokenAuthParame.put("token", maskToken(token))
                }
            }
            clone.toString()
        } catch (throwable: Exception) {
            LogUtils.e(TAG,
                "[错误] ${logPrefix()} 日志脱敏异常，退回只打操作类型", throwable)
            "{operationType=${json.optInt("operationType", -1)}}"
        }
    }

    /** 对 token 做弱脱敏，保留头尾字符用于人工辨认但不暴露全文。 */
    private fun maskToken(token: String): String {
        // Example: a 20-character token becomes its first 6 characters, ***, and its last 4; 12
        // characters or fewer become *** alone.
        if (token.length <= 12) return "***"
        return token.take(6) + "***" + token.takeLast(4)
    }

    override fun onOpen(webSocket: WebSocket, response: Response) {
        // Opening changes nothing; the state stays CONNECTING until op=1 succeeds.
        if (!isCurrentWebSocket(webSocket)) return
        LogUtils.i(TAG, "[连接] ${logPrefix()} 连接已打开 http=${response.code}")
    }

    override fun onMessage(webSocket: WebSocket, text: String) {
        if (!isCurrentWebSocket(webSocket)) {
            LogUtils.w(TAG, "[下行] ${logPrefix()} 忽略非当前连接的消息")
            return
        }
        // 下行时间戳打点：取 dataType 判定是否为识别结果（4）。
        val s = try {
            // Parsed here only to stamp receive times; unparsable text yields -1 but is still
            // counted.
            JSONObject(text).optJSONObject("data")?.optInt("dataType", -1) ?: -1
        } catch (_: Exception) { -1 }
        val isAsrResult = s == 4
        synchronized(rxStatsLock) {
            rxMessages++
            lastRxAnyMsgAtMs = System.currentTimeMillis()
            if (isAsrResult) lastAsrMsgAtMs = System.currentTimeMillis()
        }
        // Any exception raised while handling, including one from the business callback, lands in
        // this catch and is reported as ERR_PROTOCOL.
        try {
            val json = JSONObject(text)
            val operationType = json.optInt("operationType", -1)
            // 识别结果报文由 handleResult 单独打印，这里不重复打印原文。
            if (operationType != OP_RESULT) {
                LogUtils.i(TAG,
                    "[下行] ${logPrefix(json.optString("traceId"), operationType)} 报文=$text")
            }
            handleMessage(json)
        } catch (throwable: Exception) {
            LogUtils.e(TAG,
                "[下行] ${logPrefix()} 报文解析失败 原文=$text", throwable)
            notifyError(
                SpeechIdentifyError(
                    code = ERR_PROTOCOL,
                    traceId = "",
                    msg = "报文解析异常：${throwable.message}",
                    operationType = null
                )
            )
        }
    }

    override fun onClosed(webSocket: WebSocket, code: Int, reason: String) {
        if (!isCurrentWebSocket(webSocket)) return
        LogUtils.i(TAG, "[连接] ${logPrefix()} 连接已关闭 关闭码=$code 原因=$reason")
        this.webSocket = null
        clearPending()
        handler.removeCallbacksAndMessages(null)
        // A close with code 1000 is final even with reconnect enabled; other codes reconnect when
        // allowed, otherwise the close is reported as CALLBACK_CLOSED without an error callback.
        if (code != CLOSE_CODE_NORMAL && shouldAutoReconnect()) {
            setState(ASRState.IDLE, "连接被关闭（关闭码=$code），准备自动重连")
            scheduleAutoReconnect("websocket closed code=$code reason=$reason")
        } else {
            autoReconnectEnabled = false
            reconnecting = false
            reconnectAttempt = 0
            setState(ASRState.CLOSED, "连接被关闭（关闭码=$code）")
            dispatchCallback(
                CALLBACK_CLOSED,
                SpeechIdentifyCallbackData(
                    closeCode = code,
                    closeReason = reason
                )
            )
        }
    }

    override fun onFailure(webSocket: WebSocket, t: Throwable, response: Response?) {
        if (!isCurrentWebSocket(webSocket)) return
        LogUtils.e(TAG, "[连接] ${logPrefix()} 连接失败 http=${response?.code}", t)
        this.webSocket = null
        // During the backoff delay reconnecting is already true, so VAD audio keeps buffering in
        // the ring until the new socket authenticates.
        setState(ASRState.IDLE, "连接异常 ${t.message}")
        clearPending()
        handler.removeCallbacksAndMessages(null)
        // A failure without an IOException cause or matching message ends the session with
        // ERR_LINK_DEAD even when reconnect is enabled.
        if (shouldAutoReconnect() && isReconnectableFailure(t)) {
            scheduleAutoReconnect(t.message ?: "websocket failure", t)
            return
        }
        autoReconnectEnabled = false
        reconnecting = false
        reconnectAttempt = 0
        notifyError(
            SpeechIdentifyError(
                code = ERR_LINK_DEAD,
                traceId = "",
                msg = t.message ?: "websocket failure",
                operationType = null
            )
        )
    }
}
