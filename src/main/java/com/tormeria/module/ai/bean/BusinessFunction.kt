package com.tormeria.module.ai.bean

/**
 * 业务功能枚举
 * 用于设定场景的业务功能
 */
enum class BusinessFunction(val value: Int) {
    /**
     * Values start at 4 and no entry has 0, so the Int default of 0 in BilingualResult matches
     * none.
     */
    REAL_TIME_INTERPRETATION(4),   // 设备原生普通口译（普通翻译）
    SIMULTANEOUS_INTERPRETATION(5), // 设备原生交传（同声传译）
    MEETING_TRANSLATION(6),        // 设备原生会议
    REAL_TIME_TRANSLATION(7),      // 纯翻译
    PURE_TTS_BUSINESS_FUNCTION(8)  // 在线语音合成
}
