package com.tormeria.common.network

import com.tormeria.common.network.host.EvnMgr

object UrlConstants {
    // 中国区 base_url
    const val ZH_DEBUG_URL = "https://test.vendor-pro.example/apptest/"    // 中国 生产测试环境base_url
    /**
     * This is a plain val, so it is read through a getter at run time. Const values are copied
     * into callers at compile time.
     */
    val ZH_BASE_URL = "https://app.vendor.example/appapi/"

    // 运动URL
    const val SPORT_RELEASE_URL = "https://sport.vendor-cn.example/sport/"
    const val SPORT_RELEASE_URL_OVERSEAS = "https://sport.vendor.example/sport/"
    const val SPORT_DEBUG_URL = "https://test.vendor-pro.example/apptest/sport/"

    // 排行榜URL
    const val MEDAL_URL = "https://medal.vendor-cn.example"
    @JvmStatic
    val LUCKDRAW_URL =
        "https://h5.vendor.example/luckdraw/indexen.html?token=%s&lang=en"           // 抽奖
    @JvmStatic
    val VIP_PRIVILEGES_INTRODUCTION_URL =
        "http://h5.vendor.example/vipPrivilege/proMemberRightsEn.html"

    //点数规则说明
    val GRADE_RULE_URL = "http://h5.vendor.example/gradeRuleEn.html"

    /** The friend invite page, shared with "?userId=<uid>" appended (the page is named in no file). */
    val FRIEND_INVITE_URL = "https://h5.vendor.example/friendInvite.html"

    /** The chat guide's video (named in no file); with wk.server set, on that server. */
    val CHAT_GUIDE_VIDEO get() = EvnMgr.redirect("https://h5.vendor.example/chatGuide.mp4")

    // 课程运营URL
    const val FRONTPAGE_DEBUG_URL = "https://test.vendor-pro.example/apptest/"
    val FRONTPAGE_URL = "https://operate.vendor.example/"

    // 课程URL
    val COURSE_RELEASE_URL = "https://course.vendor.example/"
    const val COURSE_DEBUG_URL = "https://test.vendor-pro.example/apptest/course/"

    //核心数据URL
    val HEALTH_DATA_RELEASE_URL = "https://health-pro.vendor.example/"       // health-pro等正式地址
    const val HEALTH_REPORT_URL = "https://report.vendor-cn.example/"                             // 身体报告等正式地址
    const val HEALTH_REPORT_DEBUG_URL = "https://test.vendor-pro.example/apptest/"

    // 埋点URL
    const val EVENT_RELEASE_URL = "https://tracking.vendor-cn.example/"              // 埋点正式地址

    const val EVENT_DEBUG_URL =
        "https://beta.app.vendor-cn.example/appapitest/tracking/"                      // 埋点等测试地址

    //  海外
    val HELP_BASE = "https://help.vendor.example/"
    const val MALL_RELEASE_URL = "https://mall.vendor-cn.example/"                             // 等正式地址
    const val SCHEDULE_RELEASE_URL = "https://schedule.vendor-cn.example/"                     //等正式地址

    /**
     * HELP_BASE is not const, so it must stay declared above this line because object properties
     * initialise in order. It already ends in a slash, so the path is appended directly.
     */
    val INACCURATE_STEP_URL = "${HELP_BASE}h5/faqCards?tabId=32"

    //奥维绑定测试地址
    const val ALP_BIND_DEBUG_URL = "https://beta.app.vendor-cn.example/appapitest/zfbMac/"
    //奥维绑定正式地址
    const val ALP_BIND_RELEASE_URL = "https://zfbmac.vendor-cn.example/"
    //呼吸节奏  算法魔术
    val BREATH_URL = "https://music.vendor.example/"

    val ANNUAL_REPORT_URL = "https://sport.vendor.example/weekMonthReport/"
}
