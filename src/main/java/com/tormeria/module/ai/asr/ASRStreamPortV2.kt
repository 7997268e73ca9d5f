/*
 * Streams raw audio over a WebSocket to a recognition and translation service and relays results
 * to one callback on the main thread. A session moves through stages kept in connectState. start()
 * opens the socket (stage 0), onOpen sends the header JSON, a code 200 reply moves to 1 and sends
 * the start parameters, and a success reply moves to 2 and reports STATUS_SUCCESS. Only in stage 2
 * does sendData forward audio. Any rejected reply, failure or close returns the stage to -1, and
 * the next sendData reconnects with the last language pair.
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
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import okio.ByteString.Companion.toByteString
import org.json.JSONObject
import java.util.UUID

/**
 * 流式语音识别与翻译
 * 握手返回JSON格式 {"code":200}
 * 启动返回JSON格式 {"success":true}
 * 识别结果 {"asr_results":{"final_result":false/true,"sentence_seq":1,"text":"转录的文本 "}}
 * 翻译结果 {"trans_results":{"text":"translated text","sentence_seq":1}}
 */
class ASRStreamPortV2(val client: OkHttpClient): WebSocketListener() {
    private val TAG = "ASRStreamPortV2"
    private var webSocket: WebSocket? = null
    private val handler = Handler(Looper.getMainLooper())
    /**
     * The callback receives one of the ASRFactory STATUS_ codes together with a Pair of index and
     * text.
     */
    private var callback: BaseCallback<Pair<Int, String>>? = null
    /**
     * Stage values: -1 idle or ended, 0 waiting for the header reply, 1 waiting for the start
     * reply, 2 streaming.
     */
    @Volatile
    private var connectState = -1
    /**
     * Counters for non-empty final recognitions and translations start at -1, so the first
     * reported index is 0; destroy() resets them, but a reconnect through start() does not.
     */
    @Volatile
    private var beforeIndex = -1
    @Volatile
    private var afterIndex = -1
    /**
     * Set by destroy() and cleared by start(); while it is set, sendData ignores audio.
     */
    private var isDestroy = false
    /**
     * The language pair is remembered so that sendData can reconnect without the caller supplying
     * it again.
     */
    private var fromCode = ""
    private var toCode = ""

    override fun onOpen(webSocket: WebSocket, response: Response) {
        LogUtils.i(TAG, "onOpen")
        // The socket reference exists only from this point, so calling stop() before the
        // connection opens closes nothing.
        this.webSocket = webSocket
        val msg = buildHeaderParams()
        webSocket.send(msg)
        LogUtils.i(TAG, "sendHeaderParams")
    }

    override fun onMessage(webSocket: WebSocket, text: String) {
        LogUtils.i(TAG, "onMessage: $text")
        // Text frames are routed by handshake stage; frames that arrive in stage -1 are ignored.
        if (connectState == 0) {
            handlerHeader(text)
        } else if (connectState == 1) {
            handlerStart(text)
        } else if (connectState == 2) {
            handlerMessage(text)
        }
    }

    private fun handlerHeader(text: String) {
        try {
            val json = JSONObject(text)
            val code = json.getInt("code")
            // Only code 200 advances; any other code, a missing field or unparsable JSON reports
            // STATUS_ERR and drops the stage to -1.
            if (code == 200) {
                LogUtils.i(TAG, "sendHeaderParams success")
                connectState = 1
                val startParams = buildStartParams()
                webSocket?.send(startParams)
                LogUtils.d(TAG, "sendStartParams: $startParams")
            } else {
                LogUtils.i(TAG, "sendHeaderParams fail")
                connectState = -1
                handler.post {
                    callback?.callback(ASRFactory.STATUS_ERR, 0 to "")
                }
            }
        } catch (e: Exception) {
            LogUtils.i(TAG, "sendHeaderParams fail")
            connectState = -1
            handler.post {
                callback?.callback(ASRFactory.STATUS_ERR, 0 to "")
            }
        }
    }

    private fun handlerStart(text: String) {
        try {
            val json = JSONObject(text)
            val success = json.getBoolean("success")
            // A missing or non-boolean success field throws and is handled the same way as a false
            // value.
            if (success) {
                LogUtils.i(TAG, "sendStartParams success")
                connectState = 2
                handler.post {
                    callback?.callback(ASRFactory.STATUS_SUCCESS, 0 to "")
                }
            } else {
                LogUtils.i(TAG, "sendStartParams fail")
                connectState = -1
                handler.post {
                    callback?.callback(ASRFactory.STATUS_ERR, 0 to "")
                }
            }
        } catch (e: Exception) {
            LogUtils.i(TAG, "sendStartParams fail")
            connectState = -1
            handler.post {
                callback?.callback(ASRFactory.STATUS_ERR, 0 to "")
            }
        }
    }

    private fun handlerMessage(text: String) {
        try {
            val json = JSONObject(text)
            // Frames with neither key are ignored, and asr_results takes precedence if both keys
            // appear.
            if (json.has("asr_results")) {
                jsonAsr(json)
            } else if (json.has("trans_results")) {
                jsonTrans(json)
            }
        } catch (e: Exception) {
            LogUtils.i(TAG, "handlerMessage: " + e.message)
        }
    }

