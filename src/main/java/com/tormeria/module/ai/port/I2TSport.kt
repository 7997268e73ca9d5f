/*
 * Streams a text answer about an image from a server-sent-events endpoint and relays it to one
 * BaseCallback on the main thread. question builds the JSON body and headers, opens the stream
 * with this object as listener and sets isWorking. The listener methods parse events, report codes
 * -1, 0, 1 or 2, and clear isWorking on error, completion or close. The sessionId taken from
 * events is sent with the next question until removeSessionId clears it, and stop detaches the
 * callback and cancels the stream.
 */
package com.tormeria.module.ai.port

import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import com.google.gson.Gson
import com.tormeria.common.base.BaseCallback
import com.tormeria.common.log.LogUtils
import com.tormeria.common.network.WKHttpClient
import com.tormeria.common.network.entity.glasses.GlassesResult
import com.tormeria.common.storage.UserDao
import com.tormeria.commponent.module.ai.DeviceChannel
import com.tormeria.commponent.module.buryPoint.AppStabilityDisConnCode
import com.tormeria.commponent.module.buryPoint.AppStabilityPointMgr
import com.tormeria.commponent.module.buryPoint.AppStabilityType
import okhttp3.Headers
import okhttp3.Headers.Companion.toHeaders
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response
import okhttp3.sse.EventSource
import okhttp3.sse.EventSourceListener
import okhttp3.sse.EventSources

class I2TSport : EventSourceListener() {

    private val TAG = "I2TSport"
    /**
     * Every result is posted here, so the caller receives it on the main thread rather than the
     * stream thread.
     */
    private val handler = Handler(Looper.getMainLooper())
    private var eventSource: EventSource? = null
    private var mCallback: BaseCallback<String>? = null

    private var sessionId = ""
    private val gson = Gson()
    private val url = "https://gateway.vendor.example/gateway/machine/v2/function/imageGenerationTextStream"

    private val factory: EventSource.Factory by lazy {
        EventSources.createFactory(WKHttpClient.i2TClient)
    }

    /**
     * Written both by question and by the stream thread, so volatile keeps readers on other
     * threads current.
     */
    @Volatile
    var isWorking = false

    override fun onOpen(eventSource: EventSource, response: Response) {
        LogUtils.i(TAG, "onOpen")
        AppStabilityPointMgr.connectSuccessPoint(AppStabilityType.TYPE_IMAGE_GENERATION_TEXT)
    }

    override fun onClosed(eventSource: EventSource) {
        LogUtils.i(TAG, "onClosed")
        isWorking = false
        AppStabilityPointMgr.disconnectPoint(AppStabilityType.TYPE_IMAGE_GENERATION_TEXT)
    }

    override fun onEvent(eventSource: EventSource, id: String?, type: String?, data: String) {
        LogUtils.i(TAG, "onEvent: data $data")
        val result = gson.fromJson(data, GlassesResult::class.java)
        // Events with no data, or with a dataType other than 1, are dropped without touching
        // sessionId or the callback.
        if (result.data == null || result.data?.dataType != 1) {
            return
        }
        AppStabilityPointMgr.receiveFirstPoint(AppStabilityType.TYPE_IMAGE_GENERATION_TEXT)
        // Status -1 ends the turn with code -1 and skips the content callbacks below.
        when (result.data!!.status) {
            -1 -> {
                handler.post {
                    mCallback?.callback(-1, "error")
                }
                isWorking = false
                return
            }
        }
        // Overwritten on every accepted event. A missing id stores "", so the next request is sent
        // without a sessionId.
        sessionId = result.data?.sessionId ?: ""
        // Code 1 carries problemText only when status is 1 and role is 1, and it is posted before
        // that event's code 0.
        if (result.data?.status == 1 && result.data?.role == 1) {
            handler.post {
                mCallback?.callback(1, result.data!!.problemText)
            }
        }
        // Each accepted non-error event posts code 0 with its content, or "" if there is none. A
        // status 3 event therefore yields 0 with its text, then 2 with languageId.
        handler.post {
            mCallback?.callback(0, result.data?.content ?: "")
        }
        if (result.data?.status == 3) {
            handler.post {
                mCallback?.callback(2, "${result.data?.languageId}")
            }
            isWorking = false
        }
    }

    override fun onFailure(eventSource: EventSource, t: Throwable?, response: Response?) {
        LogUtils.e(TAG, "onFailure resp: ${response?.body?.string()}, error: ", t ?: Throwable("onFailure"))
        handler.post {
            // Code -1 carries the throwable's message, which becomes the text "null" when t or its
            // message is null.
            mCallback?.callback(-1, "${t?.message}")
        }
        isWorking = false
        AppStabilityPointMgr.disconnectPoint(AppStabilityType.TYPE_IMAGE_GENERATION_TEXT, AppStabilityDisConnCode.SERVER_ERROR)
    }

    fun question(
        query: String,
        imgUrl: String,
        callback: BaseCallback<String>?
    ) {
        isWorking = true
        mCallback = callback

        val jsonObject = createQueryBody(query, imgUrl)
        val queryData = gson.toJson(jsonObject)
        val requestBody = queryData.toRequestBody("application/json; charset=utf-8".toMediaType())
        // The device headers for project 45 are appended after the fixed ones, so both sets travel
        // on the request.
        var headers = DeviceChannel.getHeads(45).toHeaders()
        headers = Headers.Builder()
            .add("token", UserDao.getToken())
            .add("Accept", "text/event-stream")
            .add("Cache-Control", "no-cache")
            .add("Connection", "Keep-Alive")
            .addAll(headers).build()
        val request = Request.Builder()
            .url(url)
            .headers(headers)
            .post(requestBody)
            .build()
        LogUtils.d(TAG, "url $url")
        // The token header is masked so it never reaches the log
        LogUtils.d(TAG, "headers ${request.headers.newBuilder().set("token", "***").build()}")
        LogUtils.d(TAG, "body $jsonObject")
        // This object's listener methods receive the stream's events. The returned source is kept
        // so stop can cancel it.
        eventSource = factory.newEventSource(request, this)
        AppStabilityPointMgr.startPoint(AppStabilityType.TYPE_IMAGE_GENERATION_TEXT)
    }

    private fun createQueryBody(query: String, imgUrl: String): Map<String, Any> {
        val map = mutableMapOf<String, Any>()
        if (!TextUtils.isEmpty(sessionId)) {
            map["sessionId"] = sessionId
        }
        map["content"] = query
        map["textLanguageFlag"] = true
        map["imageUrls"] = listOf(imgUrl)
        map["ttsFlag"] = false
        return map
    }

    fun removeSessionId() {
        sessionId = ""
    }

    fun stop() {
        // Clearing this first means callbacks already queued on the handler find mCallback null
        // when they run, so nothing reaches the old caller.
        mCallback = null
        eventSource?.cancel()
    }

}
