/*
 * Streams audio to a real-time speech recognition and translation server over an OkHttp WebSocket
 * and delivers results through a BaseCallback on the main thread. start opens the socket, and
 * onOpen sends a login message. A 200 reply to the login triggers the language init message, and a
 * 200 reply to that marks the link connected and starts a five-second keep-alive loop. Audio then
 * goes out as binary frames through sendData, and operationType 8 replies are split into
 * recognized text and translated text, each with its own running sentence index. connectState and
 * isClose gate every send, and destroy sends an end message, clears state and closes the socket.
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

import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener

import okio.ByteString.Companion.toByteString

import org.json.JSONObject

/**
 * isReconnect lets sendData start a new connection by itself when audio arrives while the link is
 * down.
 */
class ASRStreamPortV2New(private val client: OkHttpClient, private val isReconnect: Boolean): WebSocketListener() {

    private val TAG = "ASRStreamPortV2New"

    /**
     * Only STATE_CONNECTED allows audio, pause, resume and keep-alive; the two negative failure
     * states also stop reStart.
     */
    private val STATE_TIMEOUT = -3      // 连接超时
    private val STATE_ARREARS = -2      // 欠费
    private val STATE_NOT_CONNECT = -1  // 未连接或者断开
    private val STATE_CONNECTING = 0    // 连接中
    private val STATE_CONNECTED = 1     // 已连接

    private val handler = Handler(Looper.getMainLooper())

    @Volatile
    private var connectState = STATE_NOT_CONNECT

    private var webSocket: WebSocket? = null
    private var projectId = -1
    /**
     * Set by onClosed and destroy and cleared by start; while true, sendData, reStart and the
     * keep-alive loop do nothing.
     */
    private var isClose = false

    /**
     * The first value passed is an event code: 0 connected, 1 final recognized text, 2 final
     * translation, 5 and 6 partial ones, 3 closed, and -1, -2 and -3 for failures; the pair
     * carries a sentence index and text.
     */
    private var callback: BaseCallback<Pair<Int, String>>? = null

    private var fromLanguageId = 0  // 设置“从哪种语言”的语言 id
    private var toLanguageId = 0    // 设置“转成哪种语言”的语言 id

    /**
     * Index of the next translated sentence, advanced after each non-empty final translation;
     * beforeIndex does the same for recognized text.
     */
    @Volatile
    private var afterIndex = 0

    @Volatile
    private var beforeIndex = 0

    /**
     * Kept across reconnects and sent in the URL; it changes only when start is called with
     * refreshUUid true, taking the current time in milliseconds.
     */
    private var uuid = 0L
    private var mSwitchLanCallback: ((Boolean) -> Unit)? = null

    private var sign = ""

    /**
     * Passes 0, which is not 200, so a pending language-switch callback is told false.
     */
    private val mSwitchLanguageRunnable = Runnable {
        LogUtils.i(TAG, "switch language timeout")
        handlerSwitchLanguage(0)
    }

    override fun onOpen(webSocket: WebSocket, response: Response) {
        LogUtils.i(TAG, "onOpen")
        this.webSocket = webSocket
        val loginParams = buildLoginParams()
        webSocket.send(loginParams)
        LogUtils.i(TAG, "send login params")
    }

    override fun onMessage(webSocket: WebSocket, text: String) {
        LogUtils.i(TAG, "onMessage: $text")
        val json = JSONObject(text)
        val code = json.getInt("code")
        // The two special codes are checked before operationType, so such a reply ends handling
        // whatever its type.
        if (checkArrears(code) || checkTimeout(code)) return
        val operationType = json.getInt("operationType")
        when (operationType) {
            // 登录结果
            1 -> handlerLogin(code)
            // 初始化信息设置结果
            2 -> handlerInit(code)
            // 超时
            9 -> handlerTimeout()
            // 语言设置结果
            10 -> handlerSwitchLanguage(code)
            // 收到原文和译文
            else -> {
                // Result messages are dropped unless connected, so results arriving after a
                // failure or timeout reach no listener.
                if (connectState == STATE_CONNECTED && operationType == 8) handlerMessage(text)
            }
        }
    }

