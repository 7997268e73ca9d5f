package com.tormeria.commponent.module.chatGpt.bean

import java.io.Serializable

/**
 * A chat answer kept as a note: [title] is the question, [content] the answer. [date] is the time
 * the note was saved, 0 while it is not saved.
 */
data class ChatNotesBean(
    val id: Int,
    val title: String,
    val content: String,
    var date: Long
) : Serializable
