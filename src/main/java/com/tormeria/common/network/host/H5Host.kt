/*
 * Builds the web page addresses the app opens in its embedded pages: help and FAQ screens,
 * agreements, membership, reports, device guides and per-user tools. Fixed pages are lazy
 * properties, while pages whose address depends on arguments, the stored user or the current
 * system language are built by functions on every call. Most addresses pick a host by
 * EvnMgr.isTest(), add a zh or en language parameter from isZh(), then append further query
 * parameters by plain string concatenation. The object holds no state beyond the cached lazy
 * values and the parsed languageList.
 */
package com.tormeria.common.network.host

import com.blankj.utilcode.util.LanguageUtils
import com.blankj.utilcode.util.RomUtils
import com.tormeria.common.common.config.ChannelConfig
import com.tormeria.common.log.LogUtils
import com.tormeria.common.storage.UserDao
import kotlin.jvm.JvmStatic
import java.util.Locale

object H5Host {

    /**
     * This base has no test variant, and the FAQ-based addresses below concatenate
     * H5HostV2.FAQ_BASE_HOST rather than this property.
     */
    val FAQ_BASE_HOST by lazy {
        "https://help.wearapp.example/"
    }


    //完成页面，扫描二维码地址
    @JvmStatic
    val qrQueryHost by lazy {
        // Lazy, so the EvnMgr.isTest() branch runs once on first read and the chosen address is
        // kept for the rest of the process; the non-test path is appended to
        // H5HostV2.FAQ_BASE_HOST with no separator of its own.
        if (EvnMgr.isTest()) "https://test.wearapp-dev.example/howeartest/app/help/info/get/qrcode" else H5HostV2.FAQ_BASE_HOST + "app/help/info/get/qrcode"
    }

    //登录帮助
    @JvmStatic
    val loginHelpUrl: String by lazy {
        "https://h5.wearapp.example/login/login_problem/login_problem.html"
    }

    //用户协议
    @JvmStatic
    val userProtocolUrl: String by lazy {
        "https://h5.wearapp.example/login/user_agreement/user_agreement_en.html"
    }

    //隐私协议
    @JvmStatic
    val privacyProtocolUrl: String by lazy {
        "https://h5.wearapp.example/login/privacy_policy/privacy_policy_en.html"
    }

    //实名认证协议
    @JvmStatic
    val AuthenProtocalUrl: String by lazy {
        "https://h5.wearapp.example/supAPP/Real-name-Authentication-en.html"
    }

    @JvmStatic
    val VideoManagmentProtocalUrl: String by lazy {
        "https://h5.wearapp.example/supAPP/Short-Video-Management-en.html"
    }

    @JvmStatic
    val PaidVideoProtocalUrl: String by lazy {
        "https://h5.wearapp.example/supAPP/Short-Drama-Payment-en.html"
    }


    //WearFit 帮助
    @JvmStatic
    val helpUrl: String by lazy {
        // The language is read once at first access; if the system language changes later, this
        // cached address keeps the old locale, whereas the get... functions below recompute it on
        // each call.
        val lang = if (isZh()) "locale=zh" else "locale=en"
        H5HostV2.FAQ_BASE_HOST + "h5/faqIndex?$lang"
    }

    //步数排行帮助
    @JvmStatic
    val stepHelpUrl: String by lazy {
        H5HostV2.FAQ_BASE_HOST + "h5/faqCards?tabId=32"
    }

    //会员页面
    @JvmStatic
    val vipInfoUrl: String by lazy {
        "http://h5.wearapp.example/vipPrivilege/wearfitProMemberRightsEn.html"
    }

    //AI 会员页面
    @JvmStatic
    val aiVipInfoUrl: String by lazy {
        "https://h5.wearapp.example/vipPrivilege/AiMemberEN.html"
    }

    //AI会员
    @JvmStatic
    val aiVipServiceUrl: String by lazy {
        "https://media.wearapp.example/cdn/html/memberBenefitsEN.html"
    }

    //等级说明
    @JvmStatic
    val gradeInfoUrl: String by lazy {
        "http://h5.wearapp.example/gradeRuleEn.html"
    }

