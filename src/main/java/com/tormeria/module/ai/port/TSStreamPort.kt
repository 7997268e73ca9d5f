/*
 * Opens a server-sent-event POST that sends text for translation and speech synthesis, and turns
 * each streamed event into a numeric status code delivered to one BaseCallback on the main thread.
 * start builds the request with createQuest and registers this object as the listener. OkHttp then
 * drives onOpen, onEvent, onClosed and onFailure, which map server codes and event types to
 * callback codes and record stability points. TTS audio chunks go to a lazily created PcmPlayer.
 * The mute, speaker-route and cache-file settings are held here so that a newly created player
 * receives them.
 */
package com.tormeria.module.ai.port

import android.os.Handler
import android.os.Looper

import com.google.gson.Gson
import com.tormeria.common.base.BaseCallback
import com.tormeria.common.log.LogUtils
import com.tormeria.common.storage.UserDao
import com.tormeria.commponent.module.ai.DeviceChannel
import com.tormeria.commponent.module.buryPoint.AppStabilityDisConnCode
import com.tormeria.commponent.module.buryPoint.AppStabilityPointMgr
import com.tormeria.commponent.module.buryPoint.AppStabilityType
import com.tormeria.module.ai.bean.OctStreamData
import com.tormeria.module.ai.bean.OctStreamResp
import com.tormeria.module.ai.utils.PcmPlayer
import com.tormeria.module.ai.utils.TtsAudioRouteController

import java.io.File

import okhttp3.Headers
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response
import okhttp3.sse.EventSource
import okhttp3.sse.EventSourceListener

import org.json.JSONObject

/**
 * @desc 文本传输流
 */
