package com.tormeria.module.tts.asr

import com.tormeria.common.log.LogUtils
import com.tormeria.common.network.WKHttpClient
import com.tormeria.common.network.host.EvnMgr
import com.tormeria.common.utils.AppPath
import com.tormeria.commponent.api.AsrCallback
import com.tormeria.module.tts.socket.TtsManager
import okhttp3.Request

/**
 * Speech recognition of a recorded file over the dictation socket ([AsrWebSocket]), signed as the
 * synthesis socket is ([TtsManager.getAuthUrl]). Only the latest recognition is tracked.
 */
object AsrManger {
    private const val TAG = "AsrManger"
    private const val HOST_URL = "https://iat-api-sg.xf-yun.com/v2/iat"
    private const val API_KEY = "YOUR_API_KEY"
    private const val API_SECRET = "YOUR_API_SECRET"

    private var socket: AsrWebSocket? = null

    /**
     * Recognizes the recording that RecordAudioUtil saves from the device.
     */
    @JvmStatic
    fun startRecognition(language: String, callback: AsrCallback) {
        startRecognition(language, AppPath.getVoicePath() + "/record/encode.pcm", callback)
    }

    @JvmStatic
    fun startRecognition(language: String, filePath: String, callback: AsrCallback?) {
        if (callback == null) return
        val url = try {
            EvnMgr.redirect(TtsManager.getAuthUrl(HOST_URL, API_KEY, API_SECRET))
        } catch (e: Exception) {
            LogUtils.e(TAG, "startRecognition error: ${e.message}")
            callback.onFail(-1, e.message ?: "")
            return
        }
        val request = Request.Builder()
            .url(url.replace("http://", "ws://").replace("https://", "wss://"))
            .build()
        val listener = AsrWebSocket(filePath, language, callback)
        socket = listener
        WKHttpClient.asrClient.newWebSocket(request, listener)
    }

    @JvmStatic
    fun isWorking(): Boolean = socket?.isWorking == true
}
