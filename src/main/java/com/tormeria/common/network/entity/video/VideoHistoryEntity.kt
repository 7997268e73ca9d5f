package com.tormeria.common.network.entity.video

import com.chad.library.adapter.base.entity.MultiItemEntity

/**
 * One row of the watch history: a video the user saw (layoutType 0, the video in data) or the
 * title of a group of them (layoutType 1: today, this week, earlier; data is the group's first).
 */
data class VideoHistoryEntity(
    val layoutType: Int,
    val title: String,
    val data: VideoEntity
) : MultiItemEntity {
    override val itemType: Int
        get() = layoutType
}
