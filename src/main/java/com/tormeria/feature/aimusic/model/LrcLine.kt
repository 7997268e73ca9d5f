/*
 * One lyric line: display text paired with its timestamp in milliseconds.
 */
package com.tormeria.feature.aimusic.model

data class LrcLine(
    val timeMs: Long,
    val text: String
)
