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
        private var lastIdInput = 0L

        @JvmStatic
        @Synchronized
        fun generateId(): Int {
            // The input is the current time in milliseconds, moved past the previous input
            // so that each call passes distinct bytes.
            val now = System.currentTimeMillis()
            lastIdInput = if (now > lastIdInput) now else lastIdInput + 1
            val bytes = BleUtil.longToBytes(lastIdInput)
            return BleUtil.crcTable(bytes)
        }
    }
}
