package com.tormeria.common.network.entity.video

/** A popular publisher the feed recommends: id, name, picture, introduction, and whether the user follows them. */
data class PopularPusherInfo(
    var id: Long = 0,
    var nickname: String? = null,
    var avatar: String? = null,
    var introduction: String? = null,
    var attentionStatus: Boolean? = null
)
