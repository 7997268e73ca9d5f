/*
 * One recognition result: its index, text and whether it is final.
 */
package com.tormeria.module.ai.bean

data class StreamRecognitionResp(
    val index: Int = 0,
    val asrText: String? = null,
    val finalFlag: Boolean = false
)
