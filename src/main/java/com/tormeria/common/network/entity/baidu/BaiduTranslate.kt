package com.tormeria.common.network.entity.baidu

/**
 * The general text translate answer: the languages translated from and to, one result a line of
 * the text, or the error code and message when the service refuses.
 */
class BaiduTranslate(
    val from: String? = null,
    val to: String? = null,
    val trans_result: List<TransResult>? = null,
    val error_code: String? = null,
    val error_msg: String? = null
) {
    /** One line: the source text and its translation. */
    class TransResult(val src: String = "", val dst: String = "")
}
