/*
 * Streams a text question, with an optional image URL, to a server over server-sent events and
 * passes results to a BaseCallback on the main thread. start saves the callback and audio path,
 * builds a JSON POST request and opens an EventSource with this object as its listener. Each event
 * is parsed as a BaseBean. Text chunks go to the callback, and audio chunks are appended to the
 * output file. The sessionId from each reply is sent with the next request until removeSessionId
 * clears it.
 */
package com.tormeria.module.ai.port

import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import com.blankj.utilcode.util.FileIOUtils
import com.google.gson.Gson
import com.tormeria.common.base.BaseCallback
import com.tormeria.common.log.LogUtils
import com.tormeria.common.storage.UserDao
import com.tormeria.commponent.module.ai.DeviceChannel
import com.tormeria.commponent.module.buryPoint.AppStabilityDisConnCode
import com.tormeria.commponent.module.buryPoint.AppStabilityPointMgr
import com.tormeria.commponent.module.buryPoint.AppStabilityType
import com.tormeria.module.ai.bean.ALTSBean
import com.tormeria.module.ai.bean.BaseBean
import java.net.UnknownHostException
import javax.net.ssl.SSLException
import okhttp3.Headers
import okhttp3.Headers.Companion.toHeaders
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response
import okhttp3.sse.EventSource
import okhttp3.sse.EventSourceListener
import org.json.JSONObject

/**
 * Callback codes used here: 0 opened, 5 text chunk, 1 text chunk with status 3, 3 closed, -1
 * error, -2 server code 100012, -4 host or SSL failure.
 */
class IT2TPort(private val factory: EventSource.Factory) : EventSourceListener() {

    private val TAG = "IT2TPort"
    private var callback: BaseCallback<ALTSBean>? = null
    private val handler = Handler(Looper.getMainLooper())
    private val gson = Gson()
    private var isStart = true
    private var eventSource: EventSource? = null
    private var sessionId = ""
    private var outAudioPath = ""
    /**
     * Set to true by start and back to false only by onClosed or onFailure, so stop alone does not
     * clear it.
     */
    private var isWorking = false

    override fun onOpen(eventSource: EventSource, response: Response) {
        LogUtils.i(TAG, "sendQuestion onOpen")
        // The listener is not called on the main thread, so every callback is posted to the main
        // looper, in the order it was sent.
        handler.post {
            callback?.callback(0, null)
        }
        AppStabilityPointMgr.connectSuccessPoint(AppStabilityType.TYPE_IMAGE_GENERATION_TEXT_STREAM)
    }

    override fun onClosed(eventSource: EventSource) {
        LogUtils.i(TAG, "sendQuestion onClosed")
        isWorking = false
        handler.post {
            callback?.callback(3, null)
        }
        AppStabilityPointMgr.disconnectPoint(AppStabilityType.TYPE_IMAGE_GENERATION_TEXT_STREAM)
    }

    override fun onEvent(eventSource: EventSource, id: String?, type: String?, data: String) {
        LogUtils.i(TAG, "sendQuestion onEvent: $data")
        AppStabilityPointMgr.receiveFirstPoint(AppStabilityType.TYPE_IMAGE_GENERATION_TEXT_STREAM)
        //解析BaseBean
        try {
            // Malformed JSON throws, and the catch below reports it as -1.
            val baseBean = gson.fromJson(data, BaseBean::class.java)
            //只有200是正常的
            if (baseBean.code == 200) {
                // Every successful event overwrites the session, so the next request continues the
                // latest one.
                sessionId = baseBean.data.sessionId
                when (baseBean.data.dataType) {
                    1 -> {
                        //文本输出
                        handler.post {
                            callback?.callback(5, baseBean.data)
                        }
                        // A status-3 text event sends two callbacks: code 5 with the chunk first,
                        // then code 1 with the same data.
                        if (baseBean.data.status == 3) {
                            handler.post {
                                callback?.callback(1, baseBean.data)
                            }
                        }
                    }
                    // Audio bytes are appended, because the first true means append, so all chunks
                    // add up in one file. start never truncates outAudioPath.
                    3 -> {
                        //音频输出
                        FileIOUtils.writeFileFromBytesByChannel(outAudioPath, baseBean.data.audios, true, true)
                    }
                }
            } else {
                handler.post {
                    callback?.callback(-1, null)
                }
            }
        } catch (e: Exception) {
            LogUtils.e(TAG, "gson error = ${e.message}")
            handler.post {
                callback?.callback(-1, null)
            }
        }
    }

