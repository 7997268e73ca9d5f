package com.tormeria.module.gpt.entity

import com.tormeria.common.temp.BleUtil
import com.tormeria.commponent.module.chatGpt.ChatGptClassify

data class ChatGptEntity(val id:Int,val classify: ChatGptClassify,val question:String,val realQuestion:String){
    var answer: String? = null
    var todoTime = 0L
    var isComplete = false
    var isPlaying = false
    var languageCode = ""

    companion object{
        @JvmStatic
        fun generateId(): Int {
            // Ids made within the same second are equal, because the input is the current time
            // truncated to whole seconds.
            val bytes = BleUtil.longToBytes(System.currentTimeMillis() / 1000)
            return BleUtil.crcTable(bytes)
        }
    }
}
