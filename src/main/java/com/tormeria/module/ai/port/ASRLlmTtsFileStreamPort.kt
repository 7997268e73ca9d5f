/*
 * Streams a file's bytes as a chunked POST to a server-sent event endpoint and relays each parsed
 * event to one callback on the main thread. start builds the request and opens the event source.
 * The request body then reads the file while isStart stays true, and stop clears that flag and can
 * cancel the connection. The session id from each reply is put into the next request's URL until
 * removeSessionId clears it. Callback codes are 0 opened, 5 data, 1 data with status 3, 3 closed,
 * -1 error, -2 code 100012 and -4 host or TLS failure.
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
import com.tormeria.module.ai.bean.ALTSBean
import com.tormeria.module.ai.bean.BaseBean
import java.io.File
import java.io.FileInputStream
import java.io.InputStream
import java.net.UnknownHostException
import javax.net.ssl.SSLException
import okhttp3.Headers
import okhttp3.Headers.Companion.toHeaders
import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.Response
import okhttp3.sse.EventSource
import okhttp3.sse.EventSourceListener
import okio.BufferedSink
import org.json.JSONObject

class ASRLlmTtsFileStreamPort(private var factory: EventSource.Factory) : EventSourceListener() {
    val TAG = "ASRLlmTtsFileStreamPort"
    private var handler: Handler = Handler(Looper.getMainLooper())
    private var gson = Gson()
    private var eventSource: EventSource? = null
    private var callback: BaseCallback<ALTSBean>? = null
    /**
     * True from start until onClosed or onFailure, and it can be set only inside this class.
     */
    var isWorking = false
        private set

    private var sessionId: String = ""

    /**
     * Gates the upload loop in the request body: start sets it, and either stop or reaching the
     * end of the file clears it.
     */
    var isStart = true

    override fun onOpen(eventSource: EventSource, response: Response) {
        LogUtils.i(TAG, "sendQuestion onOpen")
        handler.post { callback?.callback(0, null) }
        AppStabilityPointMgr.connectSuccessPoint(AppStabilityType.TYPE_ASR_LLM)
    }

    override fun onClosed(eventSource: EventSource) {
        LogUtils.i(TAG, "sendQuestion onClosed")
        isWorking = false
        handler.post { callback?.callback(3, null) }
        AppStabilityPointMgr.disconnectPoint(AppStabilityType.TYPE_ASR_LLM, AppStabilityDisConnCode.NORMAL_DISCONNECT)
    }

    override fun onEvent(eventSource: EventSource, id: String?, type: String?, data: String) {
        LogUtils.i(TAG, "sendQuestion onEvent: $data")
        AppStabilityPointMgr.receiveFirstPoint(AppStabilityType.TYPE_ASR_LLM)
        try {
            var bean = gson.fromJson(data, BaseBean::class.java)
            // An event with code 200 and dataType 1 gives a 5 callback, and when its status is
            // also 3 a 1 callback follows with the same bean. So an event with status 3 yields 5
            // then 1. Any other code, or a parse failure, gives -1.
            if (bean.code == 200) {
                bean.data.let {
                    // Taken from every successful event, even when dataType is not 1, so the next
                    // start continues the server's session.
                    sessionId = it.sessionId

                    if (it.dataType == 1) {
                        handler.post { callback?.callback(5, it) }

                        it.status?.let { s ->
                            if (s == 3) {
                                handler.post { callback?.callback(1, it) }
                            }
                        }
                    }
                }
            } else {
                handler.post { callback?.callback(-1, null) }
            }
        } catch (e: Exception) {
            LogUtils.e(TAG, "gson error = ${e.message}")
            handler.post { callback?.callback(-1, null) }
        }
    }

    override fun onFailure(eventSource: EventSource, t: Throwable?, response: Response?) {
        val resp = response?.body?.string()

        LogUtils.i(TAG, "onFailure: ${t?.message} resp: $resp")
        isWorking = false

        // code 100012 means insufficient energy
        var code = 0
        if (!resp.isNullOrEmpty()) {
            try {
                var obj = JSONObject(resp)
                if (obj.has("code")) {
                    code = obj.optInt("code")
                }
            } catch (e: Exception) {
                LogUtils.e(TAG, "response error: ${e.message}")
            }
        }

        // A missing host or a TLS error wins and yields -4, even when the body carried 100012.
        // Otherwise 100012 maps to -2, and everything else, including an unparsable body, maps to
        // -1.
        handler.post {
            if (t is UnknownHostException || t is SSLException) {
                callback?.callback(-4, null)
            } else {
                callback?.callback(if (code == 100012) -2 else -1, null)
            }
        }

        // The disconnect reason depends only on the parsed code, so a network failure with no body
        // is recorded as a server error.
        AppStabilityPointMgr.disconnectPoint(AppStabilityType.TYPE_ASR_LLM, if (code == 100012) AppStabilityDisConnCode.INSUFFICIENT_ENERGY else AppStabilityDisConnCode.SERVER_ERROR)
    }

    fun start(languageId: Int, isDialogue: Int, type: Int, inputText: String, filePath: String, function: Int, callback: BaseCallback<ALTSBean>? = null) {
        LogUtils.i(TAG, "start $languageId")
        this.callback = callback
        // Reset here because an earlier stop or end of file left it false, which would make the
        // upload loop exit at once.
        isStart = true
        isWorking = true
        // Each call overwrites eventSource and callback. Since this object is the listener for
        // every request, events from an earlier connection also reach the newest callback.
        eventSource = factory.newEventSource(createQuest(languageId, isDialogue, type, inputText, filePath, function), this)
        AppStabilityPointMgr.startPoint(AppStabilityType.TYPE_ASR_LLM)
    }

    private fun createQuest(languageId: Int, isDialogue: Int, isTextFlag: Int, inputText: String, filePath: String, function: Int): Request {
        val mediaType = "application/octet-stream".toMediaTypeOrNull()
        val body = object : RequestBody() {
            override fun contentType(): MediaType? {
                return mediaType
            }

            override fun writeTo(sink: BufferedSink) {
                // With isTextFlag 0 the body is empty, and the input travels only as inputText in
                // the URL.
                if (isTextFlag == 0) {
                    LogUtils.w(TAG, "writeTo filePath isEmpty")
                    return
                }

                LogUtils.d(TAG, "write start")
                // Creating the file first keeps FileInputStream from throwing when the file does
                // not exist yet.
                FileUtils.createOrExistsFile(filePath)
                val inputStream: InputStream = FileInputStream(File(filePath))
                val buf = ByteArray(8192)
                // For example, a 20000-byte file goes out as 8192, 8192 and 3616 bytes.
                while (isStart) {
                    val len = inputStream.read(buf)
                    if (len == -1) {
                        isStart = false
                        break
                    }
                    sink.write(buf, 0, len)
                }
                LogUtils.d(TAG, "write end")
            }
        }

        val deviceHeadMap = DeviceChannel.getHeads(function)
        val token = UserDao.getToken()

        // The chunked header matches the body, which declares no length and is written as the file
        // is read.
        var headers = Headers.Builder()
            .add("Accept", "*/*")
            .add("Transfer-Encoding", "chunked")
            .add("Content-Type", "application/octet-stream")
            .add("Cache-Control", "no-cache")
            .add("Connection", "Keep-Alive")
            .add("token", token!!)
            .addAll(deviceHeadMap.toHeaders())
            .build()

        val url = DeviceChannel.getAsrLlmTts(sessionId, languageId, isDialogue, isTextFlag, inputText)

        LogUtils.d(TAG, "url = $url")
        LogUtils.d(TAG, "headers = ${headers.names()}")

        return Request.Builder()
            .url(url)
            .headers(headers)
            .post(body)
            .build()
    }

    fun stop(isCancel: Boolean) {
        // Clearing the flag ends the upload after the chunk in progress. With isCancel the event
        // source is cancelled as well, and a cancel failure is only logged.
        isStart = false
        if (isCancel) {
            try {
                eventSource?.cancel()
            } catch (e: Exception) {
                LogUtils.e(TAG, "cancel error ${e.message}")
            }
        }
    }

    fun removeSessionId() {
        sessionId = ""
    }
}
