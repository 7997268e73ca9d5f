package com.tormeria.common.network.entity.video

/**
 * One page of a user's video list (liked, collected, watched, a publisher's): how many there are
 * in all, which page this is, and its videos.
 */
data class VideoTotalEntity(
    val total: Int = 0,
    val current: Int = 0,
    val records: List<VideoEntity> = emptyList()
)
