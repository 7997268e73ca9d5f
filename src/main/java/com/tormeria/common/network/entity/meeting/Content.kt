package com.tormeria.common.network.entity.meeting

/**
 * A part of a meeting record made into a Word file: its kind (0 the summary, 1 the full text), the
 * Chinese and the other language's text, the recording's length and an extra note.
 */
data class Content(
    val type: Int,
    val zhText: String,
    val otherText: String,
    val time: String,
    val extra: String
)
