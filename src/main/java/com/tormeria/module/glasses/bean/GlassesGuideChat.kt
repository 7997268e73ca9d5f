/*
 * Holds one guide chat exchange (question, image path, answer and output audio path) with an
 * answer-finished flag and a selection flag per part, serializable through java.io.
 */
package com.tormeria.module.glasses.bean

import java.io.Serializable
import java.util.UUID

data class GlassesGuideChat(val id: String) : Serializable {

    var question: String = ""
    var imgPath: String = ""
    var answer: String = ""
    var outAudioPath: String = ""
    var isAnswerEnd = false

    var questionSelect = false
    var imgPathSelect = false
    var answerSelect = false

    companion object {
        @JvmStatic
        fun generateId(): String {
            // Each call returns a fresh random UUID string.
            return UUID.randomUUID().toString()
        }
    }
}
