/*
 * Streams a recording file to a speech-recognition server as a chunked octet-stream POST and reads
 * the server-sent event reply, turning each event into an integer code posted on the main thread
 * to one BaseCallback. start builds the request and opens an EventSource with this object as the
 * listener. The request body keeps reading the growing file until stop clears isStart. TTS_AUDIO
 * events feed a lazily created PcmPlayer, which the playback helpers at the bottom share for
 * replay, mute, routing and cache control. Connection starts, successes and disconnect reasons are
 * also reported to AppStabilityPointMgr.
 */
package com.tormeria.module.ai.port

import android.os.Handler
import android.os.Looper
import com.blankj.utilcode.util.FileUtils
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
import java.io.FileInputStream
import okhttp3.Headers
import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.Response
import okhttp3.sse.EventSource
import okhttp3.sse.EventSourceListener
import okio.BufferedSink
import org.json.JSONObject

/**
Description 采集到的语音流通信
 */
class ASRStreamPort(private val factory: EventSource.Factory) : EventSourceListener() {
    private val TAG = "ASRStreamPort"
    /**
     * Cleared by onClosed and onFailure, and set true only once the request body's write loop
     * exits; exposed through isWorking().
     */
    private var isWorking = false
    private var eventSource: EventSource? = null
    /**
     * Uses the main looper because the listener methods run on OkHttp's thread, so every callback
     * invocation is posted through this handler.
     */
    private val handler = Handler(Looper.getMainLooper())
    private val gson = Gson()
    /**
     * Loop flag for the upload body: start sets it true and stop sets it false, which ends
     * writeTo.
     */
    private var isStart = true

    override fun onOpen(eventSource: EventSource, response: Response) {
        LogUtils.i(TAG, "sendQuestion onOpen")
        // Code 0 means the stream opened.
        handler.post {
            callback?.callback(0, null)
        }
        AppStabilityPointMgr.connectSuccessPoint(AppStabilityType.TYPE_ASR_STREAM)
    }

    override fun onClosed(eventSource: EventSource) {
        LogUtils.i(TAG, "sendQuestion onClosed")
        isWorking = false
        handler.post {
            // Code 3 reports a normal close.
            callback?.callback(3, null)
        }
        AppStabilityPointMgr.disconnectPoint(AppStabilityType.TYPE_ASR_STREAM)
    }

    override fun onEvent(
        eventSource: EventSource,
        id: String?,
        type: String?,
        data: String
    ) {
        try {
            // Every event, including error envelopes, passes through receiveFirstPoint before it
            // is parsed.
            AppStabilityPointMgr.receiveFirstPoint(AppStabilityType.TYPE_ASR_STREAM)
            val resp = gson.fromJson(data, OctStreamResp::class.java)
            // A non-200 code in the JSON envelope is mapped by handleBizError, and the event is
            // otherwise ignored.
            if (resp.code != 200) {
                LogUtils.i(TAG, "sendQuestion onEvent: $data")
                handleBizError(resp.code)
                return
            }
            val payload = resp.data ?: return
            // Audio events skip the full-data log; only their decoded byte count is logged below.
            if (payload.eventType != "TTS_AUDIO")
                LogUtils.i(TAG, "sendQuestion onEvent: $data")
            when (payload.eventType) {
                "TTS_AUDIO" -> {
                    // Null or empty decoded audio is dropped without creating a player.
                    val audioBytes = payload.decodeAudio() ?: return
                    if (audioBytes.isEmpty()) return
                    LogUtils.i(TAG, "sendQuestion onEvent: TTS_AUDIO audioBytes=${audioBytes.size}")
                    ensurePlayer()
                    player?.play(audioBytes)
                    // ttsIngNotified makes code 13 fire once per utterance. It is reset on
                    // TTS_START and START, so the first non-empty chunk after either of them posts
                    // 13 and later chunks do not.
                    if (!ttsIngNotified) {
                        ttsIngNotified = true
                        handler.post {
                            callback?.callback(13, null)
                        }
                    }
                }

                "TRANS_RESULT" -> handler.post {
                    // Code 2 carries the translation payload; ASR_FINAL below posts code 1 with
                    // the recognized payload.
                    callback?.callback(2, payload)
                }

                "ASR_FINAL" -> handler.post {
                    callback?.callback(1, payload)
                }

                "TTS_START" -> {
                    // Resets the notify flag and the player before the new utterance's chunks
                    // arrive, then posts code 10.
                    ttsIngNotified = false
                    ensurePlayer()
                    player?.reset()
                    handler.post {
                        callback?.callback(10, null)
                    }
                }

                "START" -> {
                    ttsIngNotified = false
                }

                "TTS_END" -> player?.markPlaybackEnd()

                "END" -> {}

                else -> LogUtils.w(
                    TAG,
                    "sendQuestion onEvent unknown: ${payload.eventType}"
                )
            }
        } catch (e: Exception) {
            // A malformed or empty event, where Gson fails or yields null and reading resp.code
            // throws, ends here as code -1.
            LogUtils.e(TAG, "gson error = ${e.message}")
            handler.post {
                callback?.callback(-1, null)
            }
        }
    }

