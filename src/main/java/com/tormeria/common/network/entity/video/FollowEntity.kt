package com.tormeria.common.network.entity.video

/**
 * One publisher the user follows (or who follows them): the user and publisher ids, name and
 * picture, their room (categoryId) and the follow state (attentionStatus 1 following, 2 not).
 */
data class FollowEntity(
    var userId: String? = null,
    var pushId: String? = null,
    var pushName: String? = null,
    var pushAvatar: String? = null,
    var categoryId: Long? = null,
    var attentionStatus: Int? = null
)