    //用户会员协议
    @JvmStatic
    val vipProtocolUrl: String by lazy {
        "http://media.wearapp.example/cdn/html/member_agreement_en.html"
    }

    //周、月报
    @JvmStatic
    val userReportUrl: String by lazy {
        // Chosen once at first access like every lazy value here; this address carries no language
        // parameter.
        if (EvnMgr.isTest()) "https://test.wearapp-dev.example/weekMonthReport/" else "https://sport.wearapp.example/weekMonthReport/"
    }

    //退订指引页面
    @JvmStatic
    val vipRenewUrl: String by lazy {
        val lang = if (isZh()) "lang=zh" else "lang=en"
        if (EvnMgr.isTest()) "https://test.wearapp-dev.example/h5/unsubscribe?$lang" else "https://help.wearapp-cn.example/h5/unsubscribe?$lang"
    }

    //组网说明
    @JvmStatic
    val networkShareUrl: String by lazy {
        val lang = if (isZh()) "lang=zh" else "lang=en"
        if (EvnMgr.isTest()) "https://test.wearapp-dev.example/h5/networkIndex?$lang" else "https://help.wearapp.example/h5/networkIndex?$lang"
    }

    //AI 能量会员协议 英文
    @JvmStatic
    val aiEnergyProtocolUrl: String by lazy {
        "https://h5.wearapp.example/wearfitproEnergyAgreementEn.html"
    }

    //AI 能量充值中心
    @JvmStatic
    val aiEnergyChargingUrl: String by lazy {
        if (EvnMgr.isTest()) "https://test.wearapp-dev.example/headset/energyCharging.html" else "https://h5.wearapp.example/energyChargingEn.html"
    }

    //组网帮助
    @JvmStatic
    val netWorkShareFaqUrl: String by lazy {
        val lang = if (isZh()) "lang=zh" else "lang=en"
        if (EvnMgr.isTest()) "https://test.wearapp-dev.example/h5/faqSpeaker?${lang}" else "https://help.wearapp.example/h5/faqSpeaker?${lang}"
    }

    //第三方SDK共享信息清单
    @JvmStatic
    val ThirdPartySDKProtocalUrl: String by lazy {
        "https://h5.wearapp.example/login/privacy_policy/third_Party_SDK_en.html"
    }

    //个人信息收集清单
    @JvmStatic
    val PersonInfoProtocalUrl: String by lazy {
        "https://h5.wearapp.example/login/privacy_policy/personal_Information_en.html"
    }


    /**
     * Parsed once when the object initializes; order matters because getWhatsAppDisclaimer takes
     * the first entry contained in the system language.
     */
    private val languageList =
        "zh,en,ar,fr,de,es,pt,ru,th,it,tr,fa,he,in,uk".split(",")


    //视频教程
    @JvmStatic
    fun getTutorialUrl(support: String): String {
        // Uses the key locale, as helpUrl does, where most other builders use lang. With an
        // English system and support "abc", the result is the FAQ base followed by
        // "h5/videoTutorialIndex?locale=en&deviceSupport=abc"; support is inserted without URL
        // encoding.
        val lang = if (isZh()) "locale=zh" else "locale=en"
        val type = "deviceSupport=$support"
        return H5HostV2.FAQ_BASE_HOST + "h5/videoTutorialIndex?" + lang + "&" + type
    }

    @JvmStatic
    fun getHealthMgrUrl(): String {
        // The user id is read on each call, so the address follows whichever user is currently
        // stored; it and the locale value are joined with "&" after the "?".
        val userId = "userId=" + UserDao.getUid()
        val end = if (isZh()) "locale=zh" else "locale=en"
        val url =
            if (EvnMgr.isTest()) "https://test.wearapp-dev.example/healthMonitor" else "https://health-monitor.wearapp.example/healthMonitor"
        return url + "?" + userId + "&" + end
    }


    //眼镜 状态灯
    @JvmStatic
    fun getAliveFaqUrl(): String {
        // Delegates entirely to GlassesH5Host; nothing here adds a language or picks a host.
        return GlassesH5Host.getAliveFaqCommonUrl()
    }

