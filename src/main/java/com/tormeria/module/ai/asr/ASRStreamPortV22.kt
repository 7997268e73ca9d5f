/*
 * Streams audio to a speech-recognition and translation service over an OkHttp WebSocket and
 * reports results to one BaseCallback on the main thread. start() opens the socket. onOpen sends
 * the header JSON, a 200 header reply triggers the start JSON, and a successful start reply moves
 * the port into its result phase, where recognized and translated text arrive. connectState is
 * written on OkHttp's thread and read by callers, and it decides which handler each text frame
 * reaches. Callback codes are -1 failure, 0 ready, 1 final recognition, 5 partial recognition, 2
 * translation and 3 closed.
 */
package com.tormeria.module.ai.asr

import android.os.Handler
import android.os.Looper
import android.text.TextUtils

import com.tormeria.common.base.BaseCallback
import com.tormeria.common.log.LogUtils
import com.tormeria.common.storage.CacheManager
import com.tormeria.common.storage.DeviceDao
import com.tormeria.common.storage.UserDao
import com.tormeria.commponent.module.ai.DeviceChannel

import java.util.UUID

import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener

import okio.ByteString.Companion.toByteString

import org.json.JSONObject

/**
 * 1. token + headerParams Json
 * 2. startParams Json
 * 3. MsgParam
 */
class ASRStreamPortV22(val client: OkHttpClient) : WebSocketListener() {

    private val TAG = "ASRStreamPortV22"

    /**
     * Every callback is posted here, so the listener runs on the main thread rather than OkHttp's
     * reader thread.
     */
    private val handler = Handler(Looper.getMainLooper())
    /**
     * Set in onOpen, not in start(), so sendData and stop do nothing until the socket has opened.
     */
    private var webSocket: WebSocket? = null
    private var callback: BaseCallback<Pair<Int, String>>? = null

    @Volatile
    private var connectState = -1

    @Volatile
    private var beforeIndex = -1

    @Volatile
    private var afterIndex = -1

    private var fromCode = ""
    private var toCode = ""
    /**
     * Set by destroy() to make sendData a no-op; the next start() clears it.
     */
    private var isDestroy: Boolean = false

    override fun onOpen(webSocket: WebSocket, response: Response) {
        LogUtils.i(TAG, "onOpen")
        this.webSocket = webSocket
        val params = buildHeaderParams()
        webSocket.send(params)
        LogUtils.i(TAG, "sendHeaderParams")
    }

    /**
     * Frames that arrive while connectState is -1 are ignored.
     */
    override fun onMessage(webSocket: WebSocket, text: String) {
        LogUtils.i(TAG, "onMessage: $text")
        if (connectState == 0) {
            handlerHeader(text)
        } else if (connectState == 1) {
            handlerStart(text)
        } else if (connectState == 2) {
            handlerMessage(text)
        }
    }

    /**
     * A 200 code advances to the start phase; any other code reports -1. A frame that isn't JSON
     * or lacks a code is swallowed and leaves the state at 0.
     */
    private fun handlerHeader(text: String) {
        try {
            val jsonObject = JSONObject(text)
            val code = jsonObject.getInt("code")
            if (code == 200) {
                connectState = 1
                val params = buildStartParams()
                this.webSocket?.send(params)
                LogUtils.d(TAG, "sendStartParams: $params")
            } else {
                connectState = -1
                handler.post {
                    callback?.callback(-1, Pair(0, ""))
                }
            }
        } catch (e: Exception) {
        }
    }

    /**
     * When success is false or missing, nothing is reported and the state stays 1, so start()
     * keeps returning early until the socket closes or fails.
     */
    private fun handlerStart(text: String) {
        try {
            val jsonObject = JSONObject(text)
            if (jsonObject.getBoolean("success")) {
                connectState = 2
                handler.post {
                    callback?.callback(0, Pair(0, ""))
                }
            }
        } catch (e: Exception) {
        }
    }

    /**
     * A frame carrying both keys is handled as a recognition result only.
     */
    private fun handlerMessage(text: String) {
        try {
            val jsonObject = JSONObject(text)

            if (jsonObject.has("asr_results")) {
                jsonAsr(jsonObject)
            } else if (jsonObject.has("trans_results")) {
                jsonTrans(jsonObject)
            }

        } catch (e: Exception) {
            LogUtils.i(TAG, "handlerMessage: ${e.message}")
        }
    }

