/*
 * Picks the language id for AI speech recognition from two sources, the watch's language number
 * and the JVM default locale, and falls back to US English when neither matches. resolve reads
 * both sources on every call. It takes the watch result if its number maps to an entry, else the
 * app result, else DEFAULT_LANG. buildResult then logs all inputs and builds the returned value.
 * The watch number comes either from the caller or from the stored settings of the last connected
 * device; the object holds only fixed lookup tables, so calls share no changing state.
 */
package com.tormeria.module.ai

import com.tormeria.common.log.LogUtils
import com.tormeria.common.storage.DeviceDao
import com.tormeria.common.storage.DeviceSettingDao
import java.util.Locale

/**
 * 根据当前设备/手机信息读取 app 语言，映射为 AI 语音语言 language id。
 * 规则：
 * 1) 优先读取手表语言的 languageNumber；
 * 2) 若手表语言缺失或无法识别，则读取 app 语言；
 * 3) 若 app 语言也无法识别，则默认英语。
 */
object DeviceLanguageByAiLanguage {

    /**
     * Log tag for the info line written on each resolution and for errors while reading device
     * settings.
     */
    private const val TAG = "DeviceLanguageByAiLanguage"

    /**
     * Value of ResolveResult.source when the watch language number mapped to an entry of
     * DEVICE_LANG_MAP.
     */
    const val SOURCE_WATCH = "watch"
    /**
     * Source when the watch gave nothing usable and the app locale matched APP_TAG_LANG_MAP or
     * APP_LANG_MAP.
     */
    const val SOURCE_APP = "app"
    /**
     * Source when neither lookup matched and DEFAULT_LANG was used.
     */
    const val SOURCE_DEFAULT_EN = "default_en"

    // 手表语言 languageNumber -> AI 语音语言(id      |      code        |       语言名称)
    //               175         zh-CN            中文(普通话，中国)
    //               83          en-US            英语(美国)
    //               127         it-IT            意大利语
    //               93          es-ES            西班牙语(西班牙)
    //               153         pt-PT            葡萄牙语(葡萄牙)
    //               155         ru-RU            俄语
    //               128         ja-JP            日语
    //               179         zh-TW            中文(繁体，中国台湾)
    //               68          de-DE            德语
    //               134         ko-KR            韩语
    //               167         th-TH            泰语
    //               40          ar-AE            阿拉伯语(阿联酋)
    //               168         tr-TR            土耳其语
    //               115         fr-FR            法语
    //               150         pl-PL            波兰语
    //               124         id-ID            印尼语
    //               142         ms-MY            马来语(马来西亚)
    //               109         fa-IR            波斯语(伊朗)
    //               69          el-GR            希腊语
    //               119         he-IL            希伯来语(以色列)
    //               63          cs-CZ            捷克语
    //               154         ro-RO            罗马尼亚语
    //               148         nl-NL            荷兰语
    //               172         vi-VN            越南语
    //               65          da-DK            丹麦语
    //               162         sv-SE            瑞典语
    //               145         nb-NO            挪威语(书面挪威语)
    //               110         fi-FI            芬兰语
    //               169         uk-UA            乌克兰语
    //               158         sl-SI            斯洛文尼亚语
    //               122         hu-HU            匈牙利语
    //               161         sr-RS            塞尔维亚语
    //               107         et-EE            爱沙尼亚语
    //               137         lv-LV            拉脱维亚语
    //               136         lt-LT            立陶宛语
    //               144         my-MM            缅甸语
    //               60          bn-IN            孟加拉语
    //               120         hi-IN            印地语
    //               111         fil-PH           他加禄语/菲律宾语
    //               121         hr-HR            克罗地亚语
    //               132         km-KH            高棉语/柬埔寨语
    private val DEVICE_LANG_MAP = mapOf(
        0 to AsrLang(175, "zh-CN"),
        1 to AsrLang(83, "en-US"),
        2 to AsrLang(127, "it-IT"),
        3 to AsrLang(93, "es-ES"),
        4 to AsrLang(153, "pt-PT"),
        5 to AsrLang(155, "ru-RU"),
        6 to AsrLang(128, "ja-JP"),
        7 to AsrLang(179, "zh-TW"),
        8 to AsrLang(68, "de-DE"),
        9 to AsrLang(134, "ko-KR"),
        10 to AsrLang(167, "th-TH"),
        11 to AsrLang(40, "ar-AE"),
        12 to AsrLang(168, "tr-TR"),
        13 to AsrLang(115, "fr-FR"),
        14 to AsrLang(150, "pl-PL"),
        15 to AsrLang(124, "id-ID"),
        16 to AsrLang(142, "ms-MY"),
        17 to AsrLang(109, "fa-IR"),
        18 to AsrLang(69, "el-GR"),
        19 to AsrLang(119, "he-IL"),
        20 to AsrLang(63, "cs-CZ"),
        22 to AsrLang(154, "ro-RO"),
        23 to AsrLang(148, "nl-NL"),
        24 to AsrLang(172, "vi-VN"),
        25 to AsrLang(65, "da-DK"),
        26 to AsrLang(162, "sv-SE"),
        27 to AsrLang(145, "nb-NO"),
        28 to AsrLang(110, "fi-FI"),
        29 to AsrLang(169, "uk-UA"),
        30 to AsrLang(158, "sl-SI"),
        31 to AsrLang(122, "hu-HU"),
        32 to AsrLang(161, "sr-RS"),
        33 to AsrLang(107, "et-EE"),
        34 to AsrLang(137, "lv-LV"),
        35 to AsrLang(136, "lt-LT"),
        36 to AsrLang(144, "my-MM"),
        37 to AsrLang(60, "bn-IN"),
        38 to AsrLang(120, "hi-IN"),
        40 to AsrLang(111, "fil-PH"),
        41 to AsrLang(121, "hr-HR"),
        42 to AsrLang(132, "km-KH")
    )