    override fun onClosed(webSocket: WebSocket, code: Int, reason: String) {
        LogUtils.i(TAG, "onClosed")
        // After an arrears or limit reply the -2 or -3 event is already posted, so the close is
        // not reported again as event 3.
        if (connectState == STATE_ARREARS) return
        connectState = STATE_NOT_CONNECT
        isClose = true
        // Cancels the pending keep-alive, delayed reconnect and switch-language timeout before
        // reporting the close.
        handler.removeCallbacksAndMessages(null)
        handler.post { callback?.callback(3, Pair(0, "")) }
        // 连接中断
        AppStabilityPointMgr.disconnectPoint(AppStabilityType.TYPE_REAL_TIME_COMMUNICATION)
    }

    override fun onFailure(webSocket: WebSocket, t: Throwable, response: Response?) {
        LogUtils.e(TAG, "onFailure: ${t.message} ")
        connectState = STATE_NOT_CONNECT
        handler.removeCallbacksAndMessages(null)
        handler.post { callback?.callback(-1, Pair(0, "")) }
        // 连接中断
        AppStabilityPointMgr.disconnectPoint(AppStabilityType.TYPE_REAL_TIME_COMMUNICATION, AppStabilityDisConnCode.SERVER_ERROR)
    }

    // 登录成功后发送 “设置语言” 的参数
    private fun handlerLogin(code: Int) {
        if (code == 200) {
            LogUtils.i(TAG, "handlerHeader success")
            val initParams = buildInitParams()
            webSocket?.send(initParams)
            LogUtils.i(TAG, "send init params: $initParams")
        } else {
            LogUtils.i(TAG, "handlerHeader fail")
            connectState = STATE_NOT_CONNECT
            handler.removeCallbacksAndMessages(null)
            handler.post { callback?.callback(-1, Pair(0, "")) }
            // 连接中断
            AppStabilityPointMgr.disconnectPoint(AppStabilityType.TYPE_REAL_TIME_COMMUNICATION, AppStabilityDisConnCode.SERVER_ERROR)
        }
    }

    // 设置语言成功后，可以发送音频数据了
    private fun handlerInit(code: Int) {
        if (code == 200) {
            connectState = STATE_CONNECTED
            handler.post {
                callback?.callback(0, Pair(0, ""))
            }
            // Must follow the state change, because sendKeepData returns at once unless connected.
            sendKeepData()
            // 连接成功
            AppStabilityPointMgr.connectSuccessPoint(AppStabilityType.TYPE_REAL_TIME_COMMUNICATION)
        } else {
            connectState = STATE_NOT_CONNECT
            handler.removeCallbacksAndMessages(null)
            handler.post { callback?.callback(-1, Pair(0, "")) }
            // 连接中断
            AppStabilityPointMgr.disconnectPoint(AppStabilityType.TYPE_REAL_TIME_COMMUNICATION, AppStabilityDisConnCode.SERVER_ERROR)
        }
    }

    private fun handlerMessage(text: String) {
        try {
            val data = JSONObject(text)
            val result = data.getJSONObject("data")
            // asr_results is checked first, so a message carrying both keys only reaches jsonAsr.
            if (result.has("asr_results")) jsonAsr(result)
            else if (result.has("trans_results")) jsonTrans(result)
        } catch (e: Exception) {
            LogUtils.i(TAG, "handlerMessage: ${e.message}")
        }
    }

    private fun handlerSwitchLanguage(code: Int) {
        LogUtils.d(TAG, "mSwitchLanCallback = ${mSwitchLanCallback==null}")
        handler.removeCallbacks(mSwitchLanguageRunnable)
        // Called at most once: it is cleared right after, so a later reply or timeout finds
        // nothing to call.
        mSwitchLanCallback?.invoke(code == 200)
        mSwitchLanCallback = null
    }

    private fun handlerTimeout() {
        // Leaves handler tasks in place; a pending keep-alive still runs once but stops because
        // the state is no longer connected.
        connectState = STATE_TIMEOUT
        handler.post { callback?.callback(-1, Pair(0, "")) }
    }

    fun setCallback(callback: BaseCallback<Pair<Int, String>>?) {
        this.callback = callback
    }

    // 连接同声传译的服务器
    fun start(from: Int, to: Int, projectId: Int, refreshUUid: Boolean = false, sign: String) {
        // A second start while connecting or connected is ignored, so repeated sendData calls
        // cannot open parallel sockets.
        if (connectState == STATE_CONNECTING || connectState == STATE_CONNECTED) return
        LogUtils.i(
            TAG,
            "start connect from: $from, to: $to, projectId: $projectId, connectState: $connectState refreshUUid:$refreshUUid, sign: $sign"
        )
        this.sign = sign
        this.fromLanguageId = from
        this.toLanguageId = to
        this.projectId = projectId
        connectState = STATE_CONNECTING
        isClose = false
        if(refreshUUid) uuid = System.currentTimeMillis()
        val url = DeviceChannel.getRealTimeURL(uuid.toString(), "V2", sign)
        LogUtils.i(TAG, "start connect uuid: $uuid")
        val request = Request.Builder().url(url).build()
        client.newWebSocket(request, this)
        AppStabilityPointMgr.startPoint(AppStabilityType.TYPE_REAL_TIME_COMMUNICATION)
    }