    /**
     * Example: partial "hel" gives callback(5, (-1, "hel")). Final "hello" with the index at -1
     * sets beforeIndex to 0 and gives callback(1, (0, "hello")). Empty final text is dropped
     * without using an index. The sentence_seq read sends a frame without that key into the catch.
     */
    private fun jsonAsr(result: JSONObject) {
        try {
            val asrResults = result.getJSONObject("asr_results")
            val finalResult = asrResults.getBoolean("final_result")
            val asrText = asrResults.getString("text")
            if (finalResult) {
                asrResults.getInt("sentence_seq")
                if (!TextUtils.isEmpty(asrText)) {
                    ++beforeIndex
                    handler.post {
                        callback?.callback(1, Pair(beforeIndex, asrText))
                    }
                }
            } else {
                handler.post {
                    callback?.callback(5, Pair(-1, asrText))
                }
            }
        } catch (e: Exception) {
            LogUtils.i(TAG, "asrResult: ${e.message}")
        }

    }

    private fun jsonTrans(result: JSONObject) {
        try {
            val transResults = result.getJSONObject("trans_results")
            val transText = transResults.getString("text")
            transResults.getInt("sentence_seq")
            if (!TextUtils.isEmpty(transText)) {
                ++afterIndex
                handler.post {
                    callback?.callback(2, Pair(afterIndex, transText))
                }
            }
        } catch (e: Exception) {
            LogUtils.i(TAG, "transResult: ${e.message}")
        }
    }

    /**
     * Code 3 is delivered only if a callback is still set when the post runs; after destroy()
     * nothing is delivered.
     */
    override fun onClosed(webSocket: WebSocket, code: Int, reason: String) {
        LogUtils.i(TAG, "onClosed")
        connectState = -1
        handler.post {
            callback?.callback(3, Pair(0, ""))
        }
    }

    override fun onFailure(webSocket: WebSocket, t: Throwable, response: Response?) {
        LogUtils.e(TAG, "onFailure: ${t.message} ")
        connectState = -1
        handler.post {
            callback?.callback(-1, Pair(0, ""))
        }
    }

    fun setCallback(callback: BaseCallback<Pair<Int, String>>?) {
        this.callback = callback
    }

    /**
     * Returns while a handshake is in progress (state 0 or 1). From -1 or 2 it opens a fresh
     * socket with a dashless random UUID in the URL, and onOpen then replaces webSocket with the
     * new one.
     */
    fun start(from: String, to: String) {
        LogUtils.i(TAG, "start connect: $from ; connectState = $connectState")
        if (connectState == 0 || connectState == 1) return
        fromCode = from
        toCode = to
        connectState = 0
        isDestroy = false
        val uuid = UUID.randomUUID().toString().replace("-", "")
        LogUtils.d(TAG, "uuid = $uuid")
        val wsUrl = DeviceChannel.getAsrURL(uuid, "V2")
        val request = Request.Builder().url(wsUrl).build()
        client.newWebSocket(request, this)
    }

    /**
     * 发送数据
     */
    fun sendData(data: ByteArray) {
        if (isDestroy) return
        webSocket?.send(data.toByteString())
    }

    /**
     * The callback is cleared before stop(), so the close that follows is not reported.
     */
    fun destroy() {
        LogUtils.i(TAG, "destroy")
        this.callback = null
        afterIndex = -1
        beforeIndex = -1
        this.isDestroy = true
        stop()
    }

    fun stop() {
        LogUtils.i(TAG, "stop")
        webSocket?.close(1000, "")
    }

    /**
     * Returns the raw connectState value, from -1 to 2.
     */
    fun isPortStart(): Int {
        return connectState
    }


    /**
     * startParams param 子项参数
     */
    private fun buildStartParams(): String {
        val json = JSONObject()
        val paramsJson = JSONObject()
        json.put("parameter", paramsJson)
        val asrJson = JSONObject()
        asrJson.put("lang", fromCode)
        paramsJson.put("asr", asrJson)
        val transJson = JSONObject()
        transJson.put("to", toCode)
        paramsJson.put("trans", transJson)
        val ttsJson = JSONObject()
        ttsJson.put("voice_name", "default")
        paramsJson.put("tts", ttsJson)
        return json.toString()
    }


    /**
     * headerParams param 子项参数
     */
    private fun buildHeaderParams(): String {
        // The serial number is read from the cache under a key built from the last device MAC;
        // token and productId come from their stores, and the remaining fields are fixed strings.
        val json = JSONObject()
        val paramsJson = JSONObject()
        json.put("headers", paramsJson)
        paramsJson.put("uToken", UserDao.getToken())
        paramsJson.put("channelId", "0")
        paramsJson.put("productId", DeviceChannel.getProductId())
        paramsJson.put("modelType", "2")
        paramsJson.put("clientType", "2")
        paramsJson.put("ruleContentType", "11")
        val sn = CacheManager.getString("device_sn_${DeviceDao.getLastDeviceMac()}")
        paramsJson.put("snCode", sn)
        return json.toString()
    }

}
