package com.tormeria.common.network.entity.video

/** A publisher's page header: name, picture and introduction. */
data class PusherInfo(
    var nickname: String? = null,
    var avatar: String? = null,
    var introduction: String? = null
)
