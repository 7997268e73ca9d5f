package com.tormeria.module.gpt.entity

/**
 * One question template of the chat assistant (TQHelper): its [id], the index of its string in the
 * template list, and its [content] in the language asked for.
 */
data class ChatGptTemplateBean(val id: Int, val content: String)
