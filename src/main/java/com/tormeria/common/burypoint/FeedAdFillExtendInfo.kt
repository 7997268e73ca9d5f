package com.tormeria.common.burypoint

// 监测广告池无广告可用
class FeedAdFillExtendInfo(
    val adstock: Int,
    launchId: String,
    sessionId: String,
) :
    BaseExtendInfo(launchId, sessionId) {
}
