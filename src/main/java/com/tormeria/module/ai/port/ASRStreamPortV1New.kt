/*
 * Runs one streaming speech recognition and translation session over an OkHttp WebSocket and
 * reports it through integer-coded callbacks. start opens the socket; onOpen sends login
 * (operation 1), a 200 login reply triggers init (operation 2), and a 200 init reply marks the
 * session connected, starts a 5-second keep-alive and sends the TTS flag. Once connected, sendData
 * streams audio, operation 8 frames carry partial and final results that get a per-sentence UI
 * index and are posted on the main thread, and binary frames go to TTSManager only while TTS is
 * on. All five listener events are ignored unless they come from the socket that start last
 * created. destroy sends an end command, resets all session state and closes the socket.
 */
package com.tormeria.module.ai.port

import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import com.tormeria.common.base.BaseCallback
import com.tormeria.common.log.LogUtils
import com.tormeria.common.storage.CacheManager
import com.tormeria.common.storage.DeviceDao
import com.tormeria.common.storage.UserDao
import com.tormeria.commponent.module.ai.DeviceChannel
import com.tormeria.commponent.module.buryPoint.AppStabilityDisConnCode
import com.tormeria.commponent.module.buryPoint.AppStabilityPointMgr
import com.tormeria.commponent.module.buryPoint.AppStabilityType
import com.tormeria.module.ai.tts.TTSManager
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import okio.ByteString
import okio.ByteString.Companion.toByteString
import org.json.JSONObject

/**
 * When isReconnect is true, sendData restarts a dropped connection itself. Callback codes: 0
 * connected, -1 failed, 3 closed, -2 out of energy, -3 time limit, 1/5 final/partial recognition,
 * 2/6 final/partial translation, 7 final translation with language id, 96/97 pause ok/fail, 98/99
 * resume ok/fail, 10/13/11 TTS start/playing/end.
 */
