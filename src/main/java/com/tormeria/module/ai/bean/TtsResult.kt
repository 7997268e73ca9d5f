package com.tormeria.module.ai.bean

/**
 * @param audio 音频数据
 */
data class TtsResult(val audio: ByteArray?) {
}
