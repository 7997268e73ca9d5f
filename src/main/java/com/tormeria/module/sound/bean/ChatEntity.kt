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
        private var lastIdInput = 0L

        @JvmStatic
        @Synchronized
        fun generateId(): Int {
            // The input is the current time in milliseconds, moved past the previous input
            // so that each call passes distinct bytes.
            val now = System.currentTimeMillis()
            lastIdInput = if (now > lastIdInput) now else lastIdInput + 1
            return BleUtil.crcTable (BleUtil.longToBytes(lastIdInput))

        }
    }
}
