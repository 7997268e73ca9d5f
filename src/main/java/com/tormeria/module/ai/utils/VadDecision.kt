/*
 * Pairs a speech or silence judgment with the speech and silence frame counts.
 */
package com.tormeria.module.ai.utils

data class VadDecision(
    val judgment: VadJudgment,
    val speechFrames: Int,
    val silenceFrames: Int
)
