/*
 * Streams an AI search answer over server-sent events and can ask the server to stop a
 * conversation. start posts the conversationId and query, and stop opens a second event source
 * against the stop URL. Both requests use this object as their listener, so their events reach the
 * same callbacks, and isSearch picks which stability type is reported. onEvent parses each data
 * line into AiSearchRespond and maps its contentType to a CALLBACK_* code. Every callback is
 * posted to the main looper, so the registered BaseCallback runs on the UI thread. isWorking is
 * set by start and cleared by stop, onClosed and onFailure.
 */
package com.tormeria.feature.search.sse

import android.os.Handler
import android.os.Looper
import com.google.gson.Gson
import com.tormeria.common.base.BaseApplication
import com.tormeria.common.base.BaseCallback
import com.tormeria.common.log.LogUtils
import com.tormeria.common.network.entity.ai.AiSearchRequest
import com.tormeria.common.network.entity.ai.AiSearchRespond
import com.tormeria.common.storage.UserDao
import com.tormeria.common.utils.DeviceIdUtils
import com.tormeria.commponent.module.ai.AiSearchChannel
import com.tormeria.commponent.module.buryPoint.AppStabilityDisConnCode
import com.tormeria.commponent.module.buryPoint.AppStabilityPointMgr
import com.tormeria.commponent.module.buryPoint.AppStabilityType
import okhttp3.Headers
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response
import okhttp3.sse.EventSource
import okhttp3.sse.EventSourceListener
import java.util.UUID

class T2TSearchPort(private val factory: EventSource.Factory) : EventSourceListener() {

    private val TAG = "T2TSearchPort"
    /**
     * Read inside each posted runnable when it runs, so clearing it drops events that are already
     * queued.
     */
    private var callback: BaseCallback<String>? = null
    private var eventSource: EventSource? = null
    private var isWorking: Boolean = false
    private val handler = Handler(Looper.getMainLooper())
    private var id = UUID.randomUUID().toString()
    private val gson = Gson()
    private var isSearch = true

    fun setCallback(callback: BaseCallback<String>) {
        this.callback = callback
    }

    fun cleanCallback() {
        callback = null
    }

    /**
     * Reports CALLBACK_SUCCESS with an empty payload once the stream is open.
     */
    override fun onOpen(eventSource: EventSource, response: Response) {
        LogUtils.i(TAG, "sendQuestion onOpen")
        handler.post {
            callback?.callback(CALLBACK_SUCCESS, "")
        }

        AppStabilityPointMgr.connectSuccessPoint(if (isSearch) AppStabilityType.TYPE_AI_SEARCH else AppStabilityType.TYPE_AI_SEARCH_STOP)
    }

    /**
     * Sends CALLBACK_STOP and clears isWorking when the server ends the stream normally.
     */
    override fun onClosed(eventSource: EventSource) {
        LogUtils.i(TAG, "sendQuestion onClosed")
        handler.post {
            callback?.callback(CALLBACK_STOP, "")
        }
        isWorking = false

        AppStabilityPointMgr.disconnectPoint(if (isSearch) AppStabilityType.TYPE_AI_SEARCH else AppStabilityType.TYPE_AI_SEARCH_STOP)
    }

    /**
     * The id parameter shadows the field of the same name. Each contentType constant is distinct,
     * so at most one of the branches below fires per event.
     */
    override fun onEvent(event: EventSource, id: String?, type: String?, data: String) {
        LogUtils.i(TAG, "sendQuestion onEvent: $data")
        val respond = gson.fromJson(data, AiSearchRespond::class.java)
        if (respond.contentType == CONTENT_TYPE_SAGE_TEXT) {
            handler.post {
                // Only answer text is re-serialized to JSON; the other types pass
                // message.toString().
                callback?.callback(CALLBACK_ANSWER, gson.toJson(respond.message))
            }
        }
        if (respond.contentType == CONTENT_TYPE_SAGE_STAGE) {
            handler.post {
                callback?.callback(CALLBACK_STAGE, respond.message.toString())
            }
        }
        if (respond.contentType == CONTENT_TYPE_WEBPAGE_STATISTICS) {
            handler.post {
                callback?.callback(CALLBACK_WEBPAGE_STATISTICS, respond.message.toString())
            }
        }
        if (respond.contentType == CONTENT_TYPE_SEARCH_WEBPAGE) {
            handler.post {
                callback?.callback(CALLBACK_SEARCH_WEBPAGE, respond.message.toString())
            }
        }
        // Posts FINISH and then CONVERSATION_ID; both go to the same main-looper handler, so the
        // callback receives them in that order.
        if (respond.contentType == CONTENT_TYPE_FINISH) {
            handler.post {
                callback?.callback(CALLBACK_FINISH, respond.message.toString())
            }
            handler.post {
                callback?.callback(CALLBACK_CONVERSATION_ID, respond.conversationId)
            }
        }
        if (respond.contentType == CONTENT_TYPE_ERROR) {
            handler.post {
                callback?.callback(CALLBACK_FAILURE, respond.message.toString())
            }
        }

        // Called on every event, including ones whose contentType matches none of the branches
        // above.
        AppStabilityPointMgr.receiveFirstPoint(if (isSearch) AppStabilityType.TYPE_AI_SEARCH else AppStabilityType.TYPE_AI_SEARCH_STOP)
    }

