/*
 * Groups chat entries under an id, title and timestamp, all mutable.
 */
package com.tormeria.module.ai.robot

class ChatHistory(var id : Long = 0, var title : String = "", var timeStamp : Long = 0, var data : MutableList<ChatEntity> = mutableListOf()) {
}