    //手机 优化体验，进程保活说明
    @JvmStatic
    fun getSportAliveFaqUrl(): String {
        val lang = if (isZh()) "lang=zh" else "lang=en"
        // Both bases already carry "?lang=...", which is why the brand is later appended with "&";
        // the host choice follows ChannelConfig, not EvnMgr.
        val sportPermissionSettingIndex = if (ChannelConfig.isLenovo()) "https://partner-api.wearapp-partner.example/lenovo/sportPermissionSettingIndex?$lang" else "https://help.wearapp.example/h5/sportPermissionSettingIndex?$lang"
        val nameList = "huawei,honor,xiaomi,oppo,vivo,realme,oneplus,meizu,samsung,lenovo".split(",")
        // Lowercased with Locale.ROOT so matching against the lowercase list does not depend on
        // the device locale's case rules.
        val brand: String = RomUtils.getRomInfo().name.lowercase(Locale.ROOT)
        // Only names found in nameList are added as id; any other ROM name yields the base address
        // with just its lang parameter.
        return if (nameList.contains(brand)) "$sportPermissionSettingIndex&id=$brand" else sportPermissionSettingIndex
    }



    //积分商城
    @JvmStatic
    fun getPointMallUrl(): String {
        // The token is read on every call and sent unencoded as the only query parameter; both
        // hosts share the same path.
        val end = "?token=" + UserDao.getToken()
        val url = if (EvnMgr.isTest())
            "https://test.wearapp-dev.example/micro-life/pointMallIndex" + end
        else
            "https://api-cluster.wearapp-cn.example/micro-life/pointMallIndex" + end
        return url
    }

    //报告页面
    @JvmStatic
    fun getReportUrl(): String {
        val end = "?token=" + UserDao.getToken()
        // No EvnMgr branch here: test and non-test builds get the same host.
        return "https://api-cluster.wearapp.example/annual_reports" + end
    }

    /**
     *  热失效 跳转 带 true
     */
    @JvmStatic
    fun getGlassesKey(code: String, isJump: Boolean): String {
        // The glasses builders below share one pattern: host by EvnMgr.isTest(), then "?lang=zh"
        // or "?lang=en", then any further parameters joined with "&".
        val domain = if (EvnMgr.isTest()) {
            "https://test.wearapp-dev.example/h5/keyDesc2"
        } else {
            "https://help.wearapp.example/h5/keyDesc2"
        }
        val lang = if (isZh()) "lang=zh" else "lang=en"
        var url = "$domain?$lang"
        url += "&deviceCode=$code"
        // The Boolean renders as "true" or "false", so code "G1" with isJump true on an English
        // system ends in "keyDesc2?lang=en&deviceCode=G1&isJump=true".
        url += "&isJump=$isJump"
        return url
    }

    /**
     *  设置眼镜 引导
     */
    @JvmStatic
    fun getGlassesGuide(code: String): String {
        val domain = if (EvnMgr.isTest()) {
            "https://test.wearapp-dev.example/h5/setGlasses"
        } else {
            "https://help.wearapp.example/h5/setGlasses"
        }
        val lang = if (isZh()) "lang=zh" else "lang=en"
        var url = "$domain?$lang"
        url += "&deviceCode=$code"
        return url
    }

    /**
     *  眼镜 重置
     */
    @JvmStatic
    fun getGlassesResetUrl(): String {
        val domain = if (EvnMgr.isTest()) {
            "https://test.wearapp-dev.example/h5/glassesReset"
        } else {
            "https://help.wearapp.example/h5/glassesReset"
        }
        val lang = if (isZh()) "lang=zh" else "lang=en"
        // Unlike getGlassesKey and getGlassesGuide, no device code is added, so every device gets
        // the same reset page.
        return "$domain?$lang"
    }

    /**
     *  眼镜 重置（新）
     */
    @JvmStatic
    fun getGlassesResetNewUrl(): String {
        val domain = if (EvnMgr.isTest()) {
            "https://test.wearapp-dev.example/h5/glassesResetNew"
        } else {
            "https://help.wearapp.example/h5/glassesResetNew"
        }
        val lang = if (isZh()) "lang=zh" else "lang=en"
        return "$domain?$lang"
    }

