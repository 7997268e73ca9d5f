package com.tormeria.common.network.entity.video

/**
 * A video the user watched: who, which (categoryId and itemId), where they stopped (seconds) and
 * the recommendation's marks to send back.
 */
data class BrowseVideo(
    val uid: String?,
    val categoryId: String?,
    val browseStopTime: Int,
    val expIds: String?,
    val traceId: String?,
    val sceneId: String?,
    val itemId: String?
)
