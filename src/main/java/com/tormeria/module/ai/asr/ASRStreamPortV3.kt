/*
 * Runs the same audio-to-text and translation stream as ASRStreamPortV22, but each JSON frame
 * carries an operationType number that steers the exchange. start() opens a socket, onOpen sends
 * the header (operationType 1), a 200 reply is answered with the language settings (operationType
 * 2), and a later 200 reply marks the port ready (connectState 2). Each incoming frame is routed
 * by the operationType stored from the previous frame. In the result phase only frames with
 * operationType 8 carry text. sendData reconnects on demand, and destroy() sends an operationType
 * 5 frame instead of closing the socket itself.
 */
package com.tormeria.module.ai.asr

import android.os.Handler
import android.os.Looper
import android.text.TextUtils

import com.tormeria.common.base.BaseCallback
import com.tormeria.common.log.LogUtils
import com.tormeria.commponent.module.ai.DeviceChannel

import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener

import okio.ByteString.Companion.toByteString

import org.json.JSONObject

/**
 * 2. startParams Json
 * 3. MsgParam
 */
class ASRStreamPortV3(val client: OkHttpClient) : WebSocketListener() {

    private val TAG = "ASRStreamPortV3"

    private val handler = Handler(Looper.getMainLooper())
    private var webSocket: WebSocket? = null
    private var callback: BaseCallback<Pair<Int, String>>? = null

    @Volatile
    private var connectState = -1   // 总状态

    @Volatile
    private var beforeIndex = -1

    @Volatile
    private var afterIndex = -1

    // operationType of the last message received from the server
    @Volatile
    private var operationType: Int = 0

    private var fromCode = ""
    private var toCode = ""
    private var isDestroy: Boolean = false

    override fun onOpen(webSocket: WebSocket, response: Response) {
        LogUtils.i(TAG, "onOpen")
        this.webSocket = webSocket
        val params = buildHeaderParams()
        webSocket.send(params)
        LogUtils.i(TAG, "sendHeaderParams")
    }

    /**
     * Example: if the header reply carries operationType 1, the next frame goes to handler2Start.
     * A stored 5 sends the next frame to handler5Start, which closes the socket. Any other value
     * reaches handlerMessage only once connectState is 2; otherwise the frame is dropped.
     */
    override fun onMessage(webSocket: WebSocket, text: String) {
        LogUtils.i(TAG, "onMessage: $text")
        if (operationType == 0) {
            handler1Header(text)
        } else if (operationType == 1) {
            handler2Start(text)
        } else if (operationType == 5) {
            handler5Start(text)
        } else if (connectState == 2) {
            handlerMessage(text)
        }
    }

