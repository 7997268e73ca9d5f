/*
 * Chat session keyed by a random UUID id.
 */
package com.tormeria.module.glasses.bean

import java.util.UUID

data class GlassesChatBean(
    val id: String,
    val time: Long
) {

    var chatList: MutableList<GlassesChat> = ArrayList()

    /**
     * True while the first chat's answer is unfinished; throws IndexOutOfBoundsException if
     * chatList is empty.
     */
    fun isFirsting() = !chatList[0].isAnswerEnd

    companion object{
        @JvmStatic
        fun generateId(): String {
            return UUID.randomUUID().toString()
        }
    }
}