    /**
     *  眼镜 语音助手
     */
    @JvmStatic
    fun getGlassesAssistant(code: String): String {
        val domain = if (EvnMgr.isTest()) {
            "https://test.wearapp-dev.example/h5/voiceAssistant"
        } else {
            "https://help.wearapp.example/h5/voiceAssistant"
        }
        val lang = if (isZh()) "lang=zh" else "lang=en"
        var url = "$domain?$lang"
        url += "&deviceCode=$code"
        return url
    }

    /**
     * 眼镜操作提示 帮助中心 hideTitle=true 隐藏标题
     */
    @JvmStatic
    fun getGlassesFaq(): String {
        // hideTitle=true is the only parameter; these FAQ addresses get no language value.
        return if (EvnMgr.isTest()) {
            "https://test.wearapp-dev.example/h5/faqOperating" + "?hideTitle=true"
        } else {
            "https://help.wearapp.example/h5/faqOperating" + "?hideTitle=true"
        }
    }

    // eye faq2
    @JvmStatic
    fun getGlassesFaq2(): String {
        return if (EvnMgr.isTest()) {
            "https://test.wearapp-dev.example/h5/faqGlasses1" + "?hideTitle=true"
        } else {
            "https://help.wearapp.example/h5/faqGlasses1" + "?hideTitle=true"
        }
    }

    @JvmStatic
    fun getGlassesShareNetwork(): String {
        // This address has no query string at all.
        return if (EvnMgr.isTest()) {
            "https://test.wearapp-dev.example/h5/faqBluetoothNetAndroid"
        } else {
            "https://help.wearapp.example/h5/faqBluetoothNetAndroid"
        }
    }

    /**
     * 声音克隆
     */
    @JvmStatic
    fun getSoundClone(code: String): String {
        val lang = if (isZh()) "lang=zh" else "lang=en"
        // The parenthesised host is chosen first and the query appended after, so both
        // environments receive "?lang=...&deviceCode=" plus the unencoded code.
        return (if (EvnMgr.isTest()) "https://test.wearapp-dev.example/micro-life/voiceList" else "https://api-cluster.wearapp-cn.example/micro-life/voiceList") + "?$lang&deviceCode=$code"
    }

    /**
     *  本地配音
     */
    @JvmStatic
    fun getDub(code: String): String {
        val lang = if (isZh()) "lang=zh" else "lang=en"
        return (if (EvnMgr.isTest()) "https://test.wearapp-dev.example/micro-life/dubbingIndex" else "https://api-cluster.wearapp-cn.example/micro-life/dubbingIndex") + "?$lang&deviceCode=$code"
    }

    private fun isZh(): Boolean {
        // Checks the system language, not an app-level setting, and uses contains, so any language
        // code holding "zh" counts as Chinese; everything else falls back to English.
        return LanguageUtils.getSystemLanguage().language.contains("zh")
    }

    @JvmStatic
    fun getWhatsAppErrUrl(): String {
        // The host is fixed for both environments; only the lang value varies.
        return "https://help.wearapp.example/h5/whatsappGuide?" + if (isZh()) "lang=zh" else "lang=en"
    }

    @JvmStatic
    fun getWhatsAppDisclaimer(): String {
        // Read fresh on each call and logged before matching, so the log shows the exact code
        // tested against languageList.
        val language = LanguageUtils.getSystemLanguage().language
        LogUtils.i("getWhatsAppDisclaimer", "language ${language}")
        // first supported language contained in the system language, "en" otherwise
        var key: String? = null
        // Matching uses contains rather than equality and stops at the first hit, so list order
        // decides when a code contains more than one entry.
        for (item in languageList) {
            if (language.contains(item)) {
                key = item
                break
            }
        }
        // A code such as "fr" yields lang=fr; a code containing no entry, such as "ja", leaves key
        // null and falls back to lang=en.
        return "https://h5.wearapp-odm.example/wsDisclaimer/index.html?lang=${key ?: "en"}"
    }

}
