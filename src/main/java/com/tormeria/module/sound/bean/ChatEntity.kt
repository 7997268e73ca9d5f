package com.tormeria.module.sound.bean

import com.tormeria.common.temp.BleUtil

data class ChatEntity(
    val id : Int,
    val question: String,
    val realQuestion : String,
) {
    var languageCode : String = ""
    var answer: String? = null
    var isPlaying: Boolean = false
    var isComplete: Boolean = false
    var isFail: Boolean = false
    companion object{
        @JvmStatic
        fun generateId(): Int {
            // The input is the current time in whole seconds, so calls within one second pass
            // identical bytes.
            return BleUtil.crcTable (BleUtil.longToBytes(System.currentTimeMillis() / 1000L))

        }
    }
}
