/*
 * Holds one streamed event: its type, a language id, text and a Base64 audio chunk, all nullable.
 * decodeAudio turns the chunk into bytes on demand.
 */
package com.tormeria.module.ai.bean

import android.util.Base64

/**
 * Oct Stream Data 完整数据结构
 * 支持多种事件类型：TRANS_RESULT, TTS_AUDIO, START, END, ASR_FINAL, TTS_START, TTS_END
 */
data class OctStreamData(
    val eventType: String? = null,           // 事件类型
    val languageId: Int? = null,             // 语言ID
    val text: String? = null,                // 文本内容
    val audioChunk: String? = null,          // Base64编码的音频数据
) {
    companion object {
        // 事件类型常量
        const val START = "START"
        const val END = "END"
        const val ASR_FINAL = "ASR_FINAL"
        const val TRANS_RESULT = "TRANS_RESULT"
        const val TTS_START = "TTS_START"
        const val TTS_AUDIO = "TTS_AUDIO"
        const val TTS_END = "TTS_END"
    }
    
    /**
     * 解码音频数据
     */
    fun decodeAudio(): ByteArray? {
        // A missing or empty chunk yields null without attempting a decode.
        if (audioChunk.isNullOrEmpty()) return null
        return try {
            Base64.decode(audioChunk, Base64.DEFAULT)
        } catch (e: Exception) {
            // Malformed Base64 also yields null, so callers cannot tell bad data from absent
            // audio.
            null
        }
    }
}
