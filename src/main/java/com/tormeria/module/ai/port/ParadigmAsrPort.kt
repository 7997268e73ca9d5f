/*
 * Streams audio to a speech-recognition WebSocket and relays recognised text to a Callback on the
 * main thread. start opens the socket, and onOpen keeps the socket and sends a JSON config. The
 * first reply with "success" true sets isInit and reports onInitSuccess. Only after that does
 * sendData forward audio, and replies with code 200 yield onAsring for every result, plus onAsr
 * when it is final. sendEnd clears isInit and sends an end marker.
 */
package com.tormeria.module.ai.port

import android.os.Handler
import android.os.Looper
import com.google.gson.GsonBuilder
import com.tormeria.common.log.LogUtils
import com.tormeria.common.storage.DeviceDao
import com.tormeria.common.storage.UserDao
import okhttp3.Credentials
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import okio.ByteString
import org.json.JSONObject

class ParadigmAsrPort(private val client: OkHttpClient) : WebSocketListener() {

    private val TAG = "ParadigmAsrPort"

    private val handler = Handler(Looper.getMainLooper())
    /**
     * Written on the socket thread and in sendEnd and read in sendData, so writes must be visible
     * across threads.
     */
    @Volatile
    private var isInit = false
    private var webSocket: WebSocket? = null
    private var gson = GsonBuilder().disableHtmlEscaping().create()
    /**
     * Default source language, replaced by start before the config is sent.
     */
    private var languageId = 175
    private var printTime = 0L
    private val PRINT_INTERVAL = 2000L


    interface Callback {
        fun onInitSuccess()
        fun onAsr(text: String)
        fun onAsring(text: String)
        fun onError()
    }

    private var callback: Callback? = null

    fun setCallback(callback: Callback?) {
        this.callback = callback
    }

    override fun onOpen(webSocket: WebSocket, response: Response) {
        super.onOpen(webSocket, response)
        LogUtils.i(TAG, "onOpen")
        this.webSocket = webSocket
        sendConfig()
    }

    override fun onMessage(webSocket: WebSocket, text: String) {
        super.onMessage(webSocket, text)
        LogUtils.i(TAG, "onMessage: $text")
        val json = JSONObject(text)
        // Until init, only the handshake reply matters; a message without success true is ignored
        // and the port stays uninitialised.
        if (!isInit) {
            if (json.optBoolean("success")) {
                isInit = true
                handler.post {
                    callback?.onInitSuccess()
                }
            }
        } else {
            if (json.optInt("code") == 200) {
                json.optJSONObject("data")?.also { data ->
                    data.optJSONObject("asr_results")?.also { result ->
                        val isFinal = result.optBoolean("final_result")
                        val txt = result.optString("text")
                        LogUtils.i(TAG, "asr: $txt")
                        handler.post {
                            callback?.onAsring(txt)
                        }

                        // A final result arrives twice, first through onAsring and then through
                        // onAsr, posted in that order.
                        if (isFinal) {
                            handler.post {
                                callback?.onAsr(txt)
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Closing does not notify the callback; only failures reach onError.
     */
    override fun onClosed(webSocket: WebSocket, code: Int, reason: String) {
        super.onClosed(webSocket, code, reason)
        LogUtils.i(TAG, "onClosed")
    }

    override fun onFailure(webSocket: WebSocket, t: Throwable, response: Response?) {
        super.onFailure(webSocket, t, response)
        LogUtils.i(TAG, "onFailure")
        handler.post {
            callback?.onError()
        }
    }

    fun start(languageId: Int) {
        this.languageId = languageId
        val request = Request.Builder().url("wss://ai-cloud-hk.4paradigm.com/pre/ipt/function/simult_interpretation_auto")
                .addHeader("Authorization", Credentials.basic("llm", "YOUR_PASSWORD"))
                .addHeader("apikey", "YOUR_API_KEY").build()
        LogUtils.i(TAG, "start languageId: ${languageId}, url: wss://ai-cloud-hk.4paradigm.com/pre/ipt/function/simult_interpretation_auto")
        client.newWebSocket(request, this)
    }

    /**
     * This must be the first message on the socket. The timeout is 60*60*24 = 86400, and the
     * device code is empty when there is no last device.
     */
    private fun sendConfig() {
        val deviceCode = DeviceDao.getLastDevice()?.code.orEmpty()
        val txt = gson.toJson(
            mapOf(
                "parameter" to mapOf(
                    "from" to languageId,
                    "to" to 83,
                    "enable_tts" to false,
                    "is_domestic" to false,
                    "audio_type" to "opus",
                    "timeout" to 60 * 60 * 24,
                    "user_id" to UserDao.getUid(),
                    "device_code" to deviceCode,
                    "caller" to "vike",
                )
            )
        )
        LogUtils.i(TAG, "sendConfig: $txt")
        webSocket?.send(txt)
    }

    fun sendData(data: ByteArray) {
        if (isInit) {
            val cur = System.currentTimeMillis()
            // Throttled logging, at most one size line per 2000 ms however often audio arrives.
            if (cur - printTime > PRINT_INTERVAL) {
                printTime = cur
                LogUtils.i(TAG, "sendData ${data.size}")
            }
            webSocket?.send(ByteString.of(*data))
        }
    }

    fun sendEnd() {
        LogUtils.i(TAG, "sendEnd")
        // Cleared before the end marker so later sendData calls drop audio; the next session needs
        // a new success reply.
        isInit = false
        webSocket?.send(gson.toJson(mapOf("end" to true)))
    }
}
