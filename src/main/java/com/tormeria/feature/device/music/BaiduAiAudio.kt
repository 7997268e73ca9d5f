package com.tormeria.feature.device.music

import com.tormeria.common.base.BaseCallback

/**
 * The AI audio service that turns a question into a spoken answer (an AudioModel as JSON). The
 * request it takes and the answer it gives are in no file (common's baidu Result has no fields),
 * so every ask is answered as failed (code -1), which BaiduAiAudioMgr reports to the watch.
 */
object BaiduAiAudio {
    fun genAudio(text: String, callback: BaseCallback<String>) {
        callback.callback(-1, "")
    }
}
