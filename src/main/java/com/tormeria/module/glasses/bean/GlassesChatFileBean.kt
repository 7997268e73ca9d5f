/*
 * Typed chat session with a random UUID id and a list of file-backed chats.
 */
package com.tormeria.module.glasses.bean

import java.util.UUID

data class GlassesChatFileBean(
    var type:Int,
    val id: String,
    val time: Long
) {

    companion object{
        @JvmStatic
        fun generateId(): String {
            return UUID.randomUUID().toString()
        }
    }

    var chatList: MutableList<GlassesChatFile> = ArrayList()

}
