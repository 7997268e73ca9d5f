/*
 * Holds a feed ad exposure's platform, optional name and ID, with launch and session IDs passed to
 * BaseExtendInfo; toString prints all five.
 */
package com.tormeria.common.burypoint

// 信息流广告曝光
class FeedAdExtendInfo(
    var plat: String,// 广告平台
    var adName: String?, // 广告名称
    var adId: String,
    launchId: String,
    sessionId: String,
) :
    BaseExtendInfo(launchId, sessionId) {

    override fun toString(): String {
        return "FeedAdExtendInfo(adName=$adName, plat=$plat, adId=$adId,launchId=$launchId, sessionId=$sessionId)"
    }
}
