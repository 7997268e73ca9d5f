package com.tormeria.module.ai.bean

/**
 * 返回键值对部分
 * @param dataType 数据类型
 * @param from_lang 源语言
 * @param to_lang   目标语言
 * @param sentence_seq 句子序列
 * @param from_lang_id 源语言ID
 * @param to_lang_id 目标语言ID
 * @param translate_area_id 语言区间索引
 * @param asr_results ASR 结果对象
 * @param trans_results Trans 结果对象
 * @param tts_results TTS 结果对象
 */

data class TSTBean(
    val dataType: Int,
    val from_lang: String,
    val to_lang: String,
    val from_lang_id: Int,
    val to_lang_id: Int,
    val sentence_seq: Int,
    val translate_area_id: Int,
    val asr_results: ASRResult?,
    val trans_results: TransResult?,
    val tts_results: TtsResult?,
    val code : Int?,
)
