/*
 * Sends a user question as a JSON POST and relays the server-sent event stream to a callback.
 * start builds the request and opens the event source with this object as its listener. The
 * listener methods then report status codes 0 (opened), 1 (a content chunk), 2 (closed) and 3
 * (failure, with its message). Every callback is posted to the main looper, so it runs on the main
 * thread. isWorking is true from start until close or failure, and destroy drops the callback and
 * cancels the stream.
 */
package com.tormeria.module.ai.chat

import android.os.Handler
import android.os.Looper

import com.google.gson.Gson
import com.tormeria.common.base.BaseCallback
import com.tormeria.common.log.LogUtils
import com.tormeria.common.storage.UserDao
import com.tormeria.commponent.module.ai.DeviceChannel
import com.tormeria.module.ai.bean.T2TBean

import java.util.UUID

import okhttp3.Headers
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response
import okhttp3.sse.EventSource
import okhttp3.sse.EventSourceListener

/**
 * 文生文
 */
class T2TPort(private val factory:EventSource.Factory) :EventSourceListener(){
    private val TAG = "ChatT2T"
    private var callback: BaseCallback<String>? = null
    private var eventSource:EventSource?=null
    private val handler = Handler(Looper.getMainLooper())
    /**
     * Sent as uid in each request body; it stays the same across start calls until resetToken
     * replaces it.
     */
    private var id:String = UUID.randomUUID().toString()
    private val gson = Gson()

    fun setCallback(callback: BaseCallback<String>){
        this.callback = callback
    }

    override fun onOpen(eventSource: EventSource, response: Response) {
        LogUtils.i(TAG, "sendQuestion onOpen")
        handler.post {
            callback?.callback(0, "")
        }
    }
    override fun onClosed(eventSource: EventSource) {
        LogUtils.i(TAG, "sendQuestion onClosed")
        handler.post {
            callback?.callback(2, "")
        }
        isWorking = false
    }

    override fun onEvent(
        eventSource: EventSource,
        id: String?,
        type: String?,
        data: String
    ) {
        LogUtils.i(TAG, "sendQuestion onEvent: $data")
        val result = gson.fromJson(data, T2TBean::class.java)
        // Events marked start or stop carry no text chunk to forward, so they are dropped.
        if(result.finish_reason =="start"){
            return
        }else if(result.finish_reason =="stop"){
            return
        }
        if(result.message.isEmpty()){
            return
        }
        // Only the first message's content is forwarded; later entries in the list are ignored.
        val content =  result.message[0]?:return
        val contentStr:String = content.content?:return
        handler.post {
            callback?.callback(1, contentStr)
        }
    }

    override fun onFailure(eventSource: EventSource, t: Throwable?, response: Response?) {
        LogUtils.i(TAG, "onFailure: ${t?.message} resp: ${response?.body?.string()}")
        handler.post {
            callback?.callback(3, t?.message?:"")
        }
        isWorking = false
    }

    /**
     * 追加一个话题
     */
    fun start(content: String){
        LogUtils.i(TAG, "start: $content")
        // Set before opening, so callers see the port as busy even before onOpen arrives.
        isWorking = true
       eventSource = factory.newEventSource(createQuest(content),this)
    }

    private fun createQuest(content: String): Request {
        val json = mapOf("role" to "user","uid" to id, "content" to content)
        val jsonStr = gson.toJson(json)
        val requestBody = jsonStr.toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
        // Extra headers from DeviceChannel are appended after the fixed ones; add keeps duplicate
        // names rather than replacing them.
        val headMap = DeviceChannel.getHeads(13)
        val token = UserDao.getToken()
        val headersBuilder = Headers.Builder()
            .add("Accept", "text/event-stream")          // 接受SSE格式
            .add("Cache-Control", "no-cache")            // 禁用缓存
            .add("Connection", "Keep-Alive")
            .add("token",token)
        headMap.entries.forEach {
            headersBuilder.add(it.key,it.value)
        }
        val headers = headersBuilder.build()
        return Request.Builder()
            .url(DeviceChannel.getTTTUrl())
            .headers(headers)
            .post(requestBody)
            .build()
    }

    /**
     * 重置请求中的uid
     */
    fun resetToken(){
        id = UUID.randomUUID().toString()
    }

    fun destroy(){
        // Cleared first, so callbacks already posted to the handler find null when they run and
        // deliver nothing.
        this.callback = null
        try {
            eventSource?.cancel()
        } catch (e: Exception) {

        }
    }

    var isWorking = false
        private set
}
