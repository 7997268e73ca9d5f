package com.tormeria.common.network.entity.ai

/**
 * Holds one word with its begin time, end time and channel.
 */
data class Words(
    val word: String,
    val beginTime: Int,
    val endTime: Int,
    val channelId: Int
)