    /**
     * Maps server business codes. 100012 posts -2 with INSUFFICIENT_ENERGY, 100030 posts code 1
     * with null data, and 100032 posts -1; both of the latter record SERVER_ERROR. Any other code
     * posts -1 and records no disconnect point.
     */
    private fun handleBizError(code: Int) {
        when (code) {
            100012 -> {
                handler.post { callback?.callback(-2, null) }
                AppStabilityPointMgr.disconnectPoint(
                    AppStabilityType.TYPE_ASR_STREAM,
                    AppStabilityDisConnCode.INSUFFICIENT_ENERGY
                )
            }
            100030 -> {
                // Code 1 is sent here with null data, unlike ASR_FINAL which passes a payload, so
                // a callback handling 1 must accept null.
                handler.post { callback?.callback(1, null) }
                AppStabilityPointMgr.disconnectPoint(
                    AppStabilityType.TYPE_ASR_STREAM,
                    AppStabilityDisConnCode.SERVER_ERROR
                )
            }
            100032 -> {
                handler.post { callback?.callback(-1, null) }
                AppStabilityPointMgr.disconnectPoint(
                    AppStabilityType.TYPE_ASR_STREAM,
                    AppStabilityDisConnCode.SERVER_ERROR
                )
            }
            else -> {
                LogUtils.e(TAG, "sendQuestion biz error code=$code")
                handler.post { callback?.callback(-1, null) }
            }
        }
    }

    override fun onFailure(
        eventSource: EventSource,
        t: Throwable?,
        response: Response?
    ) {
        // The body is read once here. respCode comes from its JSON "code" field and is 0 when the
        // body is missing, empty, not a JSON object or lacks the key. For example, a body of
        // {"code":100012} gives -2 and INSUFFICIENT_ENERGY, while a failure with no response gives
        // 0, so -1 and SERVER_ERROR.
        val errorBody = response?.body?.string()
        LogUtils.i(TAG, "onFailure: ${t?.message} resp: $errorBody")
        isWorking = false
        val respCode = if (errorBody.isNullOrEmpty()) 0 else {
            try {
                JSONObject(errorBody).optInt("code")
            } catch (e: Exception) {
                LogUtils.e(TAG, "response error: ${e.message}")
                0
            }
        }
        handler.post { callback?.callback(if (respCode == 100012) -2 else -1, null) }
        AppStabilityPointMgr.disconnectPoint(
            AppStabilityType.TYPE_ASR_STREAM,
            when (respCode) {
                100012 -> AppStabilityDisConnCode.INSUFFICIENT_ENERGY
                else -> AppStabilityDisConnCode.SERVER_ERROR
            }
        )
    }

