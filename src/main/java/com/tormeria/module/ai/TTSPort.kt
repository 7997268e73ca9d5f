/*
 * Turns text into speech through a single ExoPlayer. Each text and language pair is cached as a
 * wav file, which is downloaded over OkHttp when missing and then played. Progress goes to one
 * BaseCallback: 0 at start, 1 when playback ends or is stopped, and -1 on failure. isWorking is
 * true from start until an end, a failure or a stop. The download's success path and its
 * network-failure path post back to the main-looper handler before touching the player. destroy
 * releases the player, so the port cannot play again afterwards.
 */
package com.tormeria.module.ai

import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import androidx.media3.common.MediaItem
import androidx.media3.common.PlaybackException
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer
import com.blankj.utilcode.util.FileIOUtils
import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.ThrowableUtils
import com.google.gson.Gson
import com.tormeria.common.base.BaseApplication
import com.tormeria.common.base.BaseCallback
import com.tormeria.common.log.LogUtils
import com.tormeria.common.storage.UserDao
import com.tormeria.common.utils.AppPath
import com.tormeria.commponent.module.ai.DeviceChannel
import java.io.File
import java.io.IOException
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Headers
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response

/**
 * TTS语音合成Port
 */
class TTSPort {
    private val TAG = "TTSPort"
    private val handler = Handler(Looper.getMainLooper())
    private val player: ExoPlayer = ExoPlayer.Builder(BaseApplication.getContext()).build().also {
        // Natural end of a clip reports code 1 and clears isWorking, and a player error reports
        // -1, so callers learn of the outcome here rather than from startPlay.
        it.addListener(object : Player.Listener {

            override fun onPlaybackStateChanged(state: Int) {
                if (state == Player.STATE_ENDED) {
                    LogUtils.i(TAG, "play completion")
                    isWorking = false
                    callback?.callback(1, "")
                }
            }

            override fun onPlayerError(error: PlaybackException) {
                LogUtils.i(TAG, "onPlayerError: ${ThrowableUtils.getFullStackTrace(error)}")
                isWorking = false
                callback?.callback(-1, "")
            }
        })
    }
    private val client: OkHttpClient = OkHttpClient()
    private var mRequestCall: Call? = null
    var isWorking = false
        private set
    private var callback: BaseCallback<String>? = null

    /**
     * Muting only sets the volume to 0, so playback and its completion callback carry on as usual.
     */
    var isMute: Boolean = false
        set(value) {
            field = value
            player.volume = if (value) 0f else 1f
        }

    val isPlaying: Boolean
        get() = player.isPlaying

    fun setCallback(callback: BaseCallback<String>) {
        this.callback = callback
    }

    /**
     * 文本转语音
     * @param text      需要转语音的文本
     * @param languageId 语言id
     */
    fun start(text: String, languageId: String, function: Int) {
        isWorking = true
        // Code 0 is sent before the text is checked, so empty text produces 0 followed by -1.
        callback?.callback(0, "")
        if (TextUtils.isEmpty(text)) {
            LogUtils.i(TAG, "text isEmpty")
            isWorking = false
            callback?.callback(-1, "text isEmpty")
            return
        }
        LogUtils.i(TAG, "start languageId $languageId text $text")
        // The same text and language always map to the same file. For example, languageId "en"
        // with text "hi" (hashCode 3329) gives tts_en_3329.wav, which later calls play without a
        // request.
        val cacheFile =
            "${AppPath.getAiFileDir()}tts/tts_${languageId}_${text.hashCode()}.wav"
        if (FileUtils.isFileExists(cacheFile)) {
            startPlay(cacheFile)
        } else {
            requestFile(text, cacheFile, languageId, function)
        }
    }

