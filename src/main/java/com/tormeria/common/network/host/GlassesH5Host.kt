/*
 * Builds the web page addresses the app opens for help, agreements, membership, reports and
 * glasses features. It picks a test or production address through EvnMgr.isTest(), a
 * channel-specific or default host through ChannelConfig, and Chinese or English through isZh().
 * Values declared with by lazy are computed once, on first read, and then cached, so the
 * environment, channel and language they read are fixed at that moment. The functions rebuild
 * their string on every call, so they pick up the current language, user id or token. Several
 * addresses build on FAQ_BASE_HOST, which is resolved first whenever they are read.
 */
package com.tormeria.common.network.host

import com.blankj.utilcode.util.LanguageUtils
import com.blankj.utilcode.util.RomUtils
import com.tormeria.common.common.config.ChannelConfig
import com.tormeria.common.storage.UserDao

object GlassesH5Host {
    //统一Host

    val FAQ_BASE_HOST by lazy {
        // For the special channel a slash is appended, because dependants such as stepHelpUrl and
        // getTutorialUrl concatenate paths like h5/faqCards straight after this host.
        if (ChannelConfig.getCurrentChannel() == "lenovo")
            LenovoH5Host.FAQ_BASE_HOST + "/"
        else
            H5Host.FAQ_BASE_HOST
    }


    @JvmStatic
    val qrQueryHost by lazy {
        // Only the production branch reads FAQ_BASE_HOST; in test a fixed address is used whatever
        // the channel.
        if (EvnMgr.isTest())
            "https://test.vendor-staging.example/apitest/app/help/info/get/qrcode"
        else "${FAQ_BASE_HOST}app/help/info/get/qrcode"
    }

    @JvmStatic
    val stepHelpUrl by lazy { FAQ_BASE_HOST + "h5/faqCards?tabId=32" }
    @JvmStatic
    val loginHelpUrl by lazy { "https://h5.vendor-app.example/login/login_problem/login_problem.html" }
    @JvmStatic
    val userProtocolUrl by lazy { "https://h5.vendor-app.example/login/user_agreement/app_user_agreement_en.html" }
    @JvmStatic
    val privacyProtocolUrl by lazy { "https://h5.vendor-app.example/login/privacy_policy/app_privacy_policy_en.html" }
    @JvmStatic
    val AuthenProtocalUrl by lazy { "https://h5.vendor-app.example/supAPP/Real-name-Authentication-en.html" }
    @JvmStatic
    val VideoManagmentProtocalUrl by lazy {
        "https://h5.vendor-app.example/supAPP/Short-Video-Management-en.html"
    }
    @JvmStatic
    val PaidVideoProtocalUrl by lazy { "https://h5.vendor-app.example/supAPP/Short-Drama-Payment-en.html" }

    @JvmStatic
    val ThirdPartySDKProtocalUrl by lazy { "https://h5.vendor-app.example/login/privacy_policy/app_third_Party_SDK_en.html" }

    @JvmStatic
    val PersonInfoProtocalUrl by lazy { "https://h5.vendor-app.example/login/privacy_policy/app_personal_Information_en.html" }


    @JvmStatic
    val helpUrl by lazy {
        // The channel is read once, on first access, so a later channel change does not alter the
        // cached value.
        if (ChannelConfig.getCurrentChannel() == "lenovo")
            LenovoH5Host.helpUrl
        else H5Host.helpUrl
    }

    /**
     * With a Chinese system language and support "2", the result is FAQ_BASE_HOST followed by
     * h5/videoTutorialIndex?locale=zh&deviceSupport=2; any other language gives locale=en.
     */
    @JvmStatic
    fun getTutorialUrl(support: String) =
        FAQ_BASE_HOST + "h5/videoTutorialIndex?" + (if (isZh()) "locale=zh" else "locale=en") + "&" + "deviceSupport=${support}"