    override fun onFailure(eventSource: EventSource, t: Throwable?, response: Response?) {
        val s = t?.message
        // The body is read only so it can be logged; the callback gets just the throwable's
        // message, or "" when there is none.
        val resp = response?.body?.string()
        LogUtils.i(TAG, "onFailure: $s resp: $resp")
        handler.post {
            callback?.callback(CALLBACK_ERROR, t?.message ?: "")
        }
        isWorking = false

        AppStabilityPointMgr.disconnectPoint(
            stabilityType = if (isSearch) AppStabilityType.TYPE_AI_SEARCH else AppStabilityType.TYPE_AI_SEARCH_STOP,
            disConnCode = AppStabilityDisConnCode.SERVER_ERROR
        )

    }

    fun start(content: AiSearchRequest) {
        LogUtils.i(TAG, "start: $content")
        isWorking = true
        // Starts the request and replaces the stored reference, so destroy cancels only the most
        // recent source.
        eventSource = factory.newEventSource(createQuest(content), this)
        isSearch = true
        AppStabilityPointMgr.startPoint(AppStabilityType.TYPE_AI_SEARCH)
    }

    fun stop(){
        LogUtils.i(TAG,"stop T2TSearchPort")
        isWorking = false
        // isWorking is already false before the stop request gets any reply.
        eventSource = factory.newEventSource(stopConversation(), this)
        isSearch = false
        AppStabilityPointMgr.startPoint(AppStabilityType.TYPE_AI_SEARCH_STOP)
    }

    private fun stopConversation(): Request {

        val headers = Headers.Builder().add("Content-Type", "application/json")
            .add("TOKEN", UserDao.getToken())
            .add("X-User-device-id", DeviceIdUtils.getUUID(BaseApplication.getContext()))
            .build()

        val url: String = AiSearchChannel.stopAiSearchUrl()
        // Gson serializes null as the JSON literal "null", so that literal is the whole request
        // body.
        val body: RequestBody = gson.toJson(null)
            .toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
        return Request.Builder()
            .url(url)
            .headers(headers)
            .post(body)
            .build()
    }

    private fun createQuest(content: AiSearchRequest): Request {
        // Only these two fields of the request are sent.
        val map = mapOf("conversationId" to content.conversationId, "query" to content.query)
        val body: RequestBody = gson.toJson(map)
            .toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())

        val headers = Headers.Builder().add("Content-Type", "application/json")
            .add("TOKEN", UserDao.getToken())
            .add("X-App-Id", "YOUR_APP_ID")
            .add("X-App-Version", "2.1.1")
            .add("X-User-Region", "China Mainland")
            .add("X-User-Language", "zh-CN")
            .add("X-User-device-id", DeviceIdUtils.getUUID(BaseApplication.getContext()))
            .build()

        return Request.Builder()
            .url(AiSearchChannel.getAiSearchUrl())
            .headers(headers)
            .post(body)
            .build()
    }

    /**
     * Clears the callback before cancelling, so neither queued events nor callbacks set off by the
     * cancel reach the caller. Any exception from cancel is swallowed.
     */
    fun destroy() {
        callback = null
        try {
            eventSource?.cancel()
        } catch (e: Exception) {

        }
    }

    fun isWorking() = isWorking

    /**
     * The CONTENT_TYPE values are compared against AiSearchRespond.contentType, and the CALLBACK
     * codes are the first argument the BaseCallback receives.
     */
    companion object {

        // 回答
        const val CONTENT_TYPE_SAGE_TEXT = "sagegpt/text"

        // 阶段
        const val CONTENT_TYPE_SAGE_STAGE = "sagegpt/stage"

        // 解析网页查询统计
        const val CONTENT_TYPE_WEBPAGE_STATISTICS = "sagegpt/search-webpage-statistics"

        // 解析网页
        const val CONTENT_TYPE_SEARCH_WEBPAGE = "sagegpt/search-webpage"

        // 完成
        const val CONTENT_TYPE_FINISH = "sagegpt/finish"

        // 错误
        const val CONTENT_TYPE_ERROR = "sagegpt/error"

        // 连接成功
        const val CALLBACK_SUCCESS = 0

        // 关闭
        const val CALLBACK_STOP = 2

        // 连接失败
        const val CALLBACK_ERROR = 3

        // 问题返回
        const val CALLBACK_ANSWER = 101

        // 阶段返回
        const val CALLBACK_STAGE = 102

        // 解析网页查询统计返回
        const val CALLBACK_WEBPAGE_STATISTICS = 103

        // 解析网页返回
        const val CALLBACK_SEARCH_WEBPAGE = 104

        // 完成返回
        const val CALLBACK_FINISH = 105

        // 错误返回
        const val CALLBACK_FAILURE = 106

        // 会话ID返回
        const val CALLBACK_CONVERSATION_ID = 107
    }
}
