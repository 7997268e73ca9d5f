/*
 * Immutable value pairing lyric text with a numeric status and a remark.
 */
package com.tormeria.common.network.entity.ai

data class AIMusicRandomBean(
    val contentLyric: String,
    val status: Int,
    val remark: String
)