    /**
     * Unlike the lazy values, the user id and language are read on each call, so the address
     * follows the currently stored user.
     */
    @JvmStatic
    fun getHealthMgrUrl() =
        ((if (EvnMgr.isTest()) "https://test.vendor-staging.example/healthMonitor" else "https://health-monitor.vendor-app.example/healthMonitor")) + "?userId=${UserDao.getUid()}&${if (isZh()) "locale=zh" else "locale=en"}"

    @JvmStatic
    val vipInfoUrl by lazy { "http://h5.vendor-app.example/vipPrivilege/proMemberRightsEn.html" }

    @JvmStatic
    val aiVipInfoUrl by lazy { "https://h5.vendor-app.example/vipPrivilege/AiMemberEN.html" }

    @JvmStatic
    val aiVipServiceUrl by lazy { "https://media.vendor-app.example/cdn/html/memberBenefitsEN.html" }

    @JvmStatic
    val gradeInfoUrl by lazy { "http://h5.vendor-app.example/gradeRuleEn.html" }

    @JvmStatic
    val vipProtocolUrl by lazy { "http://media.vendor-app.example/cdn/html/member_agreement_en.html" }

    @JvmStatic
    val userReportUrl by lazy {
        if (EvnMgr.isTest()) "https://test.vendor-staging.example/weekMonthReport/" else
            "https://sport.vendor-app.example/weekMonthReport/"
    }
    @JvmStatic
    val getHimalayaUrl = "https://api.ximalaya.com/gatekeeper/iot-cloud-content#/free-member"

    /**
     * The lang parameter here and in networkShareUrl is decided on first read and cached, so a
     * later system language change is not reflected in these values.
     */
    @JvmStatic
    val vipRenewUrl by lazy {
        ((if (EvnMgr.isTest()) "https://test.vendor-staging.example/h5/unsubscribe?" else "https://help.vendor-app-cn.example/h5/unsubscribe?") + (if (isZh()) "lang=zh" else "lang=en"))
    }

    @JvmStatic
    val networkShareUrl by lazy {
        ((if (EvnMgr.isTest()) "https://test.vendor-staging.example/h5/networkIndex?" else "https://help.vendor-app.example/h5/networkIndex?") + (if (isZh()) "lang=zh" else "lang=en"))
    }

    /**
     * Delegates to getAliveFaqCommonUrl, so both return the same address.
     */
    @JvmStatic
    fun getAliveFaqUrl() = getAliveFaqCommonUrl()

    @JvmStatic
    val aiEnergyProtocolUrl by lazy {
        "https://h5.vendor-app.example/energyAgreementEn.html"
    }

    @JvmStatic
    val aiEnergyChargingUrl: String by lazy {
        if (EvnMgr.isTest())
            "https://test.vendor-staging.example/headset/energyCharging.html"
        else "https://h5.vendor-app.example/energyChargingEn.html"
    }

    /**
     * Appends an id parameter only when the lowercased ROM name exactly matches one of the ten
     * listed names. A ROM reported in capitals whose lowercase form is listed still gets &id=<that
     * name>, while an unlisted ROM yields just the lang parameter.
     */
    @JvmStatic
    fun getAliveFaqCommonUrl(): String {
        val url =
            "https://help.vendor-app.example/h5/sportPermissionSettingIndex?" + (if (isZh()) "lang=zh" else "lang=en")
        val ms = arrayOf("huawei", "honor", "xiaomi", "oppo", "vivo", "realme", "oneplus", "meizu", "samsung" ,"lenovo")
        val name = RomUtils.getRomInfo().name.lowercase()
        var ss = url
        if (ms.contains(name)) {
            ss += "&id=$name"
        }
        return ss
    }


    /**
     * The channel and host are resolved on every call, unlike helpUrl.
     */
    @JvmStatic
    fun getSportAliveFaqUrl() = if (ChannelConfig.getCurrentChannel() == "lenovo") {
        LenovoH5Host.sportAliveFaqUrl
    } else H5Host.getSportAliveFaqUrl()

