/*
 * Keeps one shared WebSocket listener that sends a chat question and streams the answer back. main
 * stores the callback and a ChatSocketBean holding a generated message id and the question, then
 * opens the socket with token and messageId headers. onOpen sends that id and content as JSON.
 * onMessage appends each frame's content to a shared builder and forwards it; a finish_reason of
 * "stop" hands over the gathered text and closes the socket. onFailure reports fail and closes,
 * while onClosed and reset clear all state, so a new main call before closing overwrites the
 * pending request.
 */
package com.tormeria.commponent.module.chatGpt

import com.blankj.utilcode.util.GsonUtils
import com.google.gson.JsonObject
import com.tormeria.common.log.LogUtils
import com.tormeria.commponent.module.chatGpt.bean.ChatSocketBean
import com.tormeria.commponent.module.chatGpt.record.Encrypter
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener

class GptWebsocket private constructor() : WebSocketListener(){

    companion object {
        /**
         * Synchronized lazy init, so concurrent first accesses still share one instance.
         */
        val instance: GptWebsocket by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) {
            GptWebsocket()
        }
    }

    private val TAG = "GptWebsocket"
    private val requestUrl: String = "wss://gpt.service.example/ws/gpt"
    private var mCallback: ChatReplyCallback? = null
    private var mChatSocketBean: ChatSocketBean? = null
    /**
     * Null until the first frame arrives, and null again after close or reset.
     */
    private var mAnswerBuilder: StringBuilder? = null

    override fun onOpen(webSocket: WebSocket, response: Response) {
        super.onOpen(webSocket, response)
        LogUtils.i(TAG, ">>>webSocket  onOpen response ")
        // Nothing is sent if the state was cleared before the socket opened.
        if (mChatSocketBean == null) return
        val jsonObject = JsonObject()
        jsonObject.addProperty("content", mChatSocketBean!!.content)
        jsonObject.addProperty("id", mChatSocketBean!!.id)
        LogUtils.d(TAG,jsonObject.toString())
        webSocket.send(jsonObject.toString())
    }

    override fun onMessage(webSocket: WebSocket, text: String) {
        super.onMessage(webSocket, text)
        val chatSocketBean = GsonUtils.fromJson(text, ChatSocketBean::class.java)
        // Only the first frame of an answer is checked for empty content; later empty frames are
        // still appended.
        if(mAnswerBuilder == null){
            mAnswerBuilder = StringBuilder()
            if (chatSocketBean.content.isNullOrEmpty()) return //屏蔽空行
        }
        // The stop frame's own content is appended after the final callback, so frames "Hel" and
        // "lo" followed by a stop frame give finalResultMessage "Hello".
        if(chatSocketBean.finish_reason == "stop"){
            mCallback?.finalResultMessage(mAnswerBuilder.toString())
            try {
                webSocket.close(1001, "manual close")
            }catch (e:java.lang.Exception){
                LogUtils.e(TAG,"close failed ",e.toString())
            }
        }
        mAnswerBuilder?.append(chatSocketBean.content)
        mCallback?.resultMessage(chatSocketBean.content)
    }

    override fun onFailure(webSocket: WebSocket, t: Throwable, response: Response?) {
        super.onFailure(webSocket, t, response)
        LogUtils.i(TAG, ">>>webSocket  onFailure t ", )
        mCallback?.fail()
        try {
            webSocket.close(1001, "manual close")
        }catch (e:java.lang.Exception){
            LogUtils.e(TAG,"close failed ",e.toString())
        }
    }

    override fun onClosed(webSocket: WebSocket, code: Int, reason: String) {
        super.onClosed(webSocket, code, reason)
        LogUtils.i(TAG, ">>>webSocket  onClosed t ",code)
        mAnswerBuilder?.clear()
        mAnswerBuilder = null
        mCallback = null
        mChatSocketBean = null
    }

    fun main(token:String,userId:String,requestText:String,callback: ChatReplyCallback) {
        LogUtils.i(TAG, "main ")
        mCallback = callback
        val messageId = generateToken(System.currentTimeMillis()/1000,userId)
        // A new client and request are built on every call.
        val okHttpClient = OkHttpClient.Builder().build()
        val request = Request.Builder()
            .url(requestUrl)
            .addHeader("token",token)
            .addHeader("messageId",messageId)
            .build()
        mChatSocketBean = ChatSocketBean(messageId,requestText)
        okHttpClient.newWebSocket(request, this)
    }

    // 用 userId 的 MD5（及其前 16 位）对秒级时间戳做 AES 加密，结果作为消息 id
    private fun generateToken(time:Long,userId:String):String{
        val uidMd5 = Encrypter.MD5(userId)
        val timeText = time.toString()
        return Aes256Utils.encode(uidMd5,timeText,uidMd5.substring(0,16).toByteArray())
    }


    /**
     * Returns the live builder, not a copy, so callers see later appends.
     */
    fun getAnswerBuilder() :StringBuilder?{
        mAnswerBuilder?.let { LogUtils.i(TAG," getAnswerBuilder ",it.toString()) }
        return mAnswerBuilder
    }
    /**
     * Reports whether a callback is pending, from main until close or reset, not the socket's own
     * state.
     */
    fun isConnect():Boolean{
        return mCallback != null
    }


    fun reset(){
        mAnswerBuilder?.clear()
        mAnswerBuilder = null
        mCallback = null
        mChatSocketBean = null
    }
}
