package com.tormeria.module.ai.utils

/**
 * VAD 判定结果
 */
enum class VadJudgment {
    SPEECH,  // 语音
    SILENCE  // 静音
}