    /**
     * 开始
     * @param sourceLanId 源语言id
     * @param transLanId 目标语言id
     * @param inputAudioType 上行音频格式
     * @param outputAudioType 下行 TTS 格式
     * @param inputProtocol 上行协议
     * @param outputProtocol 下行协议
     * @param outputAudioChunkSize 下行首包大小 KB
     */
    public fun start(
        function: Int,
        sourceLanId: String, transLanId: String,
        isTrans: Boolean = true, isTts: Boolean = true,
        isMutualTrans: Boolean = false,
        filePath: String,
        inputAudioType: Int = 1,
        outputAudioType: Int = 1,
        inputProtocol: Int = 1,
        outputProtocol: Int = 1,
        outputAudioChunkSize: Int = 4,
        callback: BaseCallback<OctStreamData>? = null
    ) {
        LogUtils.i(TAG, "start $sourceLanId ; $transLanId ; inputAudioType=$inputAudioType ; outputAudioType=$outputAudioType")
        // The new callback replaces any earlier one, including one set by replayTtsFromFile.
        this.callback = callback
        // Must be true before the body is written, or writeTo's loop would exit at once.
        this.isStart = true
        val request = createQuest(
            function, sourceLanId, transLanId, isTrans, isTts, isMutualTrans, filePath,
            inputAudioType, outputAudioType, inputProtocol, outputProtocol, outputAudioChunkSize
        )
        // The EventSource connects asynchronously, and its events arrive on this listener.
        eventSource = factory.newEventSource(request, this)
        AppStabilityPointMgr.startPoint(AppStabilityType.TYPE_ASR_STREAM)
    }

    private fun createQuest(
        function: Int,
        sourceLanId: String, transLanId: String,
        isTrans: Boolean, isTts: Boolean,
        isMutualTrans: Boolean,
        filePath: String = "",
        inputAudioType: Int,
        outputAudioType: Int,
        inputProtocol: Int,
        outputProtocol: Int,
        outputAudioChunkSize: Int
    ): Request {
        val requestBody: RequestBody = object : RequestBody() {
            override fun contentType(): MediaType? {
                return "application/octet-stream".toMediaTypeOrNull()
            }

            override fun writeTo(sink: BufferedSink) {
                LogUtils.d(TAG, "write start")
                // Creates the file if it is absent, so the stream can open before the recorder has
                // written anything.
                FileUtils.createOrExistsFile(filePath)
                val fis = FileInputStream(File(filePath))
                val buffer = ByteArray(8192)
                var length: Int
                // 持续读取正在写入的录音文件，直到 stop() 清除 isStart
                while (isStart) {
                    // At end of file read returns -1, but the loop keeps polling until isStart is
                    // false, so bytes the recorder appends later still get sent.
                    if (fis.read(buffer).also { length = it } != -1) {
                        sink.write(buffer, 0, length)
                    }
                }
                LogUtils.d(TAG, "write end")
                isWorking = true
            }
        }
        //设置参数
        val id = DeviceChannel.getHeads(function)
        // token!! throws if UserDao returns no token, before any request is built.
        val token = UserDao.getToken()
        val builder = Headers.Builder()
            .add("Accept", "*/*")
            .add("Transfer-Encoding", "chunked")
            .add("Content-Type", "application/octet-stream")
            .add("Cache-Control", "no-cache")
            .add("Connection", "Keep-Alive")
            .add("token", token!!)
        for (k in id) {
            builder.add(k.key, k.value)
        }
        val headers = builder.build()
        val url = DeviceChannel.getSpeechRecognitionUrl(
            sourceLanId, transLanId, isTrans, isTts, isMutualTrans,
            inputAudioType, outputAudioType, inputProtocol, outputProtocol, outputAudioChunkSize
        )
        LogUtils.d(TAG, "url = $url")
        // The logged copy masks the token value; the real headers keep it.
        LogUtils.d(TAG, "headers = ${headers.newBuilder().set("token", "***").build()}")
        val request = Request.Builder()
            .url(url)
            .headers(headers)
            .post(requestBody)
            .build()
        return request
    }

    /**停止*/
    public fun stop(isCancel: Boolean) {
        // Ending isStart lets the upload finish. With isCancel false the event stream stays open
        // for the remaining results.
        isStart = false
        if (isCancel) {
            try {
                // Cancel is guarded so that a failure here still reaches playDestroy.
                eventSource?.cancel()
            } catch (e: Exception) {
                LogUtils.e(TAG, "cancel error ${e.message}")
            }
            playDestroy()
        }
    }

    fun isWorking() = isWorking

