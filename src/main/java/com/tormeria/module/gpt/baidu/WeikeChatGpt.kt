/*
 * Sends a text query as a JSON POST to a server-sent-events endpoint and relays the streamed
 * answer to a BaseCallback on the Android main thread. startQuery uses the isWorking flag to allow
 * one stream at a time, then launches sendQuestion on an IO coroutine, which builds the body and
 * headers and opens the event source. The listener parses each event with Gson and reports code 0
 * with a content chunk, 1 with an empty string when status is 3, and -1 on status -1, a stream
 * failure or an exception while sending. Those end paths and onClosed clear isWorking, and
 * stability points are recorded at start, open, each event and disconnect.
 */
package com.tormeria.module.gpt.baidu

import android.os.Handler
import android.os.Looper
import com.google.gson.Gson
import com.tormeria.common.base.BaseCallback
import com.tormeria.common.log.LogUtils
import com.tormeria.common.network.WKHttpClient
import com.tormeria.common.network.entity.gpt.GptResult
import com.tormeria.common.storage.UserDao
import com.tormeria.commponent.module.ai.DeviceChannel
import com.tormeria.commponent.module.buryPoint.AppStabilityDisConnCode
import com.tormeria.commponent.module.buryPoint.AppStabilityPointMgr
import com.tormeria.commponent.module.buryPoint.AppStabilityType
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.Headers.Companion.toHeaders
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response
import okhttp3.sse.EventSource
import okhttp3.sse.EventSourceListener
import okhttp3.sse.EventSources

object WeikeChatGpt {
    private const val TAG = "WeikeChatGpt"
    /**
     * Written from the IO coroutine and from OkHttp listener threads and read by isWorking()
     * callers, so it is volatile so each thread sees the latest value.
     */
    @Volatile
    private var isWorking = false
    private val gson = Gson()
    /**
     * OkHttp calls listener methods on its own threads, so every listener result is posted through
     * this main-looper handler to reach the callback on the UI thread.
     */
    private val handler = Handler(Looper.getMainLooper())

    /**
     * 微科的 Gpt 对话模型
     *
     * @param [query]   String
     * @param [callback] BaseCallback<String>
     */
    @Synchronized
    @JvmStatic
    fun startQuery(projectId: Int, query: String, callback: BaseCallback<String>) {
        LogUtils.i(TAG, "sendQuery start: $query")
        // A call made while a stream is running returns without ever invoking its callback.
        // @Synchronized keeps this check and the set below atomic across concurrent callers.
        if (isWorking()) {
            LogUtils.w(TAG, "startQuery isWorking!")
            return
        }
        isWorking = true
        weikeQuery(projectId, query, callback)
    }

    private fun weikeQuery(projectId: Int, query: String, callback: BaseCallback<String>) {
        GlobalScope.launch(Dispatchers.IO) {
            try {
                isWorking = true
                sendQuestion(projectId, query, callback)
            } catch (e: java.lang.Exception) {
                LogUtils.e(TAG, "getQuery error: " + e.message)
                isWorking = false
                withContext(Dispatchers.Main) {
                    callback.callback(-1, "error")
                }
            }
        }
    }

    /**
     * Created on the first query and reused for every later one, all sharing
     * WKHttpClient.chatGptClient.
     */
    private val factory by lazy {
        EventSources.createFactory(WKHttpClient.chatGptClient)
    }

    private fun sendQuestion(projectId: Int, query: String, callback: BaseCallback<String>) {
        val eventSourceListener = object : EventSourceListener() {
            override fun onOpen(eventSource: EventSource, response: Response) {
                AppStabilityPointMgr.connectSuccessPoint(AppStabilityType.TYPE_CHAT_GPT)
            }

            override fun onClosed(eventSource: EventSource) {
                LogUtils.i(TAG, "sendQuestion onClosed")
                isWorking = false
                AppStabilityPointMgr.disconnectPoint(AppStabilityType.TYPE_CHAT_GPT)
            }

            override fun onEvent(eventSource: EventSource, id: String?, type: String?, data: String) {
                val gptResult = gson.fromJson(data, GptResult::class.java)
                // A status of -1 reports -1 and returns before any content from that event is
                // delivered.
                if (gptResult.data.status == -1) {
                    handler.post { callback.callback(-1, "error") }
                    isWorking = false
                    AppStabilityPointMgr.disconnectPoint(AppStabilityType.TYPE_CHAT_GPT, AppStabilityDisConnCode.SERVER_ERROR)
                    return
                }
                // Every non-error event forwards its content as code 0, including the final one.
                // For example, three events where only the last has status 3 give callbacks 0, 0,
                // 0 and then 1.
                handler.post { callback.callback(0, gptResult.data.content) }
                if (gptResult.data.status == 3) {
                    LogUtils.i(TAG, "sendQuestion onEvent: $gptResult")
                    handler.post { callback.callback(1, "") }
                    isWorking = false
                }
                AppStabilityPointMgr.receiveFirstPoint(AppStabilityType.TYPE_CHAT_GPT)
            }

            override fun onFailure(eventSource: EventSource, t: Throwable?, response: Response?) {
                // The response body, if any, is read here only to log it.
                LogUtils.e(TAG, "sendQuestion onError: " + t?.message + " resp: " + response?.body?.string())
                handler.post { callback.callback(-1, t?.message.toString()) }
                isWorking = false
                AppStabilityPointMgr.disconnectPoint(AppStabilityType.TYPE_CHAT_GPT, AppStabilityDisConnCode.SERVER_ERROR)
            }
        }
        val queryBody = createQueryBody(query)
        val queryBodyString = gson.toJson(queryBody)
        val body = queryBodyString.toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
        val headers = okhttp3.Headers.Builder()
            .add("token", UserDao.getToken())
            .add("Accept", "text/event-stream")
            .add("Cache-Control", "no-cache")
            .add("Connection", "Keep-Alive")
            .build()
        // The project headers are added before the fixed ones. Builder.addAll appends, so a name
        // present in both lists is sent twice rather than replaced.
        val head = DeviceChannel.getHeads(projectId).toHeaders()
        val headerList = okhttp3.Headers.Builder()
            .addAll(head)
            .addAll(headers).build()
        val request = Request.Builder()
            .url(DeviceChannel.getTextGenerationTextStream())
            .headers(headerList)
            .post(body)
            .build()
        LogUtils.d(TAG, "sendQuestion request url: ${request.url}")
        // only header names are logged, the values carry the user token
        LogUtils.d(TAG, "sendQuestion request head: ${request.headers.names()}")
        // newEventSource queues the call and returns at once, so startPoint is recorded after the
        // request is queued and sendQuestion returns before any event arrives.
        factory.newEventSource(request, eventSourceListener)
        AppStabilityPointMgr.startPoint(AppStabilityType.TYPE_CHAT_GPT)
    }

    /**
     * Builds a list with one message and no earlier turns. For example, the query "hi" serializes
     * to {"messages":[{"role":"2","content":"hi"}]}.
     */
    private fun createQueryBody(query: String): MutableMap<String, Any> {
        val params = mutableMapOf<String, Any>()
        val chatQuestion = mutableMapOf<String, Any>()
        chatQuestion["role"] = "2"
        chatQuestion["content"] = query
        params["messages"] = listOf(chatQuestion)
        return params
    }


    @JvmStatic
    fun isWorking(): Boolean = isWorking

}