    fun reStart() {
        LogUtils.d(TAG, "reStart connectState = $connectState ; isClose = $isClose")
        // Stays down after an arrears, limit or timeout state, and after onClosed or destroy set
        // isClose.
        if (connectState == STATE_ARREARS || connectState == STATE_TIMEOUT) return

        if (isClose) return

        // Retries after 500 ms with the stored languages, projectId, sign and unchanged uuid.
        handler.postDelayed({
            start(this.fromLanguageId, this.toLanguageId, this.projectId, sign = this.sign)
        }, 500)

    }

    fun sendData(data: ByteArray) {
        if (isClose || connectState == STATE_ARREARS) return
        // While not connected, audio is dropped; with isReconnect it also starts a connection,
        // unless one is already in progress.
        if (connectState != STATE_CONNECTED) {
            if (!isReconnect || connectState == STATE_CONNECTING) return
            LogUtils.i(TAG, "sendData Auto reconnect")
            start(this.fromLanguageId, this.toLanguageId, this.projectId, sign = this.sign)
            return
        }
        webSocket?.send(data.toByteString())
    }

    /**
     * Only stores the values; they reach the server in the login and init messages of the next
     * start.
     */
    fun setLanguage(from: Int, to: Int, projectId: Int) {
        this.fromLanguageId = from
        this.toLanguageId = to
        this.projectId = projectId
    }

    // 每隔5秒发送保活的消息
    private fun sendKeepData() {
        if (isClose || connectState != STATE_CONNECTED) return
        webSocket?.send(buildKeepParams())
        // Reschedules itself every 5000 ms; the chain ends at the first call that finds the link
        // closed or not connected, or when handler tasks are removed.
        handler.postDelayed({ sendKeepData() }, 5000)
    }

    fun getState(): Int { return connectState }

    fun isValid(): Boolean {
        // Timeout counts as valid too, so callers can tell a timed-out session from one that was
        // never connected.
        return connectState == STATE_CONNECTED || connectState == STATE_TIMEOUT
    }

    // 发送恢复消息
    fun resume() {
        if (connectState != STATE_CONNECTED) return
        LogUtils.i(TAG, "resume")
        webSocket?.send(buildResumeParams())
    }

    // 发送暂停消息
    fun pause() {
        if (connectState != STATE_CONNECTED) return
        LogUtils.i(TAG, "pause")
        webSocket?.send(buildPauseParams())
    }

    // 断开同声传译的服务器
    fun stop() {
        try {
            webSocket?.close(1000, "")
        } catch (_: Exception) {

        }
    }

    fun destroy() {
        LogUtils.i(TAG, "destroy")
        uuid = 0
        // The end message is queued before the socket is closed with code 1000, so the server
        // receives it first.
        sendEndSocket()
        callback = null
        mSwitchLanCallback = null
        afterIndex = 0
        beforeIndex = 0
        isClose = true
        handler.removeCallbacksAndMessages(null)
        stop()
    }

    private fun sendEndSocket() {
        JSONObject().apply {
            put("operationType", "5")
            val data = this.toString()
            webSocket?.send(data)
        }
    }

    private fun buildInitParams(): String {
        val json = JSONObject()
        json.put("operationType", "2")
        json.put("fromLanguageId", this.fromLanguageId)
        json.put("toLanguageId", this.toLanguageId)
        return json.toString()
    }

    private fun buildResumeParams(): String {
        val json = JSONObject()
        json.put("operationType", "3")
        return json.toString()
    }

    private fun buildPauseParams(): String {
        val json = JSONObject()
        json.put("operationType", "4")
        return json.toString()
    }

    /**
     * 每5秒都会发送消息
     */
    private fun buildKeepParams(): String {
        val json = JSONObject()
        json.put("operationType", "6")
        return json.toString()
    }

    private fun buildSwitchLanguageParams(fromId: Int, toId: Int): String {
        val json = JSONObject()
        json.put("operationType", "10")
        json.put("fromLanguageId", fromId)
        json.put("toLanguageId", toId)
        return json.toString()
    }

