package com.tormeria.module.ai.port

import android.os.Handler
import android.os.Looper

import com.google.gson.Gson
import com.tormeria.common.base.BaseCallback
import com.tormeria.common.log.LogUtils
import com.tormeria.common.storage.UserDao
import com.tormeria.commponent.module.ai.DeviceChannel
import com.tormeria.module.ai.bean.TSTBean
import com.tormeria.module.ai.utils.PcmPlayer

import okhttp3.Headers
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response
import okhttp3.sse.EventSource
import okhttp3.sse.EventSourceListener

/**
 * Streams synthesized speech over server-sent events, as TTSDownloadPort does, and plays each PCM
 * chunk as it arrives. Callback codes are AiPortFactory's: TTS_STATUS_START (10) when a text is
 * sent, TTS_STATUS_ING (13) with the first audio, TTS_STATUS_CLOSE (11) when playback completes or
 * is stopped, TTS_STATUS_ERR (12) on failure.
 */
class TTSStreamPort(private val factory: EventSource.Factory) : EventSourceListener() {
    private val TAG = "TTSStreamPort"
    private val handler = Handler(Looper.getMainLooper())
    private val gson = Gson()
    private var callback: BaseCallback<TSTBean>? = null
    private var eventSource: EventSource? = null
    private var player: PcmPlayer? = null
    private var isWorking = false
    private var isMute = false
    private var isOutPlay = false
    private var firstAudio = false

    fun setCallback(callback: BaseCallback<TSTBean>) {
        this.callback = callback
    }

    override fun onOpen(eventSource: EventSource, response: Response) {
        LogUtils.i(TAG, "sendQuestion onOpen")
    }

    override fun onClosed(eventSource: EventSource) {
        LogUtils.i(TAG, "sendQuestion onClosed")
        // A stream closed without "[end]" still ends the turn once its audio has played.
        if (isWorking) player?.markPlaybackEnd()
    }

    override fun onEvent(eventSource: EventSource, id: String?, type: String?, data: String) {
        when (data) {
            "[start]" -> LogUtils.i(TAG, "sendQuestion onEvent: $data")
            "[end]" -> {
                LogUtils.i(TAG, "sendQuestion onEvent: $data")
                player?.markPlaybackEnd()
            }
            else -> {
                try {
                    val bean = gson.fromJson(data, TSTBean::class.java)
                    // only data type 3 carries audio
                    if (bean.dataType != 3) {
                        LogUtils.i(TAG, "sendQuestion onEvent: $data")
                        return
                    }
                    val audio = bean.tts_results?.audio ?: return
                    if (audio.isEmpty()) return
                    if (!firstAudio) {
                        firstAudio = true
                        post(AiPortFactory.TTS_STATUS_ING, bean)
                    }
                    player?.play(audio)
                } catch (e: Exception) {
                    LogUtils.e(TAG, "gson error = ${e.message}")
                }
            }
        }
    }

    override fun onFailure(eventSource: EventSource, t: Throwable?, response: Response?) {
        val resp = runCatching { response?.body?.string() }.getOrNull()
        LogUtils.i(TAG, "onFailure: ${t?.message} resp: $resp")
        if (!isWorking) return
        isWorking = false
        player?.stopPlayback()
        post(AiPortFactory.TTS_STATUS_ERR, null)
    }

    fun start(function: Int, languageId: String, text: String) {
        LogUtils.i(TAG, "start text $text")
        stop()
        isWorking = true
        firstAudio = false
        val current = player ?: PcmPlayer(null, isMute).also { player = it }
        current.setForceSpeaker(isOutPlay, false)
        current.setOnPlaybackCompletionListener {
            isWorking = false
            post(AiPortFactory.TTS_STATUS_CLOSE, null)
        }
        current.setOnErrorListener {
            isWorking = false
            post(AiPortFactory.TTS_STATUS_ERR, null)
        }
        current.reset()
        post(AiPortFactory.TTS_STATUS_START, null)
        eventSource = factory.newEventSource(createQuest(function, languageId, text), this)
    }

    private fun createQuest(function: Int, languageId: String, text: String): Request {
        val json = gson.toJson(mapOf<String, Any>(
            "text" to text,
            "audioType" to 4,
            "languageId" to languageId
        ))
        val body = json.toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
        val builder =
            Headers.Builder().add("Accept", "text/event-stream").add("Cache-Control", "no-cache")
                .add("Connection", "Keep-Alive").add("token", UserDao.getToken() ?: "")
        DeviceChannel.getHeads(function).forEach { (k, v) ->
            builder.add(k, v)
        }
        val url = DeviceChannel.getTTSStreamUrl()
        LogUtils.d(TAG, "url = $url")
        return Request.Builder().url(url).headers(builder.build()).post(body).build()
    }

    /** Stops the stream and the playback; a running turn reports TTS_STATUS_CLOSE. */
    fun stop() {
        val wasWorking = isWorking
        isWorking = false
        runCatching { eventSource?.cancel() }.onFailure {
            LogUtils.e(TAG, "cancel error ${it.message}")
        }
        eventSource = null
        player?.stopPlayback()
        if (wasWorking) post(AiPortFactory.TTS_STATUS_CLOSE, null)
    }

    fun isWorking(): Boolean = isWorking

    fun isPlaying(): Boolean = player?.isPlaying() == true

    fun setMute(isMute: Boolean) {
        this.isMute = isMute
        player?.setMute(isMute)
    }

    fun isMute(): Boolean = isMute

    /** Plays out of the loudspeaker rather than the earpiece or headset. */
    fun setIsOutPlay(isOutPlay: Boolean) {
        this.isOutPlay = isOutPlay
        player?.setForceSpeaker(isOutPlay, false)
    }

    private fun post(code: Int, bean: TSTBean?) {
        handler.post { callback?.callback(code, bean) }
    }
}
