package com.tormeria.module.tts.socket.bean

/**
 * One frame the synthesis socket answers (TtsWebSocket): a code (0 for success), the session id
 * and, in [data], a Base64 chunk of audio with the frame's status (2 marks the last one).
 */
data class JsonParse(
    val code: Int = 0,
    val message: String? = null,
    val sid: String? = null,
    val data: Data? = null,
) {
    data class Data(
        val audio: String? = null,
        val status: Int = 0,
        val ced: String? = null,
    )
}
