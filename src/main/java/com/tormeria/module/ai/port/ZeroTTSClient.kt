package com.tormeria.module.ai.port

import com.tormeria.common.base.BaseCallback
import com.tormeria.commponent.module.device.work.SetLanguageUtil
import com.tormeria.module.ai.bean.TSTBean
import okhttp3.OkHttpClient
import okhttp3.sse.EventSources

/**
 * Speaks one text aloud for the AI chat screen, over the TTS stream (TTSStreamPort) in the
 * language of the app. OnTtsCallback: onPlayChange(true) when the text is sent, onTtsStream with
 * the first audio, onPlayChange(false) when playback is over or stopped, onStatusChange(-1) on
 * failure.
 */
class ZeroTTSClient(client: OkHttpClient) {
    private val port = TTSStreamPort(EventSources.createFactory(client))
    private var callback: OnTtsCallback? = null

    interface OnTtsCallback {
        fun onStatusChange(status: Int)
        fun onPlayChange(isPlaying: Boolean)
        fun onTtsStream()
    }

    init {
        port.setCallback(object : BaseCallback<TSTBean>() {
            override fun callback(code: Int, value: TSTBean?) {
                when (code) {
                    AiPortFactory.TTS_STATUS_START -> callback?.onPlayChange(true)
                    AiPortFactory.TTS_STATUS_ING -> callback?.onTtsStream()
                    AiPortFactory.TTS_STATUS_CLOSE -> callback?.onPlayChange(false)
                    AiPortFactory.TTS_STATUS_ERR -> {
                        callback?.onStatusChange(-1)
                        callback?.onPlayChange(false)
                    }
                }
            }
        })
    }

    fun setCallback(callback: OnTtsCallback) {
        this.callback = callback
    }

    fun start(text: String) {
        port.start(FUNCTION, SetLanguageUtil.getLanguageIdV2().toString(), text)
    }

    fun stop() {
        port.stop()
    }

    companion object {
        // the AI chat's channel code, as its speech recognition uses it
        private const val FUNCTION = 12
    }
}
