/*
 * Holds read-only ad platform id, ad id, name, position and scene id, with launch and session ids
 * sent to BaseExtendInfo.
 */
package com.tormeria.common.burypoint

class VideoAdExtendInfo constructor(
    /**
     * 广告平台 ID
     */
    val adAppid: String,
    val adId: String,
    /**
     * 广告名称
     */
    val adName: String,
    /**
     * 广告位置
     */
    val adPosition: String,
    val secenId : String,
    launchId: String,
    sessionId: String
) : BaseExtendInfo(launchId = launchId,sessionId=sessionId) {

}