    override fun onFailure(eventSource: EventSource, t: Throwable?, response: Response?) {
        // The body can be read only once and may be null when there is no response.
        val errorMessage = response?.body?.string()
        LogUtils.i(TAG, "onFailure: ${t?.message} resp: $errorMessage")
        isWorking = false
        // code stays 0 when the body is empty or is not a JSON object.
        var code = 0
        if (!errorMessage.isNullOrEmpty()) {
            try {
                code = JSONObject(errorMessage).optInt("code")
            } catch (e: Exception) {
                LogUtils.e(TAG, "response error: ${e.message}")
            }
        }
        handler.post {
            // Network-level failures take priority. An UnknownHostException gives -4 even if the
            // body had code 100012, while any other failure with code 100012 gives -2.
            if (t !is UnknownHostException && t !is SSLException) {
                callback?.run {
                    this.callback(if (code == 100012) -2 else -1, null)
                }
            } else {
                callback?.callback(-4, null)
            }
        }
        AppStabilityPointMgr.disconnectPoint(AppStabilityType.TYPE_IMAGE_GENERATION_TEXT_STREAM,
            if (code == 100012) AppStabilityDisConnCode.INSUFFICIENT_ENERGY else AppStabilityDisConnCode.SERVER_ERROR)
    }

    fun start(query: String, imgUrl: String, outAudioPath: String, function: Int, callback: BaseCallback<ALTSBean>? = null) {
        this.callback = callback
        this.outAudioPath = outAudioPath
        isStart = true
        isWorking = true
        // The reference is kept so that stop can cancel this stream later.
        eventSource = factory.newEventSource(createQuest(query, imgUrl, function), this)
        AppStabilityPointMgr.startPoint(AppStabilityType.TYPE_IMAGE_GENERATION_TEXT_STREAM)
    }

    private fun createQuest(query: String, imgUrl: String, function: Int): Request {
        val requestBody = createQueryBody(query, imgUrl)
        LogUtils.d(TAG, "requestBody = $${gson.toJson(requestBody)}")
        val body = gson.toJson(requestBody)
        val requestBodyJson = body.toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
        // The token, SSE accept header and the per-function channel headers go on every request.
        val headers = Headers.Builder()
            .add("token", UserDao.getToken())
            .add("Accept", "text/event-stream")
            .add("Cache-Control", "no-cache")
            .add("Connection", "Keep-Alive")
            .addAll(DeviceChannel.getHeads(function).toHeaders())
            .build()
        LogUtils.d(TAG, "url = ${DeviceChannel.imageAndTextUrl}")
        LogUtils.d(TAG, "headers = $headers")
        return Request.Builder().url(DeviceChannel.imageAndTextUrl).headers(headers).post(requestBodyJson).build()
    }

    private fun createQueryBody(query: String, imgUrl: String): Map<String, Any?> {
        // A linked map keeps insertion order, so Gson writes the JSON keys in the order they are
        // added here.
        val requestBody = linkedMapOf<String, Any?>()
        // sessionId is left out when it is empty, as on the first request or after
        // removeSessionId, and the server then gets no session to continue.
        if (!TextUtils.isEmpty(sessionId)) {
            requestBody["sessionId"] = sessionId
        }
        requestBody["content"] = query
        requestBody["textLanguageFlag"] = true
        // An empty imgUrl is sent as an empty list, not as [""].
        requestBody["imageUrls"] = if (TextUtils.isEmpty(imgUrl)) emptyList<String>() else listOf(imgUrl)
        requestBody["ttsFlag"] = true
        requestBody["retuenSentenceFlag"] = true
        requestBody["ttsFormat"] = 1
        requestBody["audioType"] = 1
        return requestBody
    }

    /**
     * With isCancel false the open stream keeps running and keeps sending callbacks. Only true
     * cancels it.
     */
    fun stop(isCancel: Boolean) {
        isStart = false
        if (isCancel) {
            try {
                eventSource?.run {
                    this.cancel()
                }
            } catch (e: Exception) {
                LogUtils.e(TAG, "cancel error ${e.message}")
            }

        }
    }

    fun removeSessionId() {
        sessionId = ""
    }

    fun isWorking(): Boolean {
        return isWorking
    }
}
