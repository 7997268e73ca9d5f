/*
 * Carries one recognised sentence of a meeting, pairing the ASR text and its language with the
 * translation and its language, plus card-completion and external TTS flags.
 */
package com.tormeria.module.ai.bean

data class BilingualResult(
    val traceId: String,
    val serviceTimestamp: Long,
    val sentenceIndex: Long,
    val meetingId: String,
    val asrText: String,
    val asrLanguageId: Int,
    val translationText: String,
    val translationLanguageId: Int,
    val finalText: Boolean, // finalText: 原文card是否结束
    val dataResultType: Int = 0, // dataResultType: 数据结果类型
    val needExternalTts: Boolean?, // needExternalTts: 是否需要外部tts，false为不需要
    val businessFunction: Int = 0, // businessFunction: 业务功能
    val dataType: Int = 4
)
