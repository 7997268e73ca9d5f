package com.tormeria.module.ai.port

import android.os.Handler
import android.os.Looper
import com.google.gson.Gson
import com.tormeria.common.base.BaseCallback
import com.tormeria.common.log.LogUtils
import com.tormeria.common.storage.UserDao
import com.tormeria.commponent.module.ai.DeviceChannel
import com.tormeria.module.ai.bean.BaseBean
import okhttp3.Headers
import okhttp3.Headers.Companion.toHeaders
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response
import okhttp3.sse.EventSource
import okhttp3.sse.EventSourceListener

/**
 * Asks one question about a picture (sent inline as base64) over the image-and-text stream, as
 * IT2TPort does with a picture's URL. The callback gets 0 with each text chunk, 2 when the answer
 * is complete, -1 on failure.
 */
class ZeroVisionClient(private val factory: EventSource.Factory) {
    private val TAG = "ZeroVisionClient"
    private val handler = Handler(Looper.getMainLooper())
    private val gson = Gson()
    private var eventSource: EventSource? = null

    fun question(question: String, base64: String, callback: BaseCallback<String>) {
        eventSource?.cancel()
        val body = gson.toJson(linkedMapOf<String, Any>(
            "content" to question,
            "imageBase64s" to listOf(base64),
            "textLanguageFlag" to true,
            "ttsFlag" to false
        )).toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
        val headers = Headers.Builder()
            .add("token", UserDao.getToken() ?: "")
            .add("Accept", "text/event-stream")
            .addAll(DeviceChannel.getHeads(FUNCTION).toHeaders())
            .build()
        val request = Request.Builder().url(DeviceChannel.getImageAndTextUrl()).headers(headers).post(body).build()
        eventSource = factory.newEventSource(request, object : EventSourceListener() {
            private var done = false

            override fun onEvent(eventSource: EventSource, id: String?, type: String?, data: String) {
                try {
                    val bean = gson.fromJson(data, BaseBean::class.java)
                    if (bean.code != 200) {
                        finish(-1, "")
                        return
                    }
                    if (bean.data.dataType != 1) return
                    val text = bean.data.content ?: ""
                    handler.post { callback.callback(0, text) }
                    if (bean.data.status == 3) finish(2, "")
                } catch (e: Exception) {
                    LogUtils.e(TAG, "gson error = ${e.message}")
                    finish(-1, "")
                }
            }

            override fun onClosed(eventSource: EventSource) {
                finish(2, "")
            }

            override fun onFailure(eventSource: EventSource, t: Throwable?, response: Response?) {
                LogUtils.i(TAG, "onFailure: ${t?.message}")
                finish(-1, "")
            }

            private fun finish(code: Int, text: String) {
                if (done) return
                done = true
                handler.post { callback.callback(code, text) }
            }
        })
    }

    fun stop() {
        eventSource?.cancel()
        eventSource = null
    }

    companion object {
        // the app LLM's channel code, as its config request uses it
        private const val FUNCTION = 1
    }
}
