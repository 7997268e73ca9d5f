/*
 * Collects the web page addresses the app opens, as properties on one singleton. Most are lazy, so
 * the language and test-or-release checks inside them run once, on first read, and the result is
 * kept for the rest of the process; a later change of system language or environment does not
 * reach them. The getters and the function are rebuilt on every call instead, so the ones that
 * read the user id, token, language or phone system see the current values each time.
 */
package com.tormeria.common.network.host

import com.blankj.utilcode.util.LanguageUtils
import com.blankj.utilcode.util.RomUtils
import com.tormeria.common.storage.UserDao

/**
 * H5地址
 */
object LenovoH5Host {


    val FAQ_BASE_HOST by lazy {
        "https://device-api.partner.example/app"
    }

    //扫码登录
    @JvmStatic
    val qrQueryHost by lazy {
        "${FAQ_BASE_HOST}/help/info/get/qrcode"
    }


    //登录页 登录问题

    @JvmStatic
    val loginHelpUrl by lazy {
        "http://h5.service.example/login/login_problem/login_problem.html"
    }


    // 联网授权
    @JvmStatic
    val networkShareUrl by lazy {
        // The query string is fixed at first read: a Chinese system language gives lang=zh, and
        // any other language gives lang=en.
        var url = ""
        if (isZh()) {
            url += "lang=zh";
        } else {
            url += "lang=en";
        }

        if (EvnMgr.isTest()) {
            "https://device-api.partner.example/device/networkIndex?$url"
        } else {
            "https://device-api.partner.example/device/networkIndex?$url"
        }
    }


    @JvmStatic
    val userProtocolUrl by lazy {
        "https://device-api.partner.example/user_agreement_en.html"
    }
    @JvmStatic
    val privacyProtocolUrl by lazy {
        "https://device-api.partner.example/privacy_policy_en.html"
    }


    // 常见问题
    @JvmStatic
    val helpUrl by lazy {
        if (isZh()) {
            "https://device-api.partner.example/device/faqIndex"
        } else {
            "https://device-api.partner.example/device/faqIndex"
        }
    }
    // 传感器使用
    @JvmStatic
    val stepHelpUrl by lazy {
        "${FAQ_BASE_HOST}/h5/faqCards?tabId=32"
    }


    @JvmStatic
    val vipInfoUrl by lazy {
        "http://h5.service.example/vipPrivilege/proMemberRightsEn.html"
    }

    @JvmStatic
    val gradeInfoUrl by lazy {
        "http://h5.service.example/gradeRuleEn.html"
    }

    @JvmStatic
    val vipProtocolUrl by lazy {
        "http://web.service.example/cdn/html/member_agreement_en.html"
    }


    @JvmStatic
    val userReportUrl by lazy {
        if (EvnMgr.isTest()) {
            "https://test.service-pro.example/weekMonthReport/"
        } else {
            "https://sport.service.example/weekMonthReport/"
        }
    }

    @JvmStatic
    val vipRenewUrl by lazy {
        var url = ""
        if (isZh()) {
            url += "lang=zh";
        } else {
            url += "lang=en";
        }

        // Uses the same language rule as networkShareUrl, and the test environment sends the
        // unsubscribe page to the test host instead of the release one.
        if (EvnMgr.isTest()) {
            "https://test.service-pro.example/h5/unsubscribe?$url"
        } else {
            "https://help.service-cn.example/h5/unsubscribe?$url"
        }
    }

    @JvmStatic
    fun getTutorialUrl(support: String): String {
        // Built fresh on each call, so a Chinese system with support "1" gives
        // FAQ_BASE_HOST/h5/videoTutorialIndex?locale=zh&deviceSupport=1.
        val param1 = if (isZh()) "locale=zh" else "locale=en"
        val param2 = "deviceSupport=${support}"
        return "${FAQ_BASE_HOST}/h5/videoTutorialIndex?${param1}&${param2}"
    }

    @JvmStatic
    val healthMgrUrl: String
        get() {
            // A getter rather than lazy, so the user id from UserDao is the one current at each
            // access, placed before the locale parameter.
            val params = if (isZh()) "locale=zh" else "locale=en"
            return (if (EvnMgr.isTest()) "https://test.service-pro.example/healthMonitor" else "https://health-monitor.service.example/healthMonitor") + "?userId=${UserDao.getUid()}&$params"
        }


    @JvmStatic
    val aliveFaqUrl: String
        /**
         * 设备在线说明公用
         */
        get() = GlassesH5Host.getAliveFaqCommonUrl()

    @JvmStatic
    val sportAliveFaqUrl: String
        /**
         * 运动权限说明公用，按手机系统附带对应的 id，未知系统用默认 id
         */
        get() {
            val params = if (isZh()) "lang=zh" else "lang=en"
            val url =
                "https://device-api.partner.example/device/sportPermissionSettingIndex?" + params
            val romTypes = arrayOf(
                "huawei",
                "honor",
                "xiaomi",
                "oppo",
                "vivo",
                "realme",
                "oneplus",
                "meizu",
                "samsung"
            )
            // The ROM name is lowercased so a mixed-case name still matches the list; a listed
            // name becomes the id parameter, and any other system gets the fixed default id.
            val rom = RomUtils.getRomInfo().name.lowercase()
            return if (romTypes.contains(rom)) {
                "$url&id=$rom"
            } else {
                "$url&id=lenovo"
            }
        }

    /**
     * The token is read on each access, so the page opens with whatever token UserDao holds at
     * that moment.
     */
    @JvmStatic
    val pointMallUrl: String
        get() = "https://api-cluster.service-cn.example/micro-life/pointMallIndex?token=${UserDao.getToken()}"

    @JvmStatic
    val reportUrl: String
        get() = "https://api-cluster.service.example/annual_reports?token=${UserDao.getToken()}"

    private fun isZh(): Boolean {
        // Checks the language code, not the country, for "zh", so every Chinese locale counts
        // whatever its region, and anything else falls to the English parameters.
        return LanguageUtils.getSystemLanguage().language.contains("zh")
    }
}
