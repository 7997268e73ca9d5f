/*
 * Holds one timed sentence segment with its speaker, channel, speech rate, silence and emotion
 * values.
 */
package com.tormeria.common.network.entity.ai

data class Sentences(
    val emotionValue: Float,
    val beginTime: Int,
    val silenceDuration: Int,
    val speakerId: Int,
    val endTime: Int,
    val text: String,
    val speechRate: Int,
    val channelId: Int
)