internal class ASRStreamPortV1New constructor(
    private val client: OkHttpClient,
    private val isReconnect: Boolean
) : WebSocketListener() {
    private val TAG = "ASRStreamPortV1New"
    /**
     * Set by both the energy check and the time-limit check; while it holds, sendData does nothing
     * and onClosed posts no close callback.
     */
    private val STATE_ARREARS = -2
    private val STATE_NOT_CONNECT = -1
    private val STATE_CONNECTING = 0
    private val STATE_CONNECTED = 1

    private val handler = Handler(Looper.getMainLooper())
    private var callback: BaseCallback<Pair<Int, String>>? = null
    /**
     * Stays 0 until start is called with refreshUUid true, and destroy sets it back to 0; it goes
     * into the connection URL and into TTS response ids.
     */
    private var uuid = 0L
    @Volatile
    private var connectState = -1
    private var fromLanguageId = 0
    private var toLanguageId = 0
    /**
     * Set by destroy and cleared by start; sendData and switchLanguage return early while it is
     * set.
     */
    private var isClose = false
    /**
     * Holds the pending language-switch result until the server reply or the 15-second timeout
     * delivers it.
     */
    private var mSwitchLanCallback: ((Boolean) -> Unit)? = null
    @Volatile
    private var webSocket: WebSocket? = null
    private var isTts = false   //文本是否播放
    private var projectId = -1  //规则内容类型
    private var currentTtsResponseId: String? = null
    private var ttsSequence = 0L
    @Volatile
    private var connectionEpoch = 0L
    @Volatile
    private var currentSessionKey = ""
    @Volatile
    private var nextUiIndex = 0
    private val uiIndexLock = Any()
    /**
     * Maps "sessionKey#sentence_seq" to a UI index; guarded by uiIndexLock and emptied only by
     * destroy.
     */
    private val sentenceUiIndexMap = mutableMapOf<String, Int>()

    private val ttsManager = TTSManager.getInstance()

    override fun onOpen(webSocket: WebSocket, response: Response) {
        if (!isCurrentWebSocket(webSocket)) {
            LogUtils.w(TAG, "onOpen skipped, stale websocket")
            return
        }
        // The epoch changes under the same lock that getUiIndex and destroy use for the index
        // state.
        synchronized(uiIndexLock) {
            connectionEpoch += 1
            currentSessionKey = "epoch_$connectionEpoch"
        }
        LogUtils.i(TAG, "onOpen connectionEpoch: $connectionEpoch")
        this.webSocket = webSocket
        val params = buildLoginParams()
        webSocket.send(params)
        //登录参数包含用户令牌，不写入日志
        LogUtils.i(TAG, "send login params")

        // Registered again on every open, so TTS events reach this session's callback.
        initTTSCallback()
    }

    override fun onMessage(webSocket: WebSocket, text: String) {
        if (!isCurrentWebSocket(webSocket)) {
            LogUtils.w(TAG, "onMessage skipped, stale websocket text")
            return
        }
        // A malformed frame, or one without code or operationType, throws here because nothing
        // catches it.
        val mRoot = JSONObject(text)
        val code = mRoot.getInt("code")
        // The energy and time-limit codes are checked before dispatch, so they stop the session
        // whatever operation the frame carries.
        if (checkArrears(code) || checkTimeout(code)) return
        val operationType = mRoot.getInt("operationType")
        if (operationType == 8) {
            //识别过程内容日志，不需要去打印
            LogUtils.d(TAG, "onMessage stream length=${text.length}")
        } else {
            LogUtils.i(TAG, "onMessage: $text")
        }
        if (operationType == 1) {
            handlerLogin(code)
        } else if (operationType == 2) {
            handlerInit(code)
        } else if (operationType == 3) {
            handlerState(code, 3)
        } else if (operationType == 4) {
            handlerState(code, 4)
        } else if (operationType == 10) {
            handlerSwitchLanguage(code)
        } else if (operationType == 13) {  //tts 开始文本
            handlerTtsStart()
        } else if (operationType == 14) {  //tts 发送文本结束
            handlerTtsEnd()
        } else {
            // Only result frames (8) arrive here, and they are dropped until init has succeeded.
            if (connectState != STATE_CONNECTED) return
            when (operationType) {
                8 -> {
                    //返回语音识别翻译的结果
                    handlerMessage(text)
                }
            }
        }
    }

    override fun onMessage(webSocket: WebSocket, bytes: ByteString) {
        super.onMessage(webSocket, bytes)
        if (!isCurrentWebSocket(webSocket)) {
            LogUtils.w(TAG, "onMessage skipped, stale websocket bytes")
            return
        }
        val audioData = bytes.toByteArray()
        if (audioData.isEmpty()) {
            LogUtils.w(TAG, "onMessage bytes is empty")
            return
        }

        // Synthesized audio is played only while the local TTS flag is on, even if the server
        // keeps sending it.
        if (!isTts) {
            LogUtils.d(TAG, "onMessage bytes skipped, isTts is false")
            return
        }
        ttsManager.receiveAudioData(audioData)
    }

    override fun onClosed(webSocket: WebSocket, code: Int, reason: String) {
        if (!isCurrentWebSocket(webSocket)) {
            LogUtils.w(TAG, "onClosed skipped, stale websocket")
            return
        }
        LogUtils.i(TAG, "onClosed")
        // After an energy or time-limit stop, the -2 state is kept so sendData won't reconnect and
        // the caller gets no second event.
        if (connectState == STATE_ARREARS) return
        connectState = STATE_NOT_CONNECT
        interruptTts("asr websocket closed")
        handler.post { callback?.callback(3, Pair(0, "")) }
        AppStabilityPointMgr.disconnectPoint(AppStabilityType.TYPE_SIMULTANEOUS_INTERPRETATIONS)
    }

    override fun onFailure(webSocket: WebSocket, t: Throwable, response: Response?) {
        if (!isCurrentWebSocket(webSocket)) {
            LogUtils.w(TAG, "onFailure skipped, stale websocket")
            return
        }
        // The error body is read only for the log.
        LogUtils.e(TAG, "onFailure: ${t.message} ; ${response?.body?.string()}")
        connectState = STATE_NOT_CONNECT
        interruptTts("asr websocket failure")
        handler.post { callback?.callback(-1, Pair(0, "")) }
        AppStabilityPointMgr.disconnectPoint(
            AppStabilityType.TYPE_SIMULTANEOUS_INTERPRETATIONS,
            AppStabilityDisConnCode.SERVER_ERROR
        )
    }

    //登录
    private fun handlerLogin(code: Int) {
        if (code == 200) {
            LogUtils.i(TAG, "handlerHeader success")
            // Init carries the languages last stored by start or setLanguage.
            val params = buildInitParams()
            webSocket?.send(params)
            LogUtils.i(TAG, "send init params: $params")
        } else {
            LogUtils.i(TAG, "handlerHeader fail")
            connectState = STATE_NOT_CONNECT
            handler.post { callback?.callback(-1, Pair(0, "")) }
            AppStabilityPointMgr.disconnectPoint(
                AppStabilityType.TYPE_SIMULTANEOUS_INTERPRETATIONS,
                AppStabilityDisConnCode.SERVER_ERROR
            )
        }
    }

    //---------------消息处理----------------

    //初始化
    private fun handlerInit(code: Int) {
        if (code == 200) {
            connectState = STATE_CONNECTED
            handler.post { callback?.callback(0, Pair(0, "")) }
            // The keep-alive reschedules itself on the main handler until destroy removes all
            // pending callbacks.
            sendKeepData()
            // Must follow the state change, since sendTtsParams does nothing unless connected.
            sendTtsParams()
        } else {
            connectState = STATE_NOT_CONNECT
            handler.post { callback?.callback(-1, Pair(0, "")) }
            AppStabilityPointMgr.disconnectPoint(
                AppStabilityType.TYPE_SIMULTANEOUS_INTERPRETATIONS,
                AppStabilityDisConnCode.SERVER_ERROR
            )
        }
    }

    //暂停&继续
    private fun handlerState(code: Int, type: Int) {
        if (code == 200) {
            // Type 3 is the reply to resume and type 4 to pause; for example, a failed pause gives
            // 97 and a successful resume gives 98.
            val stateCode = if (type == 3) 98 else 96
            handler.post { callback?.callback(stateCode, Pair(0, "")) }
        } else {
            val stateCode = if (type == 3) 99 else 97
            handler.post { callback?.callback(stateCode, Pair(0, "")) }
        }
    }

    //语音识别翻译
    private fun handlerMessage(text: String) {
        // Reported for every result frame that passes the connected check.
        AppStabilityPointMgr.receiveFirstPoint(AppStabilityType.TYPE_SIMULTANEOUS_INTERPRETATIONS)
        try {
            val mRoot = JSONObject(text)
            val mData = mRoot.getJSONObject("data")
            // Recognition is checked first, so a frame holding both keys yields only the
            // recognition result; any parse error drops the frame after logging.
            if (mData.has("asr_results")) {
                jsonAsr(mRoot, mData)
            } else if (mData.has("trans_results")) {
                jsonTrans(mRoot, mData)
            }
        } catch (e: Exception) {
            LogUtils.i(TAG, "handlerMessage: " + e.message)
        }
    }

    //切换语言
    private fun handlerSwitchLanguage(code: Int) {
        LogUtils.d(TAG, "mSwitchLanCallback = " + (mSwitchLanCallback == null))
        // Cancels the timeout so the reply and the timeout can't both deliver a result. A server
        // reply calls the callback on the socket thread; a timeout calls it on the main thread
        // with false.
        handler.removeCallbacks(mSwitchLanguageRunnable)
        mSwitchLanCallback?.invoke(code == 200)
        mSwitchLanCallback = null
    }

    private fun initTTSCallback() {
        ttsManager.setCallback(object : TTSManager.TTSCallback {
            override fun onTTSStart() {
                LogUtils.d(TAG, "onTTSStart")
                // The TTS events call the caller directly rather than through the main handler, on
                // whatever thread TTSManager uses.
                callback?.callback(10, Pair(0, ""))
            }

            override fun onTTSBuffering() {

            }

            override fun onTTSPlaying() {
                callback?.callback(13, Pair(0, ""))
            }

            override fun onTTSComplete() {
                LogUtils.d(TAG, "onTTSComplete")
                callback?.callback(11, Pair(0, ""))
            }

            override fun onTTSError(error: Exception) {
                LogUtils.d(TAG, "onTTSError: ${error.message}")
                // An error is reported with the same code as completion, so the caller sees
                // playback end either way.
                callback?.callback(11, Pair(0, ""))
            }
        })
    }

    private fun handlerTtsStart() {
        ttsSequence++
        val responseId = "asr_${uuid}_${System.currentTimeMillis()}_${ttsSequence}"
        LogUtils.d(TAG, "handlerTtsStart: $responseId")
        currentTtsResponseId = responseId
        ttsManager.startTTS(responseId)
    }

    private fun handlerTtsEnd() {
        LogUtils.d(TAG, "handlerTtsEnd: $currentTtsResponseId")
        // Passes null if no start was seen or playback was interrupted since.
        ttsManager.endTTS(currentTtsResponseId)
        currentTtsResponseId = null
    }

    private fun interruptTts(reason: String) {
        // Cleared first so a later end frame (14) hands null to endTTS rather than the interrupted
        // id.
        currentTtsResponseId = null
        ttsManager.interruptPlayback(reason)
    }

    private fun isCurrentWebSocket(socket: WebSocket): Boolean {
        // Accepts only the socket that start last created; events from a replaced socket fail this
        // check.
        return socket == webSocket
    }

    /**
     * Prefers traceId, then tranceId, else the epoch alone; with epoch 2 and traceId "ab" the key
     * is "epoch_2_trace_ab". optString yields an empty string when a key is missing.
     */
    private fun getResultSessionKey(json: JSONObject): String {
        val traceId = json.optString("traceId")
        if (!TextUtils.isEmpty(traceId)) {
            return "epoch_${connectionEpoch}_trace_$traceId"
        }
        val tranceId = json.optString("tranceId")
        if (!TextUtils.isEmpty(tranceId)) {
            return "epoch_${connectionEpoch}_trance_$tranceId"
        }
        return "epoch_${connectionEpoch}"
    }

    /**
     * Recognition and translation share this map, so a translation lands in the same UI row as its
     * recognition. For example, in "epoch_1" sentence 1 first gets index 0, and every later
     * partial or final for "epoch_1#1" returns 0; sentence 2 then gets 1.
     */
    private fun getUiIndex(sessionKey: String, sentenceSeq: Int, source: String): Int {
        synchronized(uiIndexLock) {
            currentSessionKey = sessionKey
            if (sentenceSeq > 0) {
                val key = "$sessionKey#$sentenceSeq"
                sentenceUiIndexMap[key]?.let { return it }
                val uiIndex = nextUiIndex++
                sentenceUiIndexMap[key] = uiIndex
                LogUtils.d(
                    TAG,
                    "$source create uiIndex, sessionKey: $sessionKey, sentence_seq: $sentenceSeq, uiIndex: $uiIndex"
                )
                return uiIndex
            }

            // With no sentence_seq (or 0 or less), every call takes a fresh index, so each partial
            // of such a sentence opens a new row.
            val uiIndex = nextUiIndex++
            LogUtils.w(
                TAG,
                "$source missing sentence_seq, sessionKey: $sessionKey, uiIndex: $uiIndex"
            )
            return uiIndex
        }
    }

    private fun jsonAsr(json: JSONObject, result: JSONObject) {
        try {
            val asr = result.getJSONObject("asr_results")
            val isFinal = asr.getBoolean("final_result")
            val text = asr.getString("text")
            val sessionKey = getResultSessionKey(json)
            val uiIndex = getUiIndex(sessionKey, asr.optInt("sentence_seq", -1), "asr")
            // Partials are posted even when empty; an empty final is dropped, but it has already
            // used up an index.
            if (!isFinal) {
                handler.post { callback?.callback(5, Pair(uiIndex, text)) }
                return
            }
            if (TextUtils.isEmpty(text)) return
            handler.post { callback?.callback(1, Pair(uiIndex, text)) }
        } catch (e: Exception) {
            LogUtils.i(TAG, "asrResult: " + e.message)
        }
    }

    //检查能量不足
    private fun checkArrears(code: Int): Boolean {
        //能量不足
        if (code == 100012) {
            LogUtils.i(TAG, "checkArrears 能量不足")
            // The state changes before the callback is posted, so sendData stops at once.
            connectState = STATE_ARREARS
            handler.post { callback?.callback(STATE_ARREARS, Pair(0, "")) }
            AppStabilityPointMgr.disconnectPoint(
                AppStabilityType.TYPE_SIMULTANEOUS_INTERPRETATIONS,
                AppStabilityDisConnCode.INSUFFICIENT_ENERGY
            )
            return true
        }
        return false
    }

    //检查时间上限
    private fun checkTimeout(code: Int): Boolean {
        if (code == 100021) {
            LogUtils.i(TAG, "checkTimeout 时间上限")
            // Reuses the energy state so sending stops the same way, but reports -3 to the caller.
            connectState = STATE_ARREARS
            handler.post { callback?.callback(-3, Pair(0, "")) }
            AppStabilityPointMgr.disconnectPoint(
                AppStabilityType.TYPE_SIMULTANEOUS_INTERPRETATIONS,
                AppStabilityDisConnCode.USE_TIMEOUT
            )
            return true
        }
        return false
    }

    //语音识别后翻译结果
    private fun jsonTrans(json: JSONObject, result: JSONObject) {
        try {
            val trans = result.getJSONObject("trans_results")
            val isFinal = trans.getBoolean("final_result")
            val transText = trans.getString("text")
            val sessionKey = getResultSessionKey(json)
            val uiIndex = getUiIndex(sessionKey, trans.optInt("sentence_seq", -1), "trans")
            if (!isFinal) {
                handler.post { callback?.callback(6, Pair(uiIndex, transText)) }
                return
            }

            if (TextUtils.isEmpty(transText)) {
                return
            }
            handler.post { callback?.callback(2, Pair(uiIndex, transText)) }
            // Falls back to the target language from start or setLanguage when the frame gives no
            // languageId; code 7 then carries that id in place of the UI index.
            val languageId =
                if (trans.has("languageId")) trans.optInt("languageId") else toLanguageId
            handler.post { callback?.callback(7, Pair(languageId, transText)) }
        } catch (e: Exception) {
            LogUtils.i(TAG, "transResult: " + e.message)
        }

    }

    ///------------------------------ API ---------------------------------------
    fun setCallback(callback: BaseCallback<Pair<Int, String>>?) {
        this.callback = callback
    }

    //启动链接
    fun start(from: Int, to: Int, projectId: Int, refreshUUid: Boolean = false) {
        // A call while connecting or connected does nothing, so repeated starts don't open extra
        // sockets.
        if (connectState == STATE_CONNECTING || connectState == STATE_CONNECTED) return
        LogUtils.i(
            TAG,
            "start connect from: $from, to: $to, projectId: $projectId, connectState: $connectState refreshUUid:$refreshUUid"
        )
        fromLanguageId = from
        toLanguageId = to
        this.projectId = projectId
        connectState = STATE_CONNECTING
        isClose = false
        // Without refresh the previous uuid is reused, as in reconnects from sendData.
        if(refreshUUid){
            uuid = System.currentTimeMillis()
        }
        val asrURL = DeviceChannel.getAsrURL(uuid.toString(),"V3")
        LogUtils.i(TAG, "start connect uuid: $uuid")
        val request =
            Request.Builder().url(asrURL).build()
        // Assigned straight away so that the listener accepts events only from this socket and
        // ignores any earlier one.
        webSocket = client.newWebSocket(request, this@ASRStreamPortV1New)
        AppStabilityPointMgr.startPoint(AppStabilityType.TYPE_SIMULTANEOUS_INTERPRETATIONS)
    }

    //写入数据
    fun sendData(data: ByteArray) {
        if (isClose) return
        if (connectState == STATE_ARREARS) return
        if (connectState != STATE_CONNECTED) {
            // The chunk that triggers a reconnect is dropped, as is all audio until init succeeds.
            if (isReconnect && connectState != STATE_CONNECTING) {
                LogUtils.i(TAG, "sendData  Auto reconnect")
                start(fromLanguageId, toLanguageId, projectId)
            }
        } else {
            webSocket?.send(data.toByteString())
        }

    }

    /**
     * Only stored; the server sees these at the next init, not now.
     */
    fun setLanguage(from: Int, to: Int) {
        this.fromLanguageId = from
        this.toLanguageId = to
    }


    //切换语言
    fun switchLanguage(from: Int, to: Int, callback: (Boolean) -> Unit) {
        // The from and to values are only sent, not stored, so a later reconnect inits with the
        // earlier languages unless setLanguage is also called.
        mSwitchLanCallback = callback
        if (isClose) {
            LogUtils.d(TAG, "switchLanguage isClose is true")
            // Reports success without contacting the server when the session is closed or not
            // connected.
            callback.invoke(true)
            return
        }
        if (connectState != STATE_CONNECTED) {
            LogUtils.d(TAG, "connectState = $connectState")
            callback.invoke(true)
            return
        }
        val params = buildSwitchLanguageParams(from, to)
        LogUtils.d(TAG, "switchLanguage = $params")
        webSocket?.send(params)
        //15秒语言切换超时
        handler.postDelayed(mSwitchLanguageRunnable, 15 * 1000)
    }

    //Socket数据
    private fun sendKeepData() {
        webSocket?.send(buildKeepParams())
        // Runs on the main looper; if the socket is null the send is skipped but the loop keeps
        // going.
        handler.postDelayed({ sendKeepData() }, 5000)
    }

    //获取状态
    fun getState(): Int {
        return connectState
    }

    //继续
    fun resume() {
        if (connectState == STATE_CONNECTED) {
            LogUtils.i(TAG, "resume")
            webSocket?.send(buildResumeParams())
        }
    }

    //暂停
    fun pause() {
        if (connectState != STATE_CONNECTED) return
        LogUtils.i(TAG, "pause")
        webSocket?.send(buildPauseParams())
        // Local playback stops at once rather than waiting for the server's pause reply.
        ttsManager.stopPlayback()
    }

    //切换语音合成
    fun switchTts() {
        // Toggles even when disconnected; sendTtsParams then skips, and handlerInit sends the flag
        // once connected.
        isTts = !isTts
        LogUtils.d(TAG, "switchTts isTts: $isTts")
        sendTtsParams()
    }

    fun setPlayTts(isPlayTts: Boolean, isSend: Boolean = true) {
        isTts = isPlayTts
        LogUtils.d(TAG, "setPlayTts isTts: $isPlayTts")
        // With isSend false only the local flag changes, which still gates binary audio.
        if (!isSend) return
        sendTtsParams()
    }

    fun sendStopInput() {
        if (connectState != STATE_CONNECTED) {
            LogUtils.d(TAG, "sendStopInput connectState: $connectState")
            return
        }
        val params = buildStopInputParams()
        LogUtils.i(TAG, "sendStopInput: $params")
        // Operation 15 tells the server input has stopped; it is sent only while connected.
        webSocket?.send(params)
    }

    fun stopPlayTts() {
        ttsManager.stopPlayback()
    }

    private fun sendTtsParams() {
        if (connectState != STATE_CONNECTED) {
            LogUtils.d(TAG, "sendTtsParams connectState: $connectState")
            return
        }
        LogUtils.d(TAG, "sendTtsParams : ${isPlayTts()}")
        val params = buildTtsParams()
        LogUtils.i(TAG, "sendTtsParams: $params")
        webSocket?.send(params)
    }

    fun stop() {
        try {
            // Code 1000 is a normal WebSocket closure; webSocket is kept, so the matching onClosed
            // still passes the socket check.
            webSocket?.close(1000, "")
        } catch (e: Exception) {

        }

    }

    fun isPlayTts(): Boolean {
        return isTts
    }

    //销毁
    fun destroy() {
        LogUtils.i(TAG, "destroy")
        uuid = 0L
        // Sent before the socket is closed so the server gets the end command first.
        sendEndSocket()
        // Nulled early, so the close events that follow post to no callback.
        callback = null
        mSwitchLanCallback = null
        synchronized(uiIndexLock) {
            sentenceUiIndexMap.clear()
            currentSessionKey = ""
            nextUiIndex = 0
            connectionEpoch = 0L
        }
        isClose = true
        isTts = false
        currentTtsResponseId = null
        // Destroys the shared TTSManager instance too.
        ttsManager.destroy()
        // Removes the keep-alive loop and any pending language-switch timeout.
        handler.removeCallbacksAndMessages(null)
        stop()
    }

    private fun sendEndSocket() {
        val root = JSONObject()
        // Outgoing operation types are sent as strings, while incoming frames are read as
        // integers.
        root.put("operationType", "5")
        val params = root.toString()
        webSocket?.send(params)
    }

    //切换语言延迟
    private val mSwitchLanguageRunnable: Runnable = Runnable {
        LogUtils.i(TAG, "switch language timeout")
        handlerSwitchLanguage(0)
    }

    //指令：2
    private fun buildInitParams(): String {
        val root = JSONObject()
        root.put("operationType", "2")
        // Taken from the stored fields, not from the last switchLanguage call.
        root.put("fromLanguageId", fromLanguageId)
        root.put("toLanguageId", toLanguageId)
        return root.toString()
    }

    //指令：3
    private fun buildResumeParams(): String {
        val root = JSONObject()
        root.put("operationType", "3")
        return root.toString()
    }

    //指令：4
    private fun buildPauseParams(): String {
        val root = JSONObject()
        root.put("operationType", "4")
        return root.toString()
    }

    //指令：6
    private fun buildKeepParams(): String {
        val root = JSONObject()
        root.put("operationType", "6")
        return root.toString()
    }

    //指令：10
    private fun buildSwitchLanguageParams(fromId: Int, toId: Int): String {
        val root = JSONObject()
        root.put("operationType", "10")
        root.put("fromLanguageId", fromId)
        root.put("toLanguageId", toId)
        return root.toString()
    }

    //指令：12
    private fun buildTtsParams(): String {
        val root = JSONObject()
        root.put("operationType", "12")
        val body = JSONObject()
        // Carries the current local TTS flag.
        body.put("ttsFlag", isPlayTts())
        root.put("ttsParame", body)
        return root.toString()
    }

    //指令：1
    private fun buildLoginParams(): String {
        val root = JSONObject()
        val headers = JSONObject()
        root.put("operationType", "1")
        root.put("headers", headers)
        // The user token is the reason these parameters are not logged.
        headers.put("uToken", UserDao.getToken())
        headers.put("channelId", DeviceChannel.getChannelId())
        headers.put("productId", DeviceChannel.getProductId())
        headers.put("modelType", "2")
        headers.put("clientType", "2")
        // The project id given to start, or -1 before any start.
        headers.put("ruleContentType", projectId)
        // The serial number is cached under a key built from the last device's MAC.
        headers.put("snCode", CacheManager.getString("device_sn_" + DeviceDao.getLastDeviceMac()))
        // An empty code is sent when there is no last device.
        headers.put("code", DeviceDao.getLastDevice()?.code ?: "")
        return root.toString()
    }

    private fun buildStopInputParams(): String {
        val root = JSONObject()
        root.put("operationType", "15")
        return root.toString()
    }

}