    private fun buildLoginParams(): String {
        // 也就是建立连接的时候必须发的回调
        val json = JSONObject()
        val headers = JSONObject()
        json.put("operationType", "1")
        // The headers object is attached before it is filled; JSONObject keeps the reference, so
        // the later puts still appear in the output.
        json.put("headers", headers)
        headers.put("uToken", UserDao.getToken())
        headers.put("channelId", DeviceChannel.channelId)   // 渠道
        headers.put("productId", DeviceChannel.productId)   // 产品
        headers.put("modelType", "2")                       // 模式
        headers.put("clientType", "2")                      // 客户端类型
        headers.put("ruleContentType", projectId)
        // The serial number is read from the cache under a key built from the last device's MAC.
        headers.put("snCode", CacheManager.getString("device_sn_" + DeviceDao.getLastDeviceMac()))
        val code = DeviceDao.getLastDevice()?.code ?: ""
        headers.put("code", code)

        return json.toString()
    }

    private fun jsonAsr(result: JSONObject) {
        try {
            val asrResult = result.getJSONObject("asr_results")
            val finalResult = asrResult.getBoolean("final_result")
            val text = asrResult.getString("text")
            if (!finalResult) {
                LogUtils.d(TAG, "asr index = $beforeIndex")
                // The index is copied before posting because the final branch increments it right
                // after; a final result at index 0 posts (1, (0, text)), then partial results
                // carry 1.
                val beforeIndex = this.beforeIndex
                handler.post { callback?.callback(5, Pair(beforeIndex, text)) }
            } else {
                // The value is not used, but a missing sentence_seq throws, and the catch drops
                // the whole result.
                asrResult.getInt("sentence_seq")
                if (!TextUtils.isEmpty(text)) {
                    val beforeIndex = this.beforeIndex
                    LogUtils.d(TAG, "asr final index = $beforeIndex")
                    handler.post { callback?.callback(1, Pair(beforeIndex, text)) }
                    // Empty final results do not advance the index, so the next sentence reuses
                    // the same number.
                    this.beforeIndex++
                }
            }
        } catch (e: Exception) {
            LogUtils.i(TAG, "asrResult: ${e.message}")
        }
    }

    private fun jsonTrans(result: JSONObject) {
        try {
            val transResult = result.getJSONObject("trans_results")
            val finalResult = transResult.getBoolean("final_result")
            val text = transResult.getString("text")
            // Read before the partial/final split, so here a missing sentence_seq drops partial
            // translations as well.
            transResult.getInt("sentence_seq")
            if (!finalResult) {
                LogUtils.d(TAG, "trans index = $afterIndex")
                val afterIndex = this.afterIndex
                handler.post { callback?.callback(6, Pair(afterIndex, text)) }
            } else if (!TextUtils.isEmpty(text)) {
                val afterIndex = this.afterIndex
                LogUtils.d(TAG, "trans final index = $afterIndex")
                handler.post { callback?.callback(2, Pair(afterIndex, text)) }
                this.afterIndex++
            }
        } catch (e: Exception) {
            LogUtils.i(TAG, "transResult: ${e.message}")
        }
    }

    private fun checkTimeout(code: Int): Boolean {
        val isTimeout = code == 100021
        if (isTimeout) {
            LogUtils.i(TAG, "checkTimeout 时间上限")
            // Uses the arrears state, so reStart, sendData and onClosed all stand down after this
            // reply, just as after code 100012.
            connectState = STATE_ARREARS
            handler.post { callback?.callback(-3, Pair(0, "")) }
            // 连接中断
            AppStabilityPointMgr.disconnectPoint(AppStabilityType.TYPE_REAL_TIME_COMMUNICATION, AppStabilityDisConnCode.USE_TIMEOUT)
        }
        return isTimeout
    }

    private fun checkArrears(code: Int): Boolean {
        val isArrears = code == 100012
        if (isArrears) {
            LogUtils.i(TAG, "checkArrears 能量不够")
            connectState = STATE_ARREARS
            // Unlike the limit case, pending keep-alive and reconnect tasks are cancelled at once.
            handler.removeCallbacksAndMessages(null)
            handler.post { callback?.callback(-2, Pair(0, "")) }
            // 连接中断
            AppStabilityPointMgr.disconnectPoint(AppStabilityType.TYPE_REAL_TIME_COMMUNICATION, AppStabilityDisConnCode.INSUFFICIENT_ENERGY)
        }
        return isArrears
    }

}
