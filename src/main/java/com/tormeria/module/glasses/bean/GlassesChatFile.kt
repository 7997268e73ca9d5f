/*
 * Like GlassesChat, but the question is fixed and may carry an audio item.
 */
package com.tormeria.module.glasses.bean

class GlassesChatFile(
    val question: String,
    var answer: String,
    var audio:AudioItemBean? = null
) {

    var languageId = 175
    var isAnswerEnd = false


}