    /**
     * Last resort when neither source maps; it has the same id and code as the "en" entry of
     * APP_LANG_MAP and as watch number 1.
     */
    private val DEFAULT_LANG = AsrLang(83, "en-US")
    /**
     * Checked before APP_LANG_MAP so that Chinese variants keep their region or script: the bare
     * language "zh" would give 175 zh-CN, while an exact tag such as zh-TW gives 179 and zh-HK or
     * zh-MO give 178.
     */
    private val APP_TAG_LANG_MAP = mapOf(
        "zh-CN" to AsrLang(175, "zh-CN"),
        "zh-Hans" to AsrLang(175, "zh-CN"),
        "zh-TW" to AsrLang(179, "zh-TW"),
        "zh-Hant" to AsrLang(179, "zh-TW"),
        "zh-HK" to AsrLang(178, "zh-HK"),
        "zh-MO" to AsrLang(178, "zh-HK")
    )

    // app 语言兜底：从 language 标签提取主语言码（如 ja-JP -> ja）后映射
    // af：南非荷兰语|am：阿姆哈拉语|ar：阿拉伯语|az：阿塞拜疆语|bg：保加利亚语|bn：孟加拉语|bs：波斯尼亚语|ca：加泰罗尼亚语|cs：捷克语
    // cy：威尔士语|da：丹麦语|de：德语|el：希腊语|en：英语|es：西班牙语|et：爱沙尼亚语|eu：巴斯克语|fa：波斯语
    // fi：芬兰语|fil：菲律宾语|fr：法语|ga：爱尔兰语|gl：加利西亚语|gu：古吉拉特语|he：希伯来语|hi：印地语
    // hr：克罗地亚语|hu：匈牙利语|hy：亚美尼亚语|id：印尼语|is：冰岛语|it：意大利语|ja：日语|jv：爪哇语|ka：格鲁吉亚语
    // kk：哈萨克语|km：高棉语/柬埔寨语|kn：卡纳达语|ko：韩语|lo：老挝语|lt：立陶宛语|lv：拉脱维亚语|mk：马其顿语
    // ml：马拉雅拉姆语|mn：蒙古语|mr：马拉地语|ms：马来语|mt：马耳他语|my：缅甸语|nb：书面挪威语|ne：尼泊尔语
    // nl：荷兰语|pa：旁遮普语|pl：波兰语|ps：普什图语|pt：葡萄牙语|ro：罗马尼亚语|ru：俄语|si：僧伽罗语
    // sk：斯洛伐克语|sl：斯洛文尼亚语|so：索马里语|sq：阿尔巴尼亚语|sr：塞尔维亚语|sv：瑞典语|sw：斯瓦希里语
    // ta：泰米尔语|te：泰卢固语|th：泰语|tr：土耳其语|uk：乌克兰语|ur：乌尔都语|uz：乌兹别克语|vi：越南语
    // zh：中文(中国)|zu：祖鲁语
    private val APP_LANG_MAP = mapOf(
        "af" to AsrLang(38, "af-ZA"),
        "am" to AsrLang(39, "am-ET"),
        "ar" to AsrLang(40, "ar-AE"),
        "az" to AsrLang(58, "az-AZ"),
        "bg" to AsrLang(59, "bg-BG"),
        "bn" to AsrLang(60, "bn-IN"),
        "bs" to AsrLang(61, "bs-BA"),
        "ca" to AsrLang(62, "ca-ES"),
        "cs" to AsrLang(63, "cs-CZ"),
        "cy" to AsrLang(64, "cy-GB"),
        "da" to AsrLang(65, "da-DK"),
        "de" to AsrLang(68, "de-DE"),
        "el" to AsrLang(69, "el-GR"),
        "en" to AsrLang(83, "en-US"),
        "es" to AsrLang(93, "es-ES"),
        "et" to AsrLang(107, "et-EE"),
        "eu" to AsrLang(108, "eu-ES"),
        "fa" to AsrLang(109, "fa-IR"),
        "fi" to AsrLang(110, "fi-FI"),
        "fil" to AsrLang(111, "fil-PH"),
        "fr" to AsrLang(115, "fr-FR"),
        "ga" to AsrLang(116, "ga-IE"),
        "gl" to AsrLang(117, "gl-ES"),
        "gu" to AsrLang(118, "gu-IN"),
        "he" to AsrLang(119, "he-IL"),
        "hi" to AsrLang(120, "hi-IN"),
        "hr" to AsrLang(121, "hr-HR"),
        "hu" to AsrLang(122, "hu-HU"),
        "hy" to AsrLang(123, "hy-AM"),
        "id" to AsrLang(124, "id-ID"),
        "is" to AsrLang(125, "is-IS"),
        "it" to AsrLang(127, "it-IT"),
        "ja" to AsrLang(128, "ja-JP"),
        "jv" to AsrLang(129, "jv-ID"),
        "ka" to AsrLang(130, "ka-GE"),
        "kk" to AsrLang(131, "kk-KZ"),
        "km" to AsrLang(132, "km-KH"),
        "kn" to AsrLang(133, "kn-IN"),
        "ko" to AsrLang(134, "ko-KR"),
        "lo" to AsrLang(135, "lo-LA"),
        "lt" to AsrLang(136, "lt-LT"),
        "lv" to AsrLang(137, "lv-LV"),
        "mk" to AsrLang(138, "mk-MK"),
        "ml" to AsrLang(139, "ml-IN"),
        "mn" to AsrLang(140, "mn-MN"),
        "mr" to AsrLang(141, "mr-IN"),
        "ms" to AsrLang(142, "ms-MY"),
        "mt" to AsrLang(143, "mt-MT"),
        "my" to AsrLang(144, "my-MM"),
        "nb" to AsrLang(145, "nb-NO"),
        "ne" to AsrLang(146, "ne-NP"),
        "nl" to AsrLang(148, "nl-NL"),
        "pa" to AsrLang(149, "pa-IN"),
        "pl" to AsrLang(150, "pl-PL"),
        "ps" to AsrLang(151, "ps-AF"),
        "pt" to AsrLang(153, "pt-PT"),
        "ro" to AsrLang(154, "ro-RO"),
        "ru" to AsrLang(155, "ru-RU"),
        "si" to AsrLang(156, "si-LK"),
        "sk" to AsrLang(157, "sk-SK"),
        "sl" to AsrLang(158, "sl-SI"),
        "so" to AsrLang(159, "so-SO"),
        "sq" to AsrLang(160, "sq-AL"),
        "sr" to AsrLang(161, "sr-RS"),
        "sv" to AsrLang(162, "sv-SE"),
        "sw" to AsrLang(163, "sw-KE"),
        "ta" to AsrLang(165, "ta-IN"),
        "te" to AsrLang(166, "te-IN"),
        "th" to AsrLang(167, "th-TH"),
        "tr" to AsrLang(168, "tr-TR"),
        "uk" to AsrLang(169, "uk-UA"),
        "ur" to AsrLang(170, "ur-IN"),
        "uz" to AsrLang(171, "uz-UZ"),
        "vi" to AsrLang(172, "vi-VN"),
        "zh" to AsrLang(175, "zh-CN"),
        "zu" to AsrLang(180, "zu-ZA"),
        // 兼容常见别名标签
        "iw" to AsrLang(119, "he-IL"),
        "in" to AsrLang(124, "id-ID"),
        "tl" to AsrLang(111, "fil-PH"),
        "no" to AsrLang(145, "nb-NO")
    )

