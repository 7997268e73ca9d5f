package com.tormeria.commponent.module.chatGpt

import android.util.Base64
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.tormeria.common.log.LogUtils
import com.tormeria.common.utils.AppPath
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import java.io.File

/**
 * Turns the last recording (AudioUtil's PCM, 16 kHz mono) into text through the speech
 * recognition socket: the audio goes up in frames, the recognised text comes back piece by piece
 * (resultMessage) and whole at the end (finalResultMessage); an empty or missing recording gives an
 * empty final result.
 */
object WebIATWS : WebSocketListener() {
    private const val TAG = "WebIATWS"
    private const val REQUEST_URL = "wss://iat.service.example/v2/iat"
    private const val FRAME_SIZE = 1280

    @Volatile
    private var working = false
    private var mCallback: WebIATWSImpl? = null
    private val mResult = StringBuilder()

    @JvmStatic
    fun isWorking(): Boolean = working

    @JvmStatic
    fun main(callback: WebIATWSImpl) {
        val audio = File(AppPath.getVoicePath() + "/record/encode.pcm")
        if (!audio.exists() || audio.length() == 0L) {
            callback.finalResultMessage("")
            return
        }
        working = true
        mCallback = callback
        mResult.setLength(0)
        val request = Request.Builder().url(REQUEST_URL).build()
        OkHttpClient.Builder().build().newWebSocket(request, this)
    }

    override fun onOpen(webSocket: WebSocket, response: Response) {
        val bytes = File(AppPath.getVoicePath() + "/record/encode.pcm").readBytes()
        var offset = 0
        var status = 0
        while (offset < bytes.size) {
            val end = minOf(offset + FRAME_SIZE, bytes.size)
            val frame = JsonObject()
            frame.addProperty("status", status)
            frame.addProperty("audio", Base64.encodeToString(bytes.copyOfRange(offset, end), Base64.NO_WRAP))
            webSocket.send(frame.toString())
            status = 1
            offset = end
        }
        val last = JsonObject()
        last.addProperty("status", 2)
        webSocket.send(last.toString())
    }

    override fun onMessage(webSocket: WebSocket, text: String) {
        val json = JsonParser.parseString(text).asJsonObject
        val piece = json.get("text")?.asString ?: ""
        mResult.append(piece)
        mCallback?.resultMessage(piece)
        if (json.get("status")?.asInt == 2) {
            finish(webSocket)?.finalResultMessage(mResult.toString())
        }
    }

    override fun onFailure(webSocket: WebSocket, t: Throwable, response: Response?) {
        LogUtils.e(TAG, "onFailure ", t.toString())
        finish(webSocket)?.fail()
    }

    private fun finish(webSocket: WebSocket): WebIATWSImpl? {
        val callback = mCallback
        mCallback = null
        working = false
        webSocket.close(1000, "done")
        return callback
    }
}