class TSStreamPort(
    private val factory: EventSource.Factory
): EventSourceListener() {
    private val TAG = "TSStreamPort"
    private var eventSource: EventSource? = null
    /**
     * Only one callback is held and each start replaces it; every posted block reads the current
     * value when it runs on the main thread.
     */
    private var callback: BaseCallback<OctStreamData>? = null
    /**
     * Every callback invocation is posted through this main-looper handler, so callers receive
     * results on the main thread whatever thread the listener methods run on.
     */
    private val handler = Handler(Looper.getMainLooper())
    private val gson = Gson()
    // 是否工作中
    private var isWorking = false
    // 流式播放
    private var player: PcmPlayer? = null
    /**
     * Records whether the completion listener is attached to the current player; it is reset
     * whenever the player is dropped so that a new player gets the listener.
     */
    private var playerListenerSet = false
    /**
     * isMuted, ttsCacheFile and forceSpeaker outlive any single player, and ensurePlayer passes
     * them to each new PcmPlayer.
     */
    private var isMuted: Boolean = false
    private var ttsCacheFile: File? = null
    /**
     * Makes callback code 13 fire once per speech segment: it is cleared on TTS_START and START,
     * and set on the first non-empty TTS_AUDIO chunk.
     */
    private var ttsIngNotified = false
    private var forceSpeaker: Boolean = false

    /**
     * The connection being accepted is reported as code 0.
     */
    override fun onOpen(eventSource: EventSource, response: Response) {
        LogUtils.i(TAG, "sendQuestion onOpen")
        handler.post {
            callback?.callback(0, null)
        }
        // 埋点：连接成功
        AppStabilityPointMgr.connectSuccessPoint(AppStabilityType.TYPE_TS_STREAM)
    }

    /**
     * A normal end of the stream is reported as code 3; isWorking is cleared before the post, so
     * it already reads false inside the callback.
     */
    override fun onClosed(eventSource: EventSource) {
        LogUtils.i(TAG, "sendQuestion onClosed")
        isWorking = false
        handler.post {
            // 结束回调
            callback?.callback(3, null)
        }
        // 埋点：关闭连接
        AppStabilityPointMgr.disconnectPoint(AppStabilityType.TYPE_TS_STREAM)
    }

    override fun onEvent(eventSource: EventSource, id: String?, type: String?, data: String) {
        try {
            // 埋点：第一条消息
            AppStabilityPointMgr.receiveFirstPoint(AppStabilityType.TYPE_TS_STREAM)
            // Bad JSON or a failing audio decode is caught below and reported as -1.
            val resp = gson.fromJson(data, OctStreamResp::class.java)
            // Any server code other than 200 ends handling of this event. For example,
            // {"code":100012} yields callback -2 and an insufficient-energy disconnect point,
            // while {"code":500} yields -1 with no disconnect point.
            if (resp.code != 200) {
                LogUtils.i(TAG, "sendQuestion onEvent: $data")
                handler.post {
                    callback?.callback(
                        if (resp.code == 100012) {
                            -2
                        } else {
                            -1
                        },
                        null
                    )
                }
                if (resp.code == 100012) {
                    // 埋点：关闭连接
                    AppStabilityPointMgr.disconnectPoint(
                        AppStabilityType.TYPE_TS_STREAM,
                        AppStabilityDisConnCode.INSUFFICIENT_ENERGY
                    )
                }
                return
            }
            // Events without a data object are dropped without any callback.
            val quest = resp.data ?: return
            val eventType = quest.eventType
            // Audio events are kept out of the full-payload log; for them, only the byte count is
            // logged further down.
            if (eventType != "TTS_AUDIO") {
                LogUtils.i(TAG, "sendQuestion onEvent: $data")
            }
            // Mapping: ASR_FINAL gives 1 and TRANS_RESULT gives 2, both with the data; TTS_START
            // gives 10; the first audio chunk gives 13. The player listeners later add 11 for
            // completion and 12 for an error.
            when(eventType) {
                // 语音转文字，文字回调
                "ASR_FINAL" -> {
                    handler.post {
                        callback?.callback(1, quest)
                    }
                }
                "TRANS_RESULT" -> {
                    handler.post {
                        callback?.callback(2, quest)
                    }
                }
                "TTS_START" -> {
                    // 流式播放准备
                    ttsIngNotified = false
                    // The player is created if needed and reset before any chunk of the new
                    // segment reaches play.
                    ensurePlayer()
                    player?.reset()
                    handler.post {
                        callback?.callback(10, null)
                    }
                }
                "TTS_AUDIO" -> {
                    // 流式播放
                    val audioBytes = quest.decodeAudio() ?: return
                    // A null or empty decoded chunk is skipped and does not count as the first
                    // chunk for code 13.
                    if (audioBytes.isEmpty()) return
                    LogUtils.i(TAG, "sendQuestion onEvent: TTS_AUDIO audioBytes=${audioBytes.size}")
                    ensurePlayer()
                    player?.play(audioBytes)
                    if (!ttsIngNotified) {
                        ttsIngNotified = true
                        handler.post {
                            callback?.callback(13, null)
                        }
                    }
                }
                "TTS_END" -> {
                    // 标记播放结束
                    player?.markPlaybackEnd()
                }
                "START", "END" -> {
                    // END needs no action; START only rearms the code-13 notice.
                    if (eventType == "START") {
                        ttsIngNotified = false
                    }
                }
                else -> {
                    LogUtils.w(TAG, "sendQuestion onEvent unknown: ${quest.eventType}")
                }
            }
        } catch (e: Exception) {
            LogUtils.e(TAG, "gson error = ${e.message}")
            handler.post {
                callback?.callback(-1, null)
            }
        }
    }

    // 连接失败：网络异常、手动关闭
    override fun onFailure(eventSource: EventSource, t: Throwable?, response: Response?) {
        // The body is read once as a string; it is null when there was no response, such as on a
        // network error.
        val resp = response?.body?.string()
        LogUtils.i(TAG, "onFailure: ${t?.message} resp: $resp")
        isWorking = false
        // 解析错误码
        val code = runCatching {
            if (!resp.isNullOrEmpty()) JSONObject(resp).optInt("code") else 0
        }.getOrElse {
            LogUtils.e(TAG, "response error: ${it.message}")
            0
        }

        handler.post { // UI 线程回调
            callback?.callback(
                when(code) {
                    100012 -> -2
                    else -> -1
                },
                null
            )
        }
        // 埋点：关闭连接
        AppStabilityPointMgr.disconnectPoint(
            AppStabilityType.TYPE_TS_STREAM,
            if (code == 100012)
                AppStabilityDisConnCode.INSUFFICIENT_ENERGY
            else
                AppStabilityDisConnCode.SERVER_ERROR
        )
        // Uses the default isDel = true, so the cached audio is deleted along with the player.
        destroyPlayer()
    }

    fun start(
        function: Int,
        sourceLanId: String,
        transLanId: String,
        text: String,
        isTrans: Boolean = true,
        isTts: Boolean = true,
        isMutualTrans: Boolean = false,
        outputAudioType: Int = 1,
        outputProtocol: Int = 1,
        outputAudioChunkSize: Int = 4,
        callback: BaseCallback<OctStreamData>
    ) {
        // The token must be present: createQuest uses !! on it and throws if it is null.
        LogUtils.i(
            TAG,
            "start $sourceLanId ; $transLanId ; outputAudioType=$outputAudioType ; text=$text"
        )
        this.callback = callback
        // Set before the request is created and cleared only by onClosed or onFailure, not by
        // stop.
        isWorking = true
        eventSource = factory.newEventSource(
            createQuest(
                function,
                sourceLanId,
                transLanId,
                text,
                isTrans,
                isTts,
                isMutualTrans,
                outputAudioType,
                outputProtocol,
                outputAudioChunkSize
            ), this
        )
        // 埋点：启动连接
        AppStabilityPointMgr.startPoint(AppStabilityType.TYPE_TS_STREAM)
    }

    private fun createQuest(
        function: Int,
        sourceLanId: String,
        transLanId: String,
        text: String,
        isTrans: Boolean,
        isTts: Boolean,
        isMutualTrans: Boolean,
        outputAudioType: Int,
        outputProtocol: Int,
        outputAudioChunkSize: Int
    ): Request {
        // Language IDs arrive as strings and are sent as integers; "12" becomes 12, and any
        // non-numeric value such as "en" becomes 0.
        val bodyMap = mapOf(
            "fromLanguageId" to (sourceLanId.toIntOrNull() ?: 0),
            "toLanguageId" to (transLanId.toIntOrNull() ?: 0),
            "text" to text,
            "mutualTranslationFlag" to isMutualTrans,
            "transFlag" to isTrans,
            "ttsFlag" to isTts,
            "outputAudioType" to outputAudioType,
            "outputProtocol" to outputProtocol,
            "outputAudioChunkSize" to outputAudioChunkSize,
        )
        val body = gson.toJson(bodyMap).toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
        // The channel-specific headers for this function are appended after the fixed ones;
        // Headers.Builder.add appends, so a repeated name is sent with both values.
        val heads = DeviceChannel.getHeads(function)
        val headers = Headers.Builder()
            .add("Accept", "text/event-stream")
            .add("Cache-Control", "no-cache")
            .add("Connection", "Keep-Alive")
            .add("token", UserDao.getToken()!!).apply {
                heads.forEach{ add(it.key, it.value) }
            }.build()

        val url = DeviceChannel.getTsStreamUrl()
        LogUtils.d(TAG, "url = $url")
        // token 不写入日志
        LogUtils.d(TAG, "headers = ${headers.newBuilder().set("token", "***").build()}")
        LogUtils.d(TAG, "bodyMap = ${gson.toJson(bodyMap)}")
        return Request.Builder()
            .url(url)
            .headers(headers)
            .post(body)
            .build()
    }

    /**
     * With isCancel false, only playback stops and the stream stays open with its reference kept.
     * With true, the reference is cleared even when cancel throws, because also runs after either
     * outcome.
     */
    fun stop(isCancel: Boolean) {
        if (isCancel) runCatching {
            eventSource?.cancel()
        }.onFailure {
            LogUtils.e(TAG, "cancel error ${it.message}")
        }.also {
            eventSource = null
        }
        player?.stopPlayback()
    }

    fun isWorking(): Boolean = isWorking

    fun isTtsPlaying(): Boolean = player?.isPlaying() == true

    fun hasTtsCache(): Boolean = player?.hasCache() == true

    fun replayLastTts(): Boolean {
        // A successful replay is announced with code 10, the same code as a new segment start.
        val started = player?.replay() == true
        if (started) {
            handler.post {
                callback?.callback(10, null)
            }
        }
        return started
    }

    fun stopTts() {
        // Code 11 is sent only when something was actually playing; otherwise the stop is silent.
        if (player?.isPlaying() == true) {
            player?.stopPlayback()
            handler.post {
                callback?.callback(11, null)
            }
        } else {
            player?.stopPlayback()
        }
    }

    // 设置静音
    fun setMute(muted: Boolean) {
        // Stored so that a player created later starts with the same mute state.
        isMuted = muted
        player?.setMute(muted)
    }

    /**
     * Passing isDel = false keeps the cache file on disk while the player is released.
     */
    fun destroyPlayer(isDel: Boolean = true) {
        clearTtsCache(isDel)
        player?.destroy()
        player = null
        playerListenerSet = false
    }

    fun setForceSpeaker(forceSpeaker: Boolean, applyGlobalRoute: Boolean = true) {
        // An unchanged value is a no-op. With applyGlobalRoute false, only the current player is
        // updated and the global route stays as it is.
        if (this.forceSpeaker == forceSpeaker) return
        this.forceSpeaker = forceSpeaker
        if (applyGlobalRoute) {
            TtsAudioRouteController.setForceSpeaker(forceSpeaker, TAG)
        }
        player?.setForceSpeaker(forceSpeaker, applyGlobalRoute)
    }

    fun setCacheFile(file: File?) {
        ttsCacheFile = file
        player?.setCacheFile(file)
    }

    fun clearTtsCache(isDel: Boolean = true) {
        // When a player exists, clearing is delegated to it and the method returns, leaving
        // ttsCacheFile as it is. Without a player, the file is deleted here if isDel is true,
        // failures are ignored, and the path is then forgotten.
        player?.let {
            it.clearCache(isDel)
            return
        }
        if (isDel) {
            runCatching {
                ttsCacheFile?.takeIf { it.exists() }?.delete()
            }
        }
        ttsCacheFile = null
    }

    private fun ensurePlayer() {
        // A released player is discarded so that a fresh one is built below.
        if (player?.isReleased() == true) {
            player = null
            playerListenerSet = false
        }
        if (player == null) {
            player = PcmPlayer(ttsCacheFile, isMuted).apply {
                // Passes false so that building a player does not re-apply the global route, which
                // setForceSpeaker already handles.
                setForceSpeaker(this@TSStreamPort.forceSpeaker, false)
                setOnErrorListener {
                    handler.post {
                        callback?.callback(12, null)
                    }
                }
            }
        }
        // The completion listener is attached once per player instance; it reports code 11.
        if (!playerListenerSet) {
            player?.setOnPlaybackCompletionListener {
                handler.post {
                    callback?.callback(11, null)
                }
            }
            playerListenerSet = true
        }
    }
}