    /**
     * 入参说明：
     * - deviceLanguageNumber 手表语言 languageNumber 数字字符串；为 null 时从数据库读取
     * 返回：按 watch -> app -> en 的顺序得到的语言 id、来源和匹配的 code
     */
    fun resolve(deviceLanguageNumber: String? = null): ResolveResult {
        // Both sources are read even when the watch one wins, because buildResult logs the tag and
        // id of each, so the app read runs on every call.
        val deviceLang = readDeviceLanguage(deviceLanguageNumber)
        val appLang = readAppLanguage()
        val watchLanguage = deviceLang.language
        val appLanguage = appLang.language
        // The order of the branches is the priority: a watch number that parses and is in the map
        // beats any app locale, e.g. watch "8" with app locale ja-JP yields 68 de-DE with source
        // watch.
        return when {
            watchLanguage != null -> buildResult(SOURCE_WATCH, watchLanguage, deviceLang, appLang)
            appLanguage != null -> buildResult(SOURCE_APP, appLanguage, deviceLang, appLang)
            else -> buildResult(SOURCE_DEFAULT_EN, DEFAULT_LANG, deviceLang, appLang)
        }
    }

    /**
     * Shortcut for callers that need only the id; it runs the full resolve, including its logging.
     */
    fun resolveLanguageId(deviceLanguageNumber: String? = null): Int {
        return resolve(deviceLanguageNumber).languageId
    }