    /**
     * 结果待播放音频文件请求
     */
    private fun requestFile(text: String, cacheFile: String, languageId: String, function: Int) {
        // Asks for 16 kHz wav. The fixed headers come first, then the DeviceChannel headers for
        // the given function; Headers.Builder.add appends, so a repeated name is sent twice rather
        // than replaced.
        val map = mapOf(
            "text" to text, "format" to "wav", "sampleRate" to "16000",
            "languageId" to languageId
        )
        val mediaType = "application/json".toMediaTypeOrNull()
        val json = Gson().toJson(map)
        val requestBody = json.toRequestBody(mediaType)
        val builder = Headers.Builder().add("Content-Type", "application/json")
            .add("channelId", "0")
            .add("token", UserDao.getToken())
        DeviceChannel.getHeads(function).forEach {
            builder.add(it.key, it.value)
        }
        val request = Request.Builder().url(DeviceChannel.TTSUrl).headers(builder.build()).post(requestBody).build()
        // The call is kept so that stop can cancel a download still in flight.
        mRequestCall = client.newCall(request)
        mRequestCall?.enqueue(object : Callback {
            // The cache file is deleted so that a partly written file is not found by the
            // existence check in start.
            override fun onFailure(call: Call, e: IOException) {
                LogUtils.w(TAG, "requestFile onFailure: ${ThrowableUtils.getFullStackTrace(e)}")
                handler.post {
                    isWorking = false
                    mRequestCall = null
                    FileUtils.delete(cacheFile)
                    callback?.callback(-1, "requestFile onFailure")
                }
            }

            override fun onResponse(call: Call, response: Response) {
                //首先判断请求体 查看里面的contentType属性 如果是json则代表请求失败
                if (response.body?.contentType().toString().contains("application/json")) {
                    LogUtils.i(TAG, "requestFile fail: ${response.body?.string()}")
                    isWorking = false
                    callback?.callback(-1, "requestFile onFailure")
                } else {
                    LogUtils.i(TAG, "requestFile success")
                    // If the write fails, the file is deleted so the existence check in start will
                    // not replay a broken clip.
                    val result = FileIOUtils.writeFileFromIS(cacheFile, response.body!!.byteStream())
                    LogUtils.d(TAG, "write file result = $result")
                    mRequestCall = null
                    if (!result) {//写文件出错
                        FileUtils.delete(cacheFile)
                        isWorking = false
                        callback?.callback(-1, "write file fail")
                    } else {//写文件成功
                        // onResponse runs on an OkHttp thread, so playback is started through the
                        // main-looper handler.
                        handler.post {
                            startPlay(cacheFile)
                        }
                    }
                }
            }
        })
    }

    /**
     * setMediaItem replaces whatever the player held, so a new clip cuts off the previous one.
     */
    private fun startPlay(cacheFile: String) {
        LogUtils.i(TAG, "start play: $cacheFile")
        try {
            val mediaItem = MediaItem.fromUri(Uri.fromFile(File(cacheFile)))
            player.setMediaItem(mediaItem)
            player.prepare()
            player.play()
        } catch (e: Exception) {
            isWorking = false
            callback?.callback(-1, "")
            LogUtils.e(TAG, "play error: ${ThrowableUtils.getFullStackTrace(e)}")
        }
    }

    /**
     * 随时停止TTS
     */
    fun stop() {
        LogUtils.d(TAG, "tts stop")
        try {
            isWorking = false
            // Cancelling a pending download makes OkHttp deliver onFailure, which then posts -1
            // after this method has already sent 1.
            mRequestCall?.cancel()
            mRequestCall = null
            player.stop()
            player.clearMediaItems()
            callback?.callback(1, "")
        } catch (e: Exception) {
            LogUtils.e(TAG, "tts stop error = ${e.message}")
        }
    }

    /**
     * 释放语音合成引擎
     */
    fun destroy() {
        LogUtils.i(TAG, "destroy")
        callback = null
        player.stop()
        // Once released, the ExoPlayer cannot be prepared again, so this port must not be started
        // after destroy.
        player.release()
        callback?.callback(1, "")
    }
}
