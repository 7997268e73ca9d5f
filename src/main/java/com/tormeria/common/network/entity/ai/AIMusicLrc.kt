package com.tormeria.common.network.entity.ai

/**
 * What a playing AI song keeps beside its audio (as JSON in the AudioEntity's ext): its id, lyric,
 * author and status.
 */
data class AIMusicLrc(
    val id: String?,
    val audioLyric: String?,
    val audioUser: String?,
    val status: String?
)