    private fun jsonAsr(result: JSONObject) {
        try {
            val asrData = result.getJSONObject("asr_results")
            val finalResult = asrData.getBoolean("final_result")
            val sentenceSeq = asrData.getString("text")
            // Example: a partial {final_result:false,text:"hel"} is sent as STATUS_STEAM with
            // index -1, while a later final "hello" raises beforeIndex from -1 to 0 and is sent as
            // STATUS_RESULT (0, "hello"). Empty final text consumes no index.
            if (finalResult) {
                // If sentence_seq is absent, this lookup throws and the final result is dropped by
                // the catch.
                val index = asrData.getInt("sentence_seq")
                if (!TextUtils.isEmpty(sentenceSeq)) {
                    ++beforeIndex
                    handler.post {
                        callback?.callback(ASRFactory.STATUS_RESULT, beforeIndex to sentenceSeq)
                    }
                }
            } else {
                handler.post {
                    callback?.callback(ASRFactory.STATUS_STEAM, -1 to sentenceSeq)
                }
            }
        } catch (e: Exception) {
            LogUtils.i(TAG, "asrResult: " + e.message)
        }
    }

    private fun jsonTrans(result: JSONObject) {
        try {
            val transData = result.getJSONObject("trans_results")
            val sentenceSeq = transData.getString("text")
            val index = transData.getInt("sentence_seq")
            if (!TextUtils.isEmpty(sentenceSeq)) {
                // Translations are numbered by their own counter, independent of the recognition
                // count.
                ++afterIndex
                handler.post {
                    callback?.callback(ASRFactory.STATUS_RESULT_TRANSLATE, afterIndex to sentenceSeq)
                }
            }
        } catch (e: Exception) {
            LogUtils.i(TAG, "transResult: " + e.message)
        }
    }

    override fun onClosed(webSocket: WebSocket, code: Int, reason: String) {
        LogUtils.i(TAG, "onClosed")
        // A close, whether started by stop() or by the server, resets the stage so the next
        // sendData reconnects.
        connectState = -1
        handler.post {
            callback?.callback(ASRFactory.STATUS_CLOSE, 0 to "")
        }
    }

    override fun onFailure(webSocket: WebSocket, t: Throwable, response: Response?) {
        LogUtils.e(TAG, "onFailure: ${t.message} ")
        connectState = -1
        handler.post {
            callback?.callback(ASRFactory.STATUS_ERR, 0 to "")
        }
    }

    fun setCallback(callback: BaseCallback<Pair<Int, String>>?) {
        this.callback = callback
    }

    fun start(from: String, to: String) {
        // A handshake already under way is not restarted; stages -1 and 2 both go on to open a new
        // socket.
        if (connectState == 0 || connectState == 1) {
            return
        }
        LogUtils.i(TAG, "start connect from: $from, to: $to, connectState: $connectState")
        fromCode = from
        toCode = to
        connectState = 0
        isDestroy = false
        // Each connection puts a fresh UUID, with its dashes removed, into the URL.
        val suiff = UUID.randomUUID().toString().replace("-", "")
        LogUtils.d(TAG, "uuid = $suiff")
        val url = DeviceChannel.getAsrURL(suiff, "V2")
        val request = Request.Builder().url(url).build()
        // newWebSocket returns immediately, and progress then arrives through this listener's
        // overrides.
        client.newWebSocket(request, this)
    }

    fun sendData(data: ByteArray) {
        if (isDestroy) {
            return
        }
        // Until streaming is set up, each chunk is dropped and a connection attempt is made
        // instead; calls made during the handshake return early inside start().
        if (connectState != 2) {
            start(fromCode, toCode)
            return
        }
        webSocket?.send(data.toByteString())
    }

    fun destroy() {
        LogUtils.i(TAG, "destroy")
        // Clearing the callback first means the STATUS_CLOSE posted by the resulting onClosed
        // reaches no one.
        callback = null
        beforeIndex = -1
        afterIndex = -1
        isDestroy = true
        stop()
    }

    fun stop() {
        LogUtils.i(TAG, "stop")
        // 1000 is the WebSocket normal-closure code.
        webSocket?.close(1000, "")
    }

    /**
     * Returns the raw stage value (-1 to 2), not a boolean.
     */
    fun isPortStart(): Int {
        return connectState
    }

    /**
     * Resulting shape:
     * {"parameter":{"asr":{"lang":from},"trans":{"to":to},"tts":{"voice_name":"default"}}}.
     */
    private fun buildStartParams(): String {
        val result = JSONObject()

        val parameter = JSONObject()
        result.put("parameter", parameter)

        val asr = JSONObject()
        asr.put("lang", "$fromCode")
        parameter.put("asr", asr)
        val trans = JSONObject()
        trans.put("to", "$toCode")
        parameter.put("trans", trans)
        val tts = JSONObject()
        tts.put("voice_name", "default")
        parameter.put("tts", tts)
        return result.toString()
    }

    /**
     * Sent first on open, this carries the user token, the product id and the device serial cached
     * under the last device MAC.
     */
    private fun buildHeaderParams(): String {
        val result = JSONObject()

        val headers = JSONObject()
        result.put("headers", headers)
        headers.put("uToken", UserDao.getToken())
        headers.put("channelId", "0")
        headers.put("productId",DeviceChannel.getProductId());
        headers.put("modelType", "2")
        headers.put("clientType", "2")
        headers.put("ruleContentType", "11")
        headers.put("snCode", CacheManager.getString("device_sn_"+DeviceDao.getLastDeviceMac()));
        return result.toString()
    }
}
