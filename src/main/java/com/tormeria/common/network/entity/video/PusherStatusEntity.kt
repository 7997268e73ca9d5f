package com.tormeria.common.network.entity.video

/**
 * A publisher as the user sees them: whether the user follows them, and their likes, collects and
 * fans (attentionNumber).
 */
data class PusherStatusEntity(
    var attentionStatus: Boolean = false,
    var likeNumber: Int = 0,
    var storeNumber: Int = 0,
    var attentionNumber: Int = 0
)
