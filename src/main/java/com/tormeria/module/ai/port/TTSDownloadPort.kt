/*
 * Sends text to a speech endpoint as a server-sent event stream and appends the returned audio
 * chunks to a file. start deletes any old file at the path, opens an append channel, builds a POST
 * request with stream headers and the stored token, and hands this listener to the factory. The
 * event callbacks then share that channel, the path and the callback. Audio events write to the
 * channel, "[end]" closes it and reports 1 with the path, and failures close it and report -1.
 * Every result goes to the caller through the main-looper handler.
 */
package com.tormeria.module.ai.port

import android.os.Handler
import android.os.Looper

import com.blankj.utilcode.util.CloseUtils
import com.blankj.utilcode.util.FileUtils
import com.google.gson.Gson
import com.tormeria.common.base.BaseCallback
import com.tormeria.common.log.LogUtils
import com.tormeria.common.storage.UserDao
import com.tormeria.common.utils.AppPath
import com.tormeria.commponent.module.ai.DeviceChannel
import com.tormeria.module.ai.bean.TSTBean

import java.io.File
import java.io.FileOutputStream
import java.nio.ByteBuffer
import java.nio.channels.FileChannel

import okhttp3.Headers
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response
import okhttp3.sse.EventSource
import okhttp3.sse.EventSourceListener

/**
 * One instance can be reused, and each start replaces the callback, path and channel from the
 * previous run.
 */
class TTSDownloadPort(private val factory: EventSource.Factory) : EventSourceListener() {
    private val TAG = "TTSDownloadPort"
    /**
     * Set true by start and false by stop or onFailure. After "[end]" it stays true until the
     * server closes the stream and onClosed calls stop.
     */
    var isWorking = false
        private set
    private val handler = Handler(Looper.getMainLooper())
    private val gson = Gson()
    private var callback: BaseCallback<String>? = null
    private var eventSource: EventSource? = null
    /**
     * Assigned only in start, so start must run before any event or failure reaches this listener.
     */
    private lateinit var fc: FileChannel
    private var path = ""

    override fun onOpen(eventSource: EventSource, response: Response) {
        LogUtils.i(TAG, "sendQuestion onOpen")
    }

    override fun onClosed(eventSource: EventSource) {
        LogUtils.i(TAG, "sendQuestion onClosed")
        stop()
    }

    override fun onEvent(
        eventSource: EventSource, id: String?, type: String?, data: String
    ) {
        when {
            data == "[start]" -> {
                LogUtils.i(TAG, "sendQuestion onEvent: $data")
                return
            }
            data == "[end]" -> {
                LogUtils.i(TAG, "sendQuestion onEvent: $data")
                CloseUtils.closeIO(fc)
                // The callback is cleared inside the posted block, so a -1 posted afterwards finds
                // null and reports nothing.
                handler.post {
                    callback?.callback(1, path)
                    callback = null
                }
                return
            }
            else -> {
                try {
                    val bean = gson.fromJson(data, TSTBean::class.java)
                    // only data type 3 carries audio to append to the file
                    when (bean.dataType) {
                        3 -> {}
                        else -> {
                            LogUtils.i(TAG, "sendQuestion onEvent: $data")
                            return
                        }
                    }
                    // Events with a missing or empty audio array are skipped without writing
                    // anything.
                    val audio = bean.tts_results?.audio ?: return
                    if (audio.isEmpty()) return
                    // Moves the position to the current end before each chunk, so chunks land in
                    // arrival order after whatever is already written.
                    fc.position(fc.size())
                    fc.write(ByteBuffer.wrap(audio))
                } catch (e: Exception) {
                    LogUtils.e(TAG, "gson error = ${e.message}")
                    // A parse or write error reports -1 but does not cancel the stream. A later
                    // "[end]" can still report 1.
                    handler.post {
                        callback?.callback(-1, "")
                    }
                }
            }
        }
    }

    override fun onFailure(
        eventSource: EventSource, t: Throwable?, response: Response?
    ) {
        // The response is null when no HTTP response was received. The body is read here only for
        // the log.
        val resp = response?.body?.string()
        LogUtils.i(TAG, "onFailure: ${t?.message} resp: $resp")
        isWorking = false
        CloseUtils.closeIO(fc)
        handler.post { callback?.callback(-1, "") }
    }

    fun start(
        function: Int,
        languageId: String,
        text: String,
        fileName: String,
        isOpus: Boolean,
        callback: BaseCallback<String>
    ) {
        LogUtils.i(TAG, "start text $text")
        isWorking = true
        this.callback = callback
        this.path = AppPath.getAiFileDir() + fileName
        // The old file is removed first because the stream below opens in append mode. Reusing a
        // fileName would otherwise add new audio after the old audio.
        FileUtils.delete(path)
        fc = FileOutputStream(File(path), true).channel

        // Listener methods run off the main thread, which is why every result is posted through
        // the handler.
        eventSource = factory.newEventSource(createQuest(
            function, languageId, text, isOpus
        ), this)
    }

    private fun createQuest(
        function: Int, languageId: String, text: String, isOpus: Boolean,
    ): Request {
        val json = gson.toJson(mapOf<String, Any>(
            "text" to text,
            "audioType" to if (isOpus) 5 else 4,
            "languageId" to languageId
        ))
        val body = json.toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
        val builder =
            Headers.Builder().add("Accept", "text/event-stream").add("Cache-Control", "no-cache")
                .add("Connection", "Keep-Alive").add("token", UserDao.getToken()!!)
        DeviceChannel.getHeads(function).forEach { (k, v) ->
            builder.add(k, v)
        }
        val headers = builder.build()
        val url = DeviceChannel.TTSStreamUrl
        LogUtils.d(TAG, "url = $url")
        // The token is stripped from a copy used only for logging. The request still carries it.
        LogUtils.d(TAG, "headers = ${headers.newBuilder().removeAll("token").build()}")

        return Request.Builder().url(url).headers(headers).post(body).build()
    }

    fun stop() {
        isWorking = false
        try {
            eventSource?.cancel()
        } catch (e: Exception) {
            LogUtils.e(TAG, "cancel error ${e.message}")
        }
    }
}
