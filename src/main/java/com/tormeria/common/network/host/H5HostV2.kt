/*
 * Builds the web page addresses the app opens. Each one is picked by channel-specific host
 * objects, test or production hosts, and a Chinese or English query value. The properties are
 * lazy, so each resolves once on first read and keeps the channel, environment and system language
 * seen at that moment. The functions rebuild their address on every call and read the current user
 * id or token when they need one. A channel other than "lenovo" or "hf_glasses" falls to H5Host.
 */
package com.tormeria.common.network.host

import com.blankj.utilcode.util.LanguageUtils
import com.tormeria.common.common.config.ChannelConfig
import com.tormeria.common.storage.UserDao

object H5HostV2 {

    /**
     * Other addresses append paths such as "app/..." or "h5/..." directly after this base with no
     * separator, so the lenovo branch adds a trailing "/" to LenovoH5Host's base. The H5Host base
     * is used unchanged.
     */
    val FAQ_BASE_HOST by lazy { if (ChannelConfig.currentChannel == "lenovo") LenovoH5Host.FAQ_BASE_HOST + "/" else H5Host.FAQ_BASE_HOST }


    /**
     * Only the production branch builds on FAQ_BASE_HOST; the test branch is a fixed address.
     */
    @JvmStatic
    val qrQueryHost by lazy { if (EvnMgr.isTest()) "https://test.vendor-staging.example/apptest/app/help/info/get/qrcode" else "${FAQ_BASE_HOST}app/help/info/get/qrcode" }

    @JvmStatic
    val loginHelpUrl by lazy {
        "https://h5.vendor.example/login/login_problem/login_problem.html"
    }

    /**
     * 用户协议
     */
    @JvmStatic
    val userProtocolUrl by lazy {
        // Resolved once, so changing ChannelConfig.currentChannel after the first read does not
        // change this value.
        when (ChannelConfig.currentChannel) {
            "lenovo" -> LenovoH5Host.userProtocolUrl
            "hf_glasses" -> GlassesH5Host.userProtocolUrl
            else -> H5Host.userProtocolUrl
        }
    }

    /**
     * 隐私声明
     */
    @JvmStatic
    val privacyProtocolUrl by lazy {
        // Same three-way channel split as userProtocolUrl, with hf_glasses taking the glasses host
        // and every other unmatched channel taking H5Host.
        when (ChannelConfig.currentChannel) {
            "lenovo" -> LenovoH5Host.privacyProtocolUrl
            "hf_glasses" -> GlassesH5Host.privacyProtocolUrl
            else -> H5Host.privacyProtocolUrl
        }
    }

    @JvmStatic
    val authenProtocalUrl by lazy { "https://h5.vendor.example/supAPP/Real-name-Authentication-en.html" }  //实名认证

    @JvmStatic
    val videoManagmentProtocalUrl by lazy {
        "https://h5.vendor.example/supAPP/Short-Video-Management-en.html"          //短视频管理协议
    }


    @JvmStatic
    val paidVideoProtocalUrl by lazy { "https://h5.vendor.example/supAPP/Short-Drama-Payment-en.html" }        //短剧支付相关

    /**
     * 联系我们
     */
    @JvmStatic
    val helpUrl by lazy { if (ChannelConfig.currentChannel == "lenovo") LenovoH5Host.helpUrl else H5Host.helpUrl }

    /**
     * Reading this also forces FAQ_BASE_HOST to resolve, with whatever channel is current at that
     * moment.
     */
    @JvmStatic
    val stepHelpUrl by lazy { "${FAQ_BASE_HOST}h5/faqCards?tabId=32" }

    /**
     * 专业版会员信息
     */
    @JvmStatic
    val vipInfoUrl by lazy { "http://h5.vendor.example/vipPrivilege/proMemberRightsEn.html" }

    /**
     * AI会员信息
     */
    @JvmStatic
    val aiVipInfoUrl by lazy { "https://h5.vendor.example/vipPrivilege/AiMemberEN.html" }

    /**
     * AI会员版本业务介绍
     */
    @JvmStatic
    val aiVipServiceUrl by lazy { "https://media.vendor.example/cdn/html/memberBenefitsEN.html" }

    /**
     * 等级规则
     */
    @JvmStatic
    val gradeInfoUrl by lazy { "http://h5.vendor.example/gradeRuleEn.html" }

    /**
     * 专业版会员协议
     */
    @JvmStatic
    val vipProtocolUrl by lazy { "http://media.vendor.example/cdn/html/member_agreement_en.html" }