    private fun readDeviceLanguage(deviceLanguageNumber: String?): DeviceLanguage {
        // A non-null argument, even a blank one, skips the database; only a null argument triggers
        // the read of the stored setting.
        val code = deviceLanguageNumber ?: readDeviceLanguageNumberFromDb()
        // A blank or missing number yields a result with null number and language, so resolve
        // falls through to the app language.
        if (code.isNullOrBlank()) return DeviceLanguage(null, null)

        // Surrounding spaces are tolerated, e.g. " 13 " parses to 13 and maps to 115 fr-FR, but
        // the untrimmed text is kept as number for the log.
        val index = code.trim().toIntOrNull()
        // Non-numeric text, or an index with no entry such as 21, 39 or anything above 42, gives a
        // null language while keeping the raw number, so the log shows it with id=null.
        return DeviceLanguage(code, index?.let { DEVICE_LANG_MAP[it] })
    }

    /**
     * Reads the raw language value stored in the settings of the last connected device, looked up
     * by its MAC.
     */
    private fun readDeviceLanguageNumberFromDb(): String? {
        val mac = DeviceDao.getLastDeviceMac()
        // With no remembered device there is no setting to read, so the watch source counts as
        // absent.
        if (mac.isNullOrEmpty()) return null
        return try {
            val setting = DeviceSettingDao.getDeviceSettingModel(mac)
            setting.languageRaw
        } catch (e: Exception) {
            LogUtils.e(TAG, "readDeviceLanguage error", e)
            null
        }
    }

