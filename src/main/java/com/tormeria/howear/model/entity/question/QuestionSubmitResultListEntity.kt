/*
 * Holds one answer to a subject: chosen option ids or filled-in text.
 */
package com.tormeria.howear.model.entity.question

data class QuestionSubmitResultListEntity(
    val subjectId: Int,//题目id
    val answerIds: MutableList<String>? = null,//选项id集合
    val answerNote: String? = null// 填空题
) {
    override fun toString(): String {
        // A non-null answerNote wins and answerIds is left out; subjectId 5 with note hi gives
        // {"answerNote":"hi","subjectId":"5"}.
        return if (answerNote != null) {
            "{\"answerNote\":\"$answerNote\""+ ",\"subjectId\":\"$subjectId\"}"
        } else {
            "{\"answerIds\":$answerIds"+ ",\"subjectId\":\"$subjectId\"}"
        }
    }
}
