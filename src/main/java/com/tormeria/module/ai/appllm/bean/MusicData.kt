/*
 * Holds the fields of a music result, serialized into AppLLMChatBean.data.
 */
package com.tormeria.module.ai.appllm.bean

data class MusicData(
    val name: String,
    val singer: String,
    val path: String
)
