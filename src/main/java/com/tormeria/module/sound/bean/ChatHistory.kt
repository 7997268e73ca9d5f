/*
 * Holds one saved conversation: its id, title, timestamp and ordered ChatEntity list.
 */
package com.tormeria.module.sound.bean

data class ChatHistory(
    var id: Long = 0L,
    var title: String = "",
    var timeStamp: Long = 0L,
    var data: MutableList<ChatEntity> = mutableListOf()
)