    private var callback: BaseCallback<OctStreamData>? = null

    private var player: PcmPlayer? = null
    private var ttsCacheFile: File? = null
    private var isMuted = false
    private var forceSpeaker = false
    private var playerListenerSet = false
    private var ttsIngNotified = false

    /**
     * These helpers work on the shared player and return false while no player exists.
     */
    fun isTtsPlaying(): Boolean = player?.isPlaying() == true
    fun hasTtsCache(): Boolean = player?.hasCache() == true
    fun replayLastTts(): Boolean {
        // Code 10 is posted only when the replay succeeds.
        val ok = player?.replay() == true
        if (ok) {
            handler.post { callback?.callback(10, null) }
        }
        return ok
    }

    fun replayTtsFromFile(file: java.io.File, callback: BaseCallback<OctStreamData>?): Boolean {
        // Replaces the callback, rejects missing or zero-length files, and may create a player.
        this.callback = callback
        if (!file.exists() || file.length() == 0L) return false
        ensurePlayer()
        val ok = player?.replayFromFile(file) == true
        if (ok) {
            handler.post { callback?.callback(10, null) }
        }
        return ok
    }

    fun stopTts() {
        // Code 11 is posted only if something was playing; stopPlayback runs either way.
        if (player?.isPlaying() == true) {
            player?.stopPlayback()
            handler.post { callback?.callback(11, null) }
        } else {
            player?.stopPlayback()
        }
    }

    fun setMute(muted: Boolean) {
        // Stored so that a player created later by ensurePlayer starts with the same mute state.
        isMuted = muted
        player?.setMute(muted)
    }

    fun destroyPlayer(isDel: Boolean = true) {
        // Clears the cache through the player while it still exists, before the player is
        // destroyed.
        clearTtsCache(isDel)
        player?.destroy()
        player = null
        playerListenerSet = false
    }

    /** 强制外放，避免走听筒 */
    fun setForceSpeaker(forceSpeaker: Boolean, applyGlobalRoute: Boolean = true) {
        // A repeated call with the same value is ignored, including the global route change.
        if (this.forceSpeaker == forceSpeaker) return
        this.forceSpeaker = forceSpeaker
        if (applyGlobalRoute) {
            TtsAudioRouteController.setForceSpeaker(forceSpeaker, TAG)
        }
        player?.setForceSpeaker(forceSpeaker, applyGlobalRoute)
    }

    fun setCacheFile(file: File?) {
        // Kept for players created later, since ensurePlayer passes it to the constructor.
        ttsCacheFile = file
        player?.setCacheFile(file)
    }

    fun clearTtsCache(isDel: Boolean) {
        // With a live player, the player clears its own cache and ttsCacheFile is left as is.
        // Otherwise the file is deleted only when isDel is true, delete errors are ignored, and
        // the reference is dropped.
        val current = player
        if (current != null) {
            current.clearCache(isDel)
            return
        }
        if (isDel) {
            try {
                ttsCacheFile?.takeIf { it.exists() }?.delete()
            } catch (_: Exception) {
            }
        }
        ttsCacheFile = null
    }

    private fun ensurePlayer() {
        // A released player is discarded, so the next one is built with the current cache, mute
        // and route settings.
        if (player?.isReleased() == true) {
            player = null
            playerListenerSet = false
        }
        if (player == null) {
            player = PcmPlayer(ttsCacheFile, isMuted)
            // Passes false for the global route, which only setForceSpeaker changes through
            // TtsAudioRouteController.
            player?.setForceSpeaker(forceSpeaker, false)
            player?.setOnErrorListener {
                // Code 12 reports player errors.
                handler.post { callback?.callback(12, null) }
            }
        }
        // playerListenerSet tracks whether the current player has the completion listener that
        // posts 11. Every path that drops the player resets it.
        if (!playerListenerSet) {
            player?.setOnPlaybackCompletionListener {
                handler.post { callback?.callback(11, null) }
            }
            playerListenerSet = true
        }
    }

    private fun playDestroy() {
        // Unlike destroyPlayer, this leaves the TTS cache untouched.
        player?.destroy()
        player = null
        playerListenerSet = false
    }

}
