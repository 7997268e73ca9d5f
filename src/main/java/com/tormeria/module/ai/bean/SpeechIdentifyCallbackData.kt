package com.tormeria.module.ai.bean

/**
 * 回调统一数据模型
 * @property meetingId 会议ID
 * @property traceId 链路ID
 * @property operationType 上游请求操作类型
 * @property result 识别/翻译数据
 * @property error 错误数据
 */
data class SpeechIdentifyCallbackData(
    val meetingId: String = "",
    val traceId: String = "",
    val operationType: Int? = null,
    val msg: String = "",
    val result: BilingualResult? = null,
    val error: SpeechIdentifyError? = null,
    /** WebSocket 关闭错误码 */
    val closeCode: Int = 0,
    /** WebSocket 关闭原因 */
    val closeReason: String = "",
    val dataType: Int = 4,
)
