package com.tormeria.common.burypoint

// 关注发布者
class FollowPublisherExtendInfo(
    val positionId: String,
    val pusherId: String,// 发布者uid
    val pusherType: String,// 发布者类型
    launchId: String,
    sessionId: String,
) : BaseExtendInfo(launchId, sessionId)
