/*
 * Smooths per-frame speech probabilities into a SPEECH or SILENCE judgment that changes only after
 * enough consecutive frames past a threshold.
 */
package com.tormeria.module.ai.utils

internal class VadSilenceDetector(
    private val config: VadSilenceConfig = VadSilenceConfig()
) {
    private var judgment = VadJudgment.SILENCE
    private var speechFrames = 0
    private var silenceFrames = 0

    /**
     * With the defaults, three frames in a row at 0.60 or above switch to SPEECH, and eight frames
     * in a row at 0.35 or below switch back to SILENCE.
     */
    fun update(probability: Float): VadDecision {
        when {
            probability >= config.speechThreshold -> {
                speechFrames++
                silenceFrames = 0
                if (speechFrames >= config.speechFramesRequired) {
                    judgment = VadJudgment.SPEECH
                }
            }
            probability <= config.silenceThreshold -> {
                silenceFrames++
                speechFrames = 0
                if (silenceFrames >= config.silenceFramesRequired) {
                    judgment = VadJudgment.SILENCE
                }
            }
            else -> {
                speechFrames = 0
                silenceFrames = 0
            }
        }

        return VadDecision(
            judgment = judgment,
            speechFrames = speechFrames,
            silenceFrames = silenceFrames
        )
    }
}
