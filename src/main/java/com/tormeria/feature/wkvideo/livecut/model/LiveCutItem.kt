/*
 * Defines the clip shown in the live-cut feed and how it is built from a feed VideoEntity.
 */
package com.tormeria.feature.wkvideo.livecut.model

import com.tormeria.common.network.entity.video.VideoEntity

data class LiveCutItem(
    val clipId: String,
    val title: String,
    val videoUrl: String,
    val coverUrl: String,
    val buyPath: String,
    val sourceVideo: VideoEntity,
    val buyButtonText: String = "去购买",
    val cartTitle: String = "",
    val cartSubtitle: String = ""
)

/**
 * A null title, video or cover becomes an empty string, and the cart texts keep their defaults.
 */
fun VideoEntity.toLiveCutItem(): LiveCutItem {
    // Prefer the item id, falling back to the entity id when it is blank.
    val clipId = itemId.orEmpty().ifBlank { id }
    /**
     * buyPath is an internal link whose query carries the chosen clipId, so two entities with the
     * same clipId get the same link.
     */
    return LiveCutItem(
        clipId = clipId,
        title = categoryTitle.orEmpty(),
        videoUrl = categoryUrl.orEmpty(),
        coverUrl = imageUrl.orEmpty(),
        buyPath = "wakeup://livecut/buy?clipId=$clipId",
        sourceVideo = this
    )
}
