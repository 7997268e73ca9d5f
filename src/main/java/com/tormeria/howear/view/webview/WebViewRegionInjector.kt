/*
 * Builds a JS snippet that marks the page as overseas, sets a BCP 47 locale from the system
 * language, and copies an AB switch into window.__VIDEO_OFFLINE__. buildInjectJs reads both inputs
 * each time it is called, so the result reflects the current language and AB value.
 */
package com.tormeria.howear.view.webview

import com.tormeria.common.ab.NorthStarABManager
import com.tormeria.common.utils.SystemUtils
import java.util.Locale

/**
 * 生成注入给 H5 的海外环境全局变量。
 *
 * 业务线变量：
 *   - `__VIDEO_OFFLINE__`：superAppMyPageConfig/removeVideoModule 控制的视频类模块总开关。
 */
object WebViewRegionInjector {

    /**
     * 生成注入 JS 片段：
     *   window.__APP_REGION__    = 'overseas'
     *   window.__APP_LOCALE__    = 'en-US' / 'ja-JP' / 'zh-CN' ...
     *   window.__IS_OVERSEAS__   = true
     *   window.__VIDEO_OFFLINE__ = NorthStar AB 开关 superAppMyPageConfig/removeVideoModule；缺省 false
     *
     * 语言取自 [SystemUtils.getLanguage]，再映射成 BCP 47 格式。
     */
    fun buildInjectJs(): String {
        val locale = SystemUtils.getLanguage()
        val bcp47 = toBcp47(locale)
        // When the switch is missing, the default false is used, so the page sees
        // __VIDEO_OFFLINE__ = false.
        val video = NorthStarABManager.getABTestBoolean(
            "superAppMyPageConfig/removeVideoModule", false
        )
        // trimIndent removes the shared leading spaces, which leaves four statements, one per
        // line.
        return """
            window.__APP_REGION__ = 'overseas';
            window.__APP_LOCALE__ = '$bcp47';
            window.__IS_OVERSEAS__ = true;
            window.__VIDEO_OFFLINE__ = $video;
        """.trimIndent()
    }

    /**
     * Locale → BCP 47。国家为空时按语言给"主流"国家兜底，未知语言回落到 en-US。
     */
    private fun toBcp47(locale: Locale): String {
        val lang = locale.language.lowercase()
        val country = locale.country.uppercase()
        // When a country is present it is used as-is, e.g. pt/BR gives "pt-BR". When the country
        // is empty, the table below picks a default: pt gives "pt-BR", and an unlisted language
        // such as sv falls back to "en-US".
        if (country.isNotEmpty()) return "$lang-$country"
        return when (lang) {
            "zh" -> "zh-CN"
            "en" -> "en-US"
            "ja" -> "ja-JP"
            "ko" -> "ko-KR"
            "de" -> "de-DE"
            "fr" -> "fr-FR"
            "es" -> "es-ES"
            "pt" -> "pt-BR"
            "ar" -> "ar-SA"
            "ru" -> "ru-RU"
            "hi" -> "hi-IN"
            "it" -> "it-IT"
            "nl" -> "nl-NL"
            "pl" -> "pl-PL"
            "tr" -> "tr-TR"
            "id" -> "id-ID"
            "vi" -> "vi-VN"
            "th" -> "th-TH"
            "ms" -> "ms-MY"
            else -> "en-US"
        }
    }
}
