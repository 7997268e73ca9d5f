package com.tormeria.commponent.module.chatGpt

import android.content.Context
import com.blankj.utilcode.util.GsonUtils
import com.google.gson.JsonObject
import com.tormeria.common.log.LogUtils
import com.tormeria.commponent.module.chatGpt.bean.ChatSocketBean
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener

/**
 * Asks the chat model behind the Baidu chat socket a question and streams its answer: each piece
 * to [ChatReplyCallback.resultMessage], the whole answer to finalResultMessage once the server
 * marks the end ("stop"). One question at a time; [reset] drops the one asked.
 */
object BaiduWebIATWS : WebSocketListener() {
    private const val TAG = "BaiduWebIATWS"
    private const val REQUEST_URL = "wss://ernie.service.example/ws/chat"

    private var mWebSocket: WebSocket? = null
    private var mCallback: ChatReplyCallback? = null
    private var mQuestion: ChatSocketBean? = null
    private var mAnswerBuilder = StringBuilder()

    @JvmStatic
    fun main(context: Context, id: Int, text: String, callback: ChatReplyCallback) {
        LogUtils.i(TAG, "main ", id)
        reset()
        mCallback = callback
        mQuestion = ChatSocketBean(id.toString(), text)
        mAnswerBuilder = StringBuilder()
        val request = Request.Builder().url(REQUEST_URL).build()
        mWebSocket = OkHttpClient.Builder().build().newWebSocket(request, this)
    }

    @JvmStatic
    fun isConnect(): Boolean = mWebSocket != null

    /**
     * Closes the socket of the question asked; its callback hears nothing more.
     */
    @JvmStatic
    fun reset() {
        mCallback = null
        mQuestion = null
        mWebSocket?.close(1000, "reset")
        mWebSocket = null
    }

    override fun onOpen(webSocket: WebSocket, response: Response) {
        val question = mQuestion ?: return
        val json = JsonObject()
        json.addProperty("id", question.id)
        json.addProperty("content", question.content)
        webSocket.send(json.toString())
    }

    override fun onMessage(webSocket: WebSocket, text: String) {
        if (webSocket != mWebSocket) return
        val bean = GsonUtils.fromJson(text, ChatSocketBean::class.java)
        mAnswerBuilder.append(bean.content)
        mCallback?.resultMessage(bean.content)
        if (bean.finish_reason == "stop") {
            val callback = mCallback
            reset()
            callback?.finalResultMessage(mAnswerBuilder.toString())
        }
    }

    override fun onFailure(webSocket: WebSocket, t: Throwable, response: Response?) {
        if (webSocket != mWebSocket) return
        LogUtils.e(TAG, "onFailure ", t.toString())
        val callback = mCallback
        reset()
        callback?.fail()
    }
}