    /**
     * 运动周报、月报
     */
    @JvmStatic
    val userReportUrl by lazy {
        // Chosen by environment only; channel and language have no effect here.
        if (EvnMgr.isTest()) "https://test.vendor-staging.example/weekMonthReport/" else "https://sport.vendor.example/weekMonthReport/"
    }

    @JvmStatic
    val vipRenewUrl by lazy {
        // The language is captured on first read, so a later system language switch still yields
        // the earlier lang value for as long as the process lives.
        val language = if (isZh()) "lang=zh" else "lang=en"
        if (EvnMgr.isTest()) "https://test.vendor-staging.example/h5/unsubscribe?$language" else "https://help.vendor-cn.example/h5/unsubscribe?$language"
    }


    @JvmStatic
    val networkShareUrl by lazy {
        // Same captured lang rule as vipRenewUrl; test and production differ only in host.
        val language = if (isZh()) "lang=zh" else "lang=en"
        if (EvnMgr.isTest()) "https://test.vendor-staging.example/h5/networkIndex?$language" else "https://help.vendor.example/h5/networkIndex?$language"
    }

    /**
     * AI充值协议、费用说明
     */
    @JvmStatic
    val aiEnergyProtocolUrl by lazy { "https://h5.vendor.example/energyAgreementEn.html" }
    @JvmStatic
    val aiEnergyChargingUrl: String by lazy  {
        // Environment decides the address; the production page is the English one whatever the
        // system language.
        if (EvnMgr.isTest()) {
            "https://test.vendor-staging.example/headset/energyCharging.html"
        } else {
            "https://h5.vendor.example/energyChargingEn.html"
        }
    }


    /**
     *喜马拉雅付费
     */
    @JvmStatic
    val getHimalayaUrl = "https://api.ximalaya.com/gatekeeper/iot-cloud-content#/free-member"


    /**
     * 第三方SDK合作协议
     */
    @JvmStatic
    val thirdPartySDKProtocalUrl by lazy {
        // Only hf_glasses has its own address here; lenovo falls to H5Host like any other channel.
        when (ChannelConfig.currentChannel) {
            "hf_glasses" -> GlassesH5Host.ThirdPartySDKProtocalUrl
            else ->  H5Host.ThirdPartySDKProtocalUrl
        }
    }

    /**
     * 集成的信息披露协议
     */
    @JvmStatic
    val personInfoProtocalUrl by lazy {
        when (ChannelConfig.currentChannel) {
            "hf_glasses" -> GlassesH5Host.PersonInfoProtocalUrl
            else -> H5Host.PersonInfoProtocalUrl
        }
    }

    /**
     * Built on each call, so the locale follows the current system language and uses "locale="
     * rather than "lang=". With a zh system and support "x1" the result is FAQ_BASE_HOST +
     * "h5/videoTutorialIndex?locale=zh&deviceSupport=x1".
     */
    @JvmStatic
    fun getTutorialUrl(support: String): String {
        val locale = if (isZh()) "locale=zh" else "locale=en"
        val deviceSupport = "deviceSupport=${support}"
        return "${FAQ_BASE_HOST}h5/videoTutorialIndex?${locale}&${deviceSupport}"
    }

    @JvmStatic
    fun getHealthMgrUrl():String {
        val locale = if (isZh()) "locale=zh" else "locale=en"
        // The user id is read from UserDao at call time and placed before the locale in the query.
        val url =  if (EvnMgr.isTest()) "https://test.vendor-staging.example/healthMonitor" else "https://health-monitor.vendor.example/healthMonitor"
        return "$url?userId=${UserDao.getUid()}&${locale}"
    }

    @JvmStatic
    fun getAliveFaqUrl(): String {
        // Ignores the channel and always takes the glasses host's common address.
        return GlassesH5Host.getAliveFaqCommonUrl()
    }

    @JvmStatic
    fun getSportAliveFaqUrl(): String {
        // Only lenovo reads a fixed property; every other channel asks H5Host each call.
        return when (ChannelConfig.currentChannel) {
            "lenovo" -> {
                LenovoH5Host.sportAliveFaqUrl
            }
            else -> {
                H5Host.getSportAliveFaqUrl()
            }
        }
    }