    /**
     * Matching goes from most specific to least: first the full language tag in APP_TAG_LANG_MAP,
     * then the bare language code in APP_LANG_MAP.
     */
    private fun readAppLanguage(): AppLanguage {
        val appLocale = Locale.getDefault() ?: return AppLanguage("", null)
        // A failure inside toLanguageTag becomes an empty tag, which matches nothing in the tag
        // map and leaves the language-code lookup to decide.
        val languageTag = runCatching { appLocale.toLanguageTag() }.getOrNull().orEmpty()
        // Locale.getLanguage can report older forms of some codes, such as iw for Hebrew or in for
        // Indonesian, which is why APP_LANG_MAP lists those aliases beside he and id.
        val languageTag2 = appLocale.language.orEmpty()

        // 1) 先按完整语言标签匹配（如 zh-Hant）
        APP_TAG_LANG_MAP[languageTag]?.let {
            return AppLanguage(languageTag, it)
        }
        APP_TAG_LANG_MAP[languageTag.replace('_', '-')]?.let {
            return AppLanguage(languageTag, it)
        }

        // 2) 降级按主语言码匹配（如 ja-JP -> ja）
        val fallback = APP_LANG_MAP[languageTag2.lowercase(Locale.ROOT)]
        // Example: locale ja_JP has tag ja-JP, absent from the tag map, so language ja maps to 128
        // ja-JP; pt_BR likewise falls back to pt and gets 153 pt-PT. The code is lowercased with
        // Locale.ROOT so the result does not depend on the default locale's casing rules.
        if (fallback != null) return AppLanguage(languageTag, fallback)

        // The tag is still returned so the log shows which locale failed to match.
        return AppLanguage(languageTag, null)
    }

    private fun buildResult(
        source: String,
        language: AsrLang,
        device: DeviceLanguage,
        app: AppLanguage
    ): ResolveResult {
        // The chosen entry supplies both the returned id and code; the other source's entry is
        // used only for the log.
        val languageId = language.id
        val matchedCode = language.code
        // Logs the winning source together with both candidates, e.g. "deviceLang=abc(id=null)"
        // when the stored number did not parse.
        LogUtils.i(
            TAG,
            "resolve source=$source" +
                    ", languageId=$languageId" +
                    ", matchedCode=$matchedCode" +
                    ", deviceLang=${device.number}(id=${device.language?.id})" +
                    ", appLang=${app.tag}(id=${app.language?.id})"
        )
        return ResolveResult(
            languageId = languageId,
            source = source,
            matchedCode = matchedCode
        )
    }

    /**
     * Result handed to callers: languageId is the AI speech language id, source is one of the
     * three SOURCE constants, and matchedCode is the code of the chosen entry.
     */
    data class ResolveResult(
        val languageId: Int,
        val source: String,
        val matchedCode: String
    )

    /**
     * Watch side of a resolution: number is the raw text read, and language is null when that text
     * was blank, non-numeric or not in DEVICE_LANG_MAP.
     */
    private class DeviceLanguage(
        val number: String?,
        val language: AsrLang?
    )

    /**
     * App side of a resolution: tag is the locale's language tag, empty when the locale or its tag
     * could not be read, and language is null when no map matched.
     */
    private class AppLanguage(
        val tag: String,
        val language: AsrLang?
    )

    /**
     * Pairs an AI speech language id with its code; as a data class, two entries with equal id and
     * code compare equal.
     */
    private data class AsrLang(
        val id: Int,
        val code: String
    )
}
