/*
 * Carries the feed ad preload time in milliseconds with launch and session IDs, which go to
 * BaseExtendInfo; toString prints all three.
 */
package com.tormeria.common.burypoint

// 广告预加载完成耗时
class FeedAdPreloadDurationExtendInfo(
    // 耗时时长（ms）
    val duration: Long,
    launchId: String,
    sessionId: String,
) :
    BaseExtendInfo(launchId, sessionId) {

    override fun toString(): String {
        return "FeedAdPreloadDurationExtendInfo(duration=$duration, launchId=$launchId, sessionId=$sessionId)"
    }
}
