/*
 * Streams audio from a file to a speech recognition endpoint as a chunked octet-stream POST, reads
 * the server-sent events it returns, and passes parsed results to a callback on the main thread.
 * start() builds the request and opens the event source with this object as its listener. OkHttp
 * then calls onOpen, onEvent, onClosed or onFailure, and each of these turns the outcome into an
 * integer callback code. The shared flag isStart ties stop() to the request body: in live mode the
 * body keeps reading the file until stop() clears the flag, while whole-file mode sends the file
 * once. Stability tracking points are recorded at start, connect, data and disconnect.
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
import com.tormeria.module.ai.bean.TSTBean
import java.io.File
import java.io.FileInputStream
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

/**
 * 转写接口
 */
class ASRStreamPortV2 constructor(private val factory: EventSource.Factory) :
    EventSourceListener() {
    private val TAG = "ASRStreamPortV2"
    /**
     * Replaced on every start(); stop() can cancel only the most recent source.
     */
    private var eventSource: EventSource? = null
    /**
     * Replaced on every start(); because every source shares this listener, events from any stream
     * go to whichever callback was set last.
     */
    private var callback: BaseCallback<TSTBean>? = null
    /**
     * OkHttp calls the listener on its own threads, so every callback call is posted to the main
     * looper through this handler.
     */
    private val handler = Handler(Looper.getMainLooper())
    private val gson: Gson = Gson()
    /**
     * Set by start() and cleared by stop(); the live request body keeps writing only while it is
     * true.
     */
    private var isStart = true
    /**
     * Becomes true after a request body finishes writing, and false on close or failure.
     */
    var isWorking = false
        private set

    override fun onOpen(eventSource: EventSource, response: Response) {
        LogUtils.i(TAG, "sendQuestion onOpen")
        handler.post {
            // Code 0 means the stream connected.
            callback?.callback(0, null)
        }
        AppStabilityPointMgr.connectSuccessPoint(AppStabilityType.TYPE_ASR_STREAM2)
    }

    override fun onClosed(eventSource: EventSource) {
        LogUtils.i(TAG, "sendQuestion onClosed")
        // Cleared before posting code 3, so a caller that checks isWorking inside the callback
        // already sees false.
        isWorking = false
        handler.post {
            callback?.callback(3, null)
        }
        AppStabilityPointMgr.disconnectPoint(AppStabilityType.TYPE_ASR_STREAM2)
    }

    override fun onEvent(eventSource: EventSource, id: String?, type: String?, data: String) {
        LogUtils.i(TAG, "sendQuestion onEvent: $data")
        // These markers are not JSON, so they skip both parsing and the data point.
        if (data == "[start]" || data == "[end]" || data.contains("[traceId]")) {
            return
        }

        try {
            // Recorded before parsing, so a payload that fails to parse still counts as received
            // data.
            AppStabilityPointMgr.receiveFirstPoint(AppStabilityType.TYPE_ASR_STREAM2)
            val tstBean = gson.fromJson(data, TSTBean::class.java)
            // dataType 1 carries a recognition result and is delivered as code 1 with the bean;
            // dataType values other than 1 and 4 are dropped without a callback.
            if (tstBean.dataType == 1) {
                handler.post {
                    callback?.callback(1, tstBean)
                }
            }
            // dataType 4 ends the stream. Code 100018 becomes code 1 with a null bean, meaning
            // recognition finished. Any other code, including null, becomes -1. Both branches
            // record a SERVER_ERROR disconnect.
            if (tstBean.dataType == 4) {
                val code = tstBean.code
                if (code != null && code == 100018) {
                    //已经识别完停止信号判断为已经结束状态
                    handler.post {
                        callback?.callback(1, null)
                    }
                }else{
                    handler.post {
                        callback?.callback(-1, null)
                    }
                }
                AppStabilityPointMgr.disconnectPoint(
                    AppStabilityType.TYPE_ASR_STREAM2,
                    AppStabilityDisConnCode.SERVER_ERROR
                )
            }

        } catch (e: Exception) {
            // Gson errors, and exceptions thrown while handling the parsed bean, are both reported
            // as -1.
            LogUtils.e(TAG, "gson error = ${e.message}")
            handler.post {
                callback?.callback(-1, null)
            }
        }

    }

    override fun onFailure(eventSource: EventSource, t: Throwable?, response: Response?) {
        // The error body can be read only once, so it is kept here for both the log and the code
        // parsing.
        val resp = response?.body?.string()
        LogUtils.i(TAG, "onFailure: ${t?.message} resp: $resp")
        isWorking = false
        var code = 0
        // A cancellation that has no response body, such as one caused by stop(true), is reported
        // as -5 and records no disconnect point.
        if ((t?.message == "Canceled" || t?.message
                ?: "" == "stream was reset: CANCEL") && resp == null
        ) {
            //用户取消
            handler.post {
                callback?.callback(-5, null)
            }
            return
        }
        // The code field is read from a JSON error body, and an empty or non-JSON body leaves code
        // at 0. Example: {"code":100012} gives callback -2 and INSUFFICIENT_ENERGY, while
        // {"code":500} gives -1 and SERVER_ERROR.
        if (!resp.isNullOrEmpty()) {
            try {
                val jsonObject = JSONObject(resp)
                code = jsonObject.optInt("code")
            } catch (e: Exception) {
                LogUtils.e(TAG, "response error: ${e.message}")
            }
        }
        handler.post {
            if (code == 100012) {
                callback?.callback(-2, null)
            } else {
                callback?.callback(-1, null)
            }
        }
        AppStabilityPointMgr.disconnectPoint(
            AppStabilityType.TYPE_ASR_STREAM2,
            if (code == 100012) {
                AppStabilityDisConnCode.INSUFFICIENT_ENERGY
            } else {
                AppStabilityDisConnCode.SERVER_ERROR
            }
        )
    }


    /**
     *filePath 文件流数据
     */
    fun start(
        function: Int, sourceLanId: String, filePath: String,
        callback: BaseCallback<TSTBean>? = null, type: Int = 1, isAll: Boolean = false
    ) {
        LogUtils.i(TAG, "start $sourceLanId ;")
        this.callback = callback
        // Reset here so that a live upload can run again after an earlier stop().
        isStart = true
        // isAll picks a one-pass upload of the current file (createQuest2); otherwise createQuest
        // tails the file until stop().
        eventSource = factory.newEventSource(
            if (isAll)
                createQuest2(
                    function = function, sourceLanId = sourceLanId,
                    filePath = filePath, type = type
                )
            else
                createQuest(
                    function = function, sourceLanId = sourceLanId,
                    filePath = filePath, type = type
                ), this
        )
        AppStabilityPointMgr.startPoint(AppStabilityType.TYPE_ASR_STREAM2)
    }


    private fun createQuest(
        function: Int, sourceLanId: String,
        filePath: String = "", type: Int = 1
    ): Request {
        val requestBody: RequestBody = object : RequestBody() {

            override fun contentType(): MediaType? {
                return "application/octet-stream".toMediaTypeOrNull()
            }

            // Runs on an OkHttp thread when the request is sent, not when it is built.
            override fun writeTo(sink: BufferedSink) {
                LogUtils.d(TAG, "write start")
                // Creates a missing file so FileInputStream does not throw; an empty file simply
                // returns -1 from read.
                FileUtils.createOrExistsFile(filePath)
                val fis = FileInputStream(File(filePath))
                val buffer = ByteArray(8 * 1024)
                var number = 0
                // 持续读取文件，直到 stop() 将 isStart 置为 false
                while (isStart) {
                    // Returning -1 only means the current end of the file, so the loop keeps
                    // polling and sends bytes appended later. number stays 0, so each chunk is
                    // written from the start of the buffer.
                    val len: Int = fis.read(buffer)
                    if (len != -1) {
                        sink.write(buffer, number, len)
                    }
                }
                LogUtils.d(TAG, "write end size = ${FileUtils.getSize(filePath)} ")
                // Reached only after stop() has cleared isStart.
                isWorking = true
            }
        }
        // The device-specific heads are added after the fixed headers and the token.
        val heads = DeviceChannel.getHeads(function)
        val token = UserDao.getToken()
        val headers = Headers.Builder()
            .add("Accept", "*/*")
            .add("Transfer-Encoding", "chunked")
            .add("Content-Type", "application/octet-stream")
            .add("Cache-Control", "no-cache")
            .add("Connection", "Keep-Alive")
            .add("token", token).addAll(heads.toHeaders()).build()
        val url = DeviceChannel.getSpeechRecognitionUrl2(sourceLanId, type)
        LogUtils.d(TAG, "url = $url")
        // The token is removed only from the copy that is logged; the request still carries it.
        LogUtils.d(TAG, "headers = ${headers.newBuilder().removeAll("token").build()}")
        return Request.Builder()
            .url(url)
            .headers(headers)
            .post(requestBody)
            .build()
    }

    private fun createQuest2(
        function: Int, sourceLanId: String,
        filePath: String = "", type: Int = 1
    ): Request {
        val requestBody: RequestBody = object : RequestBody() {

            override fun contentType(): MediaType? {
                return "application/octet-stream".toMediaTypeOrNull()
            }

            override fun writeTo(sink: BufferedSink) {
                LogUtils.d(TAG, "write start")
                FileUtils.createOrExistsFile(filePath)
                val fis = FileInputStream(File(filePath))
                val buffer = ByteArray(8 * 1024)
                var len: Int
                // apply stores each read result in len before the comparison, so the loop stops at
                // the first -1 and sends only what the file held at that moment.
                while ((fis.read(buffer).apply { len = this }) != -1) {
                    sink.write(buffer, 0, len)
                }
                LogUtils.d(TAG, "write end size = ${FileUtils.getSize(filePath)} ")
                isWorking = true
            }
        }
        val heads = DeviceChannel.getHeads(function)
        val token = UserDao.getToken()
        val headers = Headers.Builder()
            .add("Accept", "*/*")
            .add("Transfer-Encoding", "chunked")
            .add("Content-Type", "application/octet-stream")
            .add("Cache-Control", "no-cache")
            .add("Connection", "Keep-Alive")
            .add("token", token).addAll(heads.toHeaders()).build()
        val url = DeviceChannel.getSpeechRecognitionUrl2(sourceLanId, type)
        LogUtils.d(TAG, "url = $url")
        LogUtils.d(TAG, "headers = ${headers.newBuilder().removeAll("token").build()}")
        return Request.Builder()
            .url(url)
            .headers(headers)
            .post(requestBody)
            .build()
    }

    /**
     * stop(false) only ends the live upload loop, so the server can still send results. stop(true)
     * also cancels the source, which reaches onFailure and is reported as -5 when the message
     * matches a cancellation.
     */
    fun stop(isCancel: Boolean) {
        isStart = false
        if (isCancel) try {
            eventSource?.cancel()
        } catch (e: Exception) {
            LogUtils.e(TAG, "cancel error ${e.message}")
        }

    }

}
