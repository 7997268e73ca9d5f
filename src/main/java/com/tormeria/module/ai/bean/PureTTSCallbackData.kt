package com.tormeria.module.ai.bean

/**
 * 语音合成(TTS)回调结构体
 */
data class PureTTSCallbackData(
    val ttsMeetingId: String = "",
    val traceId: String = "",
    val operationType: Int? = null,
    val msg: String = "",
    val error: PureTTSError? = null,
    val closeCode: Int = 0,
    val closeReason: String = "",
    val audioFrameType: Int? = null,
    val audioTimestamp: Long = 0L,
    val audioPayloadSize: Int = 0,
    val acceptedTextCount: Int = 0,
    val completedAudioCount: Int = 0,
)
