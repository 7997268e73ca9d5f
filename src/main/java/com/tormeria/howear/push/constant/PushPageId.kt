/*
 * Destination page codes for a push, kept as strings so they match text values such as the pageId
 * extra, which PushRoutePageActivity reads with getStringExtra.
 */
package com.tormeria.howear.push.constant

object PushPageId {
    //主页Activity
    const val MAIN_ACT="10001"
    //智能搜索Fragment
    const val AI_SEARCH_FRAG="10003"
    //智能搜索热点信息页面
    const val AI_SEARCH_HOT_INFO_ACT="73"
    const val HEALTH_REPORT_PAGE = "28"
    const val MY_INTEGRAL_ACT = "24"
    const val DIAL_MARKET_ACT = "21"
    const val SOUND_MARKET_ACT = "64"
    //内嵌H5页面
    const val PUSH_H5_ACT="999999"
    //听视频页面
    const val PLAY_RANGE_ACT="10004"
    const val VIDEO_FRAG="10002"
    //设备
    const val DEVICE_FRAG="10003"

}
