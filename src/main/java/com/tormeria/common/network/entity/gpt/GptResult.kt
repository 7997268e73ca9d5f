package com.tormeria.common.network.entity.gpt

/**
 * One event of the assistant's text stream: a piece of the answer (data.content) and where the
 * stream is (data.status: -1 an error, 3 the last piece).
 */
data class GptResult(
    val data: Data = Data()
) {
    data class Data(
        val status: Int = 0,
        val content: String = ""
    )
}
