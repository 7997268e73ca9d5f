/*
 * Carries a home page banner's ID, jump type and link, extension field and display order, all as
 * strings, plus launch and session IDs handed to BaseExtendInfo; toString prints all seven.
 */
package com.tormeria.common.burypoint

// 首页Banner
class HomePageBannerExtendInfo(
    val bannerId: String,// 活动ID
    val bannerJumpType: String,// banner跳转方式
    val bannerJumpLink: String,// 跳转地址
    val bannerExtend: String,// 扩展字段
    val bannerSort: String,// 顺序
    launchId: String,
    sessionId: String,
) : BaseExtendInfo(launchId, sessionId) {

    override fun toString(): String {
        return "HomePageBannerExtendInfo(bannerId=$bannerId, bannerJumpType=$bannerJumpType, bannerJumpLink=$bannerJumpLink, bannerExtend=$bannerExtend, bannerSort=$bannerSort launchId=$launchId, sessionId=$sessionId)"
    }
}
