/*
 * Holds one chat exchange: the id and question texts from construction, plus a mutable answer,
 * language id and status flags.
 */
package com.tormeria.module.ai.robot

import com.tormeria.common.temp.BleUtil

/**
 * As a data class, equality and hashing use only id, question and realQuestion, never the body
 * properties.
 */
data class ChatEntity(
    val id: Int,
    var question: String,
    var realQuestion: String
) {
    var answer: String? = null
    var isComplete: Boolean = false
    var isPlaying: Boolean = false
    var languageId: Int = 0
    var isFail: Boolean = false
    var isRecording: Boolean = false
    var isCancelAnswer: Boolean = false
    var isTip: Boolean = false

    companion object {
        @JvmStatic
        fun generateId(): Int {
            return BleUtil.crcTable(BleUtil.longToBytes(System.currentTimeMillis() / 1000))
        }
    }
}
