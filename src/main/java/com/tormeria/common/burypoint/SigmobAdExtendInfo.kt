/*
 * Holds ad platform id, ad id, name, position, scene id and an ad info string, all read-only after
 * construction.
 */
package com.tormeria.common.burypoint

/**
 * Launch and session ids go to BaseExtendInfo.
 */
class SigmobAdExtendInfo constructor(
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
    val adInfo : String,
    launchId: String,
    sessionId: String
) : BaseExtendInfo(launchId = launchId,sessionId=sessionId) {

}
