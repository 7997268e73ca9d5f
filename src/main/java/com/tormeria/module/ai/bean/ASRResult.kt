/*
 * Holds one recognized text span with its times, final flag and sentence sequence number.
 */
package com.tormeria.module.ai.bean

data class ASRResult(
    val start_time: Double,
    val end_time: Double,
    val text: String,
    val final_result: Boolean,
    val sentence_seq: Int
)
