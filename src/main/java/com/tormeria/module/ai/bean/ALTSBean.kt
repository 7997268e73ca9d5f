/*
 * Holds one non-null-text session payload with mutable audio bytes; generated equals compares
 * audios by reference.
 */
package com.tormeria.module.ai.bean

data class ALTSBean(
    val dataType: Int,
    val sessionId: String,
    val problemText: String,
    var audios: ByteArray,
    val elapsedTime: Long,
    val content: String,
    val role: Int?,
    val status: Int?
)
