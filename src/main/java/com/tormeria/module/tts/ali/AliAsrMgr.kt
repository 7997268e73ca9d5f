package com.tormeria.module.tts.ali

import android.media.MediaPlayer
import com.blankj.utilcode.util.FileUtils
import com.tormeria.common.base.BaseCallback
import com.tormeria.common.log.LogUtils
import com.tormeria.common.network.WKHttpClient
import com.tormeria.common.network.host.EvnMgr
import com.tormeria.common.utils.AppPath
import java.io.File
import java.io.IOException
import okhttp3.Call
import okhttp3.Callback
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.Request
import okhttp3.Response

/**
 * Speech synthesis of Chinese and English text (TtsServiceImpl.playTextSocket): the text is sent to
 * the synthesis service, the audio it answers is saved and played. The callback gets 1 when playing
 * ends or fails and -1 when the audio cannot be had, as the synthesis socket reports. Only the
 * latest request is kept.
 */
object AliAsrMgr {
    private const val TAG = "AliAsrMgr"
    private const val HOST_URL = "https://nls-gateway-ap-southeast-1.aliyuncs.com/stream/v1/tts"
    private const val APP_KEY = "YOUR_APP_KEY"
    private const val TOKEN = "YOUR_TOKEN"

    private var call: Call? = null
    private var mediaPlayer: MediaPlayer? = null

    @JvmStatic
    fun startTts(languageCode: String, text: String, callback: BaseCallback<String>?) {
        val url = EvnMgr.redirect(HOST_URL).toHttpUrl().newBuilder()
            .addQueryParameter("appkey", APP_KEY)
            .addQueryParameter("token", TOKEN)
            .addQueryParameter("text", text)
            .addQueryParameter("format", "mp3")
            .addQueryParameter("language", languageCode)
            .build()
        val newCall = WKHttpClient.ttsClient.newCall(Request.Builder().url(url).build())
        call?.cancel()
        call = newCall
        newCall.enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                LogUtils.e(TAG, "startTts onFailure: ${e.message}")
                callback?.callback(-1, "onFailure")
            }

            override fun onResponse(call: Call, response: Response) {
                response.use {
                    val type = it.body?.contentType()?.type
                    if (!it.isSuccessful || type != "audio") {
                        LogUtils.e(TAG, "startTts fail: ${it.code} ${it.body?.string()}")
                        callback?.callback(-1, "onFailure")
                        return
                    }
                    if (AliAsrMgr.call !== call) return
                    val file = File(AppPath.getVoicePath() + "tts/ali_tts.mp3")
                    FileUtils.createFileByDeleteOldFile(file)
                    file.outputStream().use { out -> it.body!!.byteStream().copyTo(out) }
                    // A request released meanwhile is not played.
                    if (AliAsrMgr.call === call) play(file.path, callback)
                }
            }
        })
    }

    private fun play(filePath: String, callback: BaseCallback<String>?) {
        try {
            stopPlayer()
            val player = MediaPlayer()
            mediaPlayer = player
            player.setDataSource(filePath)
            player.setOnCompletionListener {
                callback?.callback(1, "")
                stopPlayer()
            }
            player.setOnErrorListener { _, _, _ ->
                callback?.callback(1, "")
                stopPlayer()
                true
            }
            player.prepare()
            player.start()
        } catch (e: Exception) {
            LogUtils.e(TAG, "play error: ${e.message}")
            stopPlayer()
            callback?.callback(-1, "playError")
        }
    }

    @JvmStatic
    fun isPlaying(): Boolean {
        return try {
            mediaPlayer?.isPlaying == true
        } catch (e: Exception) {
            false
        }
    }

    /**
     * Cancels the request and stops the audio.
     */
    @JvmStatic
    fun release() {
        call?.cancel()
        call = null
        stopPlayer()
    }

    private fun stopPlayer() {
        try {
            mediaPlayer?.stop()
            mediaPlayer?.release()
        } catch (_: Exception) {
        }
        mediaPlayer = null
    }
}