    // 积分兑换商城
    @JvmStatic
    fun getPointMallUrl(): String = if (EvnMgr.isTest())
        "https://test.vendor-staging.example/micro-life/pointMallIndex?token=" + UserDao.getToken()
    else "https://api-cluster.vendor-app-cn.example/micro-life/pointMallIndex?token=" + UserDao.getToken()

    // 年度报告
    @JvmStatic
    fun getReportUrl(): String = "https://api-cluster.vendor-app.example/annual_reports?token=" + UserDao.getToken()

    /**
     * isJump is written as true or false, so a Chinese system with code "G1" and isJump false
     * gives keyDesc2?lang=zh&deviceCode=G1&isJump=false.
     */
    @JvmStatic
    fun getGlassesKey(code: String, isJump: Boolean): String {
        var url =
            ((if (EvnMgr.isTest()) "https://test.vendor-staging.example/h5/keyDesc2" else "https://help.vendor-app.example/h5/keyDesc2") + "?" + (if (isZh()) "lang=zh" else "lang=en"))
        url += "&deviceCode=$code"
        url += "&isJump=$isJump"
        return url
    }

    @JvmStatic
    fun getGlassesGuide(code: String): String {
        var url =
            ((if (EvnMgr.isTest()) "https://test.vendor-staging.example/h5/setGlasses" else "https://help.vendor-app.example/h5/setGlasses") + "?" + (if (isZh()) "lang=zh" else "lang=en"))
        url += "&deviceCode=$code"
        return url
    }

    /**
     * Unlike the other glasses pages, no deviceCode is added; the address carries only the lang
     * parameter.
     */
    @JvmStatic
    fun getGlassesResetUrl(): String {
        var url =
            ((if (EvnMgr.isTest()) "https://test.vendor-staging.example/h5/glassesReset" else "https://help.vendor-app.example/h5/glassesReset") + "?" + (if (isZh()) "lang=zh" else "lang=en"))

        return url
    }

    @JvmStatic
    fun getGlassesAssistant(code: String): String {
        var url =
            ((if (EvnMgr.isTest()) "https://test.vendor-staging.example/h5/voiceAssistant" else "https://help.vendor-app.example/h5/voiceAssistant") + "?" + (if (isZh()) "lang=zh" else "lang=en"))
        url += "&deviceCode=$code"
        return url
    }

    /**
     * No language is passed here; hideTitle=true is fixed in both environments.
     */
    @JvmStatic
    fun getGlassesFaq() =
        if (EvnMgr.isTest()) "https://test.vendor-staging.example/h5/faqOperating?hideTitle=true" else "https://help.vendor-app.example/h5/faqOperating?hideTitle=true"
    @JvmStatic
    fun getGlassesFaq2() ="https://h5-fit.partner-web.example/glasses/faqGlasses1?hideTitle=true"

    /**
     * The parameter order is lang then deviceCode, e.g. voiceList?lang=en&deviceCode=X on a
     * non-Chinese system.
     */
    @JvmStatic
    fun getSoundClone(code: String) =
        (if (EvnMgr.isTest()) "https://test.vendor-staging.example/micro-life/voiceList?" else "https://api-cluster.vendor-app-cn.example/micro-life/voiceList?") + (if (isZh()) "lang=zh" else "lang=en") + "&deviceCode=${code}"

    @JvmStatic
    fun getDub(code: String) =
        (if (EvnMgr.isTest()) "https://test.vendor-staging.example/micro-life/dubbingIndex?" else "https://api-cluster.vendor-app-cn.example/micro-life/dubbingIndex?") + (if (isZh()) "lang=zh" else "lang=en") + "&deviceCode=${code}"

    /**
     * Matches any language code containing zh, so zh gives true and en or fr gives false; the
     * region is not considered.
     */
    private fun isZh(): Boolean {
        val locale = LanguageUtils.getSystemLanguage() // 获取当前系统语言

        return locale.language.contains("zh")
    }
}