    /**
     * The operationType is read only from a 200 reply. With any other code it stays 0, so the next
     * frame is again treated as a header reply.
     */
    private fun handler1Header(text: String) {
        try {
            val jsonObject = JSONObject(text)
            val code = jsonObject.getInt("code")
            if (code == 200) {
                connectState = 1
                operationType = JSONObject(text).getInt("operationType")
                LogUtils.d(TAG, "operationType: $operationType")
                val params = build2Params()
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
     * On a 200 reply the port becomes ready and reports code 0; other codes leave both the state
     * and operationType unchanged.
     */
    private fun handler2Start(text: String) {
        try {
            if (JSONObject(text).getInt("code") == 200) {
                connectState = 2
                operationType = JSONObject(text).getInt("operationType")
                handler.post {
                    callback?.callback(0, Pair(0, ""))
                }
            }
        } catch (e: Exception) {
        }
    }

    /**
     * Closes with code 1000 once the server answers 200; onClosed then sets the state to -1.
     */
    private fun handler5Start(text: String) {
        try {
            if (JSONObject(text).getInt("code") == 200) {
                operationType = JSONObject(text).getInt("operationType")
                stop()
            }
        } catch (e: Exception) {
        }
    }

    /**
     * On a 200 reply this moves the state back to 1 and sends an operationType 3 frame.
     */
    private fun handler3Start(text: String) {
        try {
            if (JSONObject(text).getInt("code") == 200) {
                connectState = 1
                operationType = JSONObject(text).getInt("operationType")
                LogUtils.d(TAG, "operationType: $operationType")
                val params = build3Params()
                this.webSocket?.send(params)
                LogUtils.d(TAG, "sendStartParams: $params")
            }
        } catch (e: Exception) {
        }
    }

    /**
     * The operationType is stored before the filter, so a frame that isn't type 8 still changes
     * how the next frame is routed. Every backslash is stripped from the raw text before it is
     * parsed again, and jsonAsr and jsonTrans read this stripped form.
     */
    private fun handlerMessage(text: String) {
        try {
            operationType = JSONObject(text).getInt("operationType")
            LogUtils.d(TAG, "operationType: $operationType")
            if (operationType != 8) {
                return
            }
            val json = text.replace("\\", "")
            val jsonObject = JSONObject(json)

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
     * Partial text is reported as code 5 with index -1. A non-empty final text advances
     * beforeIndex, for example from -1 to 0, and is reported as code 1. Empty final text uses no
     * index.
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

    /**
     * Each non-empty translation advances afterIndex from its last value, starting at -1, and is
     * reported as code 2 with that index.
     */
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
     * Unlike ASRStreamPortV22, a normal close is reported as -1, the same code as a failure.
     */
    override fun onClosed(webSocket: WebSocket, code: Int, reason: String) {
        LogUtils.i(TAG, "onClosed")
        connectState = -1
        handler.post {
            callback?.callback(-1, Pair(0, ""))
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
     * Returns while a handshake is running (state 0 or 1). Otherwise it resets operationType so
     * the first reply is read as a header reply, and it ends the URL with the current time in
     * milliseconds.
     */
    fun start(from: String, to: String) {
        LogUtils.i(TAG, "start connect: $from ; connectState = $connectState")
        if (connectState == 0 || connectState == 1) return
        fromCode = from
        toCode = to
        connectState = 0
        operationType = 0
        isDestroy = false
        val uuid = System.currentTimeMillis()
        LogUtils.d(TAG, "uuid = $uuid")
        val wsUrl = DeviceChannel.getAsrURL2Test() + uuid
        val request = Request.Builder().url(wsUrl).build()
        client.newWebSocket(request, this)
    }

    /**
     * 发送数据
     */
    fun sendData(data: ByteArray) {
        if (isDestroy) {
            return
        }

        // When the port isn't ready, the chunk is dropped and a connection is attempted. During a
        // handshake start() returns at once, so chunks are dropped until the state reaches 2.
        if (connectState != 2) {
            start(fromCode, toCode)
            return
        }
        webSocket?.send(data.toByteString())

    }

    /**
     * Sends 1280 zero bytes, and only while the port is ready.
     */
    fun sendKeepData() {
        if (isDestroy) return
        if (connectState != 2) {
            return
        }
        webSocket?.send(ByteArray(1280).toByteString())
    }

    /**
     * A send failure is only logged.
     */
    private fun handleEndSocket() {
        try {
            val params = JSONObject()
            params.put("operationType", "5")
            LogUtils.i(TAG, "handleEndSocket params:  $params")
            webSocket?.send(params.toString())
        } catch (e: Exception) {
            LogUtils.i(TAG, "handleEndSocket e: ${e.message}")
        }
    }

    /**
     * The socket stays open here; only stop() or handler5Start closes it. Because the callback is
     * already null by then, that close is not reported.
     */
    fun destroy() {
        handleEndSocket()
        LogUtils.i(TAG, "destroy")
        this.callback = null
        afterIndex = -1
        beforeIndex = -1
        this.isDestroy = true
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
    private fun build2Params(): String {
        // The language codes passed to start() sit at the top level of this frame, beside
        // operationType "2".
        val json = JSONObject()
        json.put("operationType", "2")
        json.put("lang", fromCode)
        json.put("to", toCode)
        return json.toString()
    }
    private fun build3Params(): String {
        val json = JSONObject()
        json.put("operationType", "3")
        return json.toString()
    }

    /**
     * headerParams param 子项参数
     */
    private fun buildHeaderParams(): String {
        // Unlike the header in ASRStreamPortV22, operationType "1" sits at the top level here, and
        // every header value is a fixed string.
        val json = JSONObject()
        val paramsJson = JSONObject()
        json.put("operationType", "1")
        json.put("headers", paramsJson)
        paramsJson.put("uToken", "YOUR_USER_TOKEN")
        paramsJson.put("channelId", "0")
        paramsJson.put("productId", "2")
        paramsJson.put("modelType", "2")
        paramsJson.put("clientType", "2")
        paramsJson.put("ruleContentType", "11")
        return json.toString()
    }

}
