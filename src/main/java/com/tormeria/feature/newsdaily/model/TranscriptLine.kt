/*
 * One transcript line with an optional role and text, and start and end times in milliseconds.
 */
package com.tormeria.feature.newsdaily.model

data class TranscriptLine(
    val role: String? = null,
    val text: String? = null,
    val startMs: Long = 0,
    val endMs: Long = 0,
)