    /**
     * 统一积分商城
     */
    @JvmStatic
    fun getPointMallUrl(): String {
        // The token is read from UserDao on every call and embedded in the query of whichever host
        // is chosen.
        return if (EvnMgr.isTest()) {
            "https://test.vendor-staging.example/micro-life/pointMallIndex?token=${UserDao.getToken()}"
        } else {
            "https://api-cluster.vendor-cn.example/micro-life/pointMallIndex?token=${UserDao.getToken()}"
        }
    }

    @JvmStatic
    fun getReportUrl(): String {
        // No test branch: the same host is used in every environment, with the current token.
        return "https://api-cluster.vendor.example/annual_reports?token=${UserDao.getToken()}"
    }

    @JvmStatic
    fun getGlassesKey(code: String, isJump: Boolean): String {
        val language = if (isZh()) "lang=zh" else "lang=en"
        val url =  if (EvnMgr.isTest()) {
            "https://test.vendor-staging.example/h5/keyDesc2?$language"
        } else {
            "https://help.vendor.example/h5/keyDesc2?$language"
        }

        // Starts with "&" because url already carries "?lang=...", so the device code joins as a
        // second query parameter.
        val deviceCode = "&deviceCode=$code"
        return "$url$deviceCode&isJump=$isJump"
    }

    @JvmStatic
    fun getGlassesGuide(code: String): String {
        val language = if (isZh()) "lang=zh" else "lang=en"
        // Same host split and parameter order as getGlassesKey, minus the isJump flag.
        val url =  if (EvnMgr.isTest()) {
            "https://test.vendor-staging.example/h5/setGlasses?$language"
        } else {
            "https://help.vendor.example/h5/setGlasses?$language"
        }

        val deviceCode = "&deviceCode=$code"
        return "$url$deviceCode"
    }

    @JvmStatic
    fun getGlassesResetUrl(): String {
        // No device code here; only language and environment vary.
        val language = if (isZh()) "lang=zh" else "lang=en"
        return if (EvnMgr.isTest()) {
            "https://test.vendor-staging.example/h5/glassesReset?$language"
        } else {
            "https://help.vendor.example/h5/glassesReset?$language"
        }
    }

    @JvmStatic
    fun getGlassesAssistant(code: String): String {
        val language = if (isZh()) "lang=zh" else "lang=en"
        val url =  if (EvnMgr.isTest()) {
            "https://test.vendor-staging.example/h5/voiceAssistant?$language"
        } else {
            "https://help.vendor.example/h5/voiceAssistant?$language"
        }

        val deviceCode = "&deviceCode=$code"
        return "$url$deviceCode"
    }

    @JvmStatic
    fun getGlassesFaq(): String {
        // No language parameter; the query is fixed to hideTitle=true in both environments.
        return if (EvnMgr.isTest()) {
            "https://test.vendor-staging.example/h5/faqOperating?hideTitle=true"
        } else {
            "https://help.vendor.example/h5/faqOperating?hideTitle=true"
        }
    }

    @JvmStatic
    fun getGlassesFaq2(): String {
        // Only hf_glasses uses the glasses host; all other channels, lenovo included, use H5Host.
        return when (ChannelConfig.currentChannel) {
            "hf_glasses" -> {
                GlassesH5Host.getGlassesFaq2()
            }
            else ->{
                H5Host.getGlassesFaq2()
            }
        }
    }

    @JvmStatic
    fun getSoundClone(code: String): String {
        val language = if (isZh()) "lang=zh" else "lang=en"
        // Test and production differ in host; the path and lang value are shared, and the device
        // code follows as in getGlassesGuide.
        val url =  if (EvnMgr.isTest()) "https://test.vendor-staging.example/micro-life/voiceList?$language" else "https://api-cluster.vendor-cn.example/micro-life/voiceList?$language"
        val deviceCode = "&deviceCode=$code"
        return "$url$deviceCode"
    }

    @JvmStatic
    fun getDub(code: String): String {
        val language = if (isZh()) "lang=zh" else "lang=en"
        val url =  if (EvnMgr.isTest()) "https://test.vendor-staging.example/micro-life/dubbingIndex?$language" else "https://api-cluster.vendor-cn.example/micro-life/dubbingIndex?$language"
        val deviceCode = "&deviceCode=$code"
        return "$url$deviceCode"
    }

    /**
     * 系统语言是否为中文
     */
    private fun isZh(): Boolean {
        // Checks the system locale's language code, so "zh" gives true and "en" gives false.
        val language = LanguageUtils.getSystemLanguage().language
        return language.contains("zh")
    }
}
