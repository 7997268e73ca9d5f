/*
 * Streams a chat-style completion over Server-Sent Events and reports to a BaseCallback on the
 * main thread with integer codes: 0 on open, 1 with each content chunk, 2 on close and 3 with an
 * error message on failure. start builds a POST with a JSON body and headers, sets isWorking and
 * opens the EventSource; onClosed and onFailure clear isWorking. Each phase also records a
 * stability point. The uid sent with each request stays the same until resetToken replaces it.
 */
package com.tormeria.module.ai.port

import android.os.Handler
import android.os.Looper
import com.google.gson.Gson
import com.tormeria.common.base.BaseCallback
import com.tormeria.common.log.LogUtils
import com.tormeria.common.storage.UserDao
import com.tormeria.commponent.module.ai.DeviceChannel
import com.tormeria.commponent.module.buryPoint.AppStabilityDisConnCode
import com.tormeria.commponent.module.buryPoint.AppStabilityPointMgr
import com.tormeria.commponent.module.buryPoint.AppStabilityType
import com.tormeria.module.ai.bean.T2TBean
import java.util.UUID
import okhttp3.Headers
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response
import okhttp3.sse.EventSource
import okhttp3.sse.EventSourceListener

class T2TPort(private val factory: EventSource.Factory) : EventSourceListener() {

    private val TAG = "T2TPort"

    private var callback: BaseCallback<String>? = null
    private val handler = Handler(Looper.getMainLooper())
    private var id: String = UUID.randomUUID().toString()
    var isWorking = false
        private set
    private var eventSource: EventSource? = null
    private val gson: Gson = Gson()

    fun setCallback(callback: BaseCallback<String>) {
        this.callback = callback
    }

    override fun onOpen(eventSource: EventSource, response: Response) {
        LogUtils.i(TAG, "sendQuestion onOpen")
        handler.post {
            callback?.callback(0, "")
        }
        AppStabilityPointMgr.connectSuccessPoint(AppStabilityType.TYPE_GET_STREAM_COMPLETION)
    }

    override fun onClosed(eventSource: EventSource) {
        LogUtils.i(TAG, "sendQuestion onClosed")
        handler.post {
            callback?.callback(2, "")
        }
        isWorking = false
        AppStabilityPointMgr.disconnectPoint(AppStabilityType.TYPE_GET_STREAM_COMPLETION)
    }

    override fun onEvent(event: EventSource, id: String?, type: String?, data: String) {
        LogUtils.i(TAG, "sendQuestion onEvent: $data")
        AppStabilityPointMgr.receiveFirstPoint(AppStabilityType.TYPE_GET_STREAM_COMPLETION)
        val res = gson.fromJson(data, T2TBean::class.java)
        // Events whose finish_reason is start or stop are skipped. For the others, only the first
        // message's content is forwarded, and a null element or content sends nothing.
        if (res.finish_reason != "start" && res.finish_reason != "stop") {
            if (res.message.isNotEmpty()) {
                res.message[0]?.content?.also { content ->
                    handler.post {
                        callback?.callback(1, content)
                    }
                }
            }
        }
    }

    /**
     * A null throwable gives the callback an empty message with code 3.
     */
    override fun onFailure(eventSource: EventSource, t: Throwable?, response: Response?) {
        LogUtils.i(TAG, "onFailure: ${t?.message} resp: ${response?.body?.string()}")
        handler.post {
            callback?.callback(3, t?.message ?: "")
        }
        isWorking = false
        AppStabilityPointMgr.disconnectPoint(AppStabilityType.TYPE_GET_STREAM_COMPLETION, AppStabilityDisConnCode.SERVER_ERROR)
    }

    /**
     * eventSource keeps only the latest stream, and that is the one destroy cancels.
     */
    fun start(content: String, projectionId: Int) {
        LogUtils.i(TAG, "start: $content")
        isWorking = true
        eventSource = factory.newEventSource(createQuest(content, projectionId), this)
        AppStabilityPointMgr.startPoint(AppStabilityType.TYPE_GET_STREAM_COMPLETION)
    }

    private fun createQuest(content: String, projectionId: Int): Request {
        val body = gson.toJson(
            mapOf<String, Any>(
                "role" to "user",
                "uid" to id,
                "content" to content
            )
        ).toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
        val heads = DeviceChannel.getHeads(projectionId)
        val token = UserDao.getToken()
        // The DeviceChannel headers are appended after the fixed SSE headers and the token.
        // Headers.add keeps duplicate names and does not replace them.
        val okHead = Headers.Builder()
            .add("Accept", "text/event-stream")
            .add("Cache-Control", "no-cache")
            .add("Connection", "Keep-Alive")
            .add("token", token)
        heads.forEach {
            okHead.add(it.key, it.value)
        }
        val headers = okHead.build()
        return Request.Builder()
            .url(DeviceChannel.tTTUrl)
            .headers(headers)
            .post(body).build()
    }

    fun resetToken() {
        id = UUID.randomUUID().toString()
    }

    /**
     * The posted callbacks read the callback field when they run, so clearing it first means
     * queued or later events reach no one. Exceptions from cancel are swallowed.
     */
    fun destroy() {
        callback = null
        try {
            eventSource?.cancel()
        } catch (e: Exception) {}
    }

}
