/*
 * Holds one question and answer exchange, an optional image path, a language id and a completion
 * flag.
 */
package com.tormeria.module.glasses.bean

class GlassesChat(
    var question: String,
    var answer: String,
    var imgPath: String = ""
) {

    var languageId = 175
    var isAnswerEnd = false

}
