/*
 * Maps the current language setting to an integer ID under two separate schemes, each a companion
 * function. getLanguageIdV1 looks up a bare language code taken from SystemUtils.getLanguage(),
 * folding Traditional Chinese locales into one key, and falls back to DEF_V1. getLanguageIdV2
 * reads Locale.getDefault() and builds a language-region tag. It then tries three lookups in turn:
 * an exact tag match, a preferred ID per language, and the first table entry with the same
 * language. If all three miss, it returns DEF_V2_OVER. Both functions rebuild their maps on each
 * call and keep no state, so they can be called in any order.
 */
package com.tormeria.commponent.module.device.work

import com.tormeria.common.log.LogUtils
import com.tormeria.common.utils.SystemUtils
import java.util.Locale

/**
 * Holds only a companion object, so callers use SetLanguageUtil.getLanguageIdV1() or
 * getLanguageIdV2() without creating an instance.
 */
class SetLanguageUtil {

    companion object {
         private val TAG = "SetLanguageUtil"

        /**
         * DEF_V1 is what getLanguageIdV1 returns when the key has no entry. DEF_V2_CN is also the
         * value stored for zh-CN, and DEF_V2_OVER the value for en-US and for every V2 fallback.
         */
        private val DEF_V1 = 0xff
        private val DEF_V2_CN = 0xaf
        private val DEF_V2_OVER = 0x53

        /**
         * Returns the V1 ID for the current language. For example, a value with language "de"
         * gives 0x08, and "ga" is not in the table so it gives DEF_V1.
         */
        fun getLanguageIdV1():Int{
            // Keys are bare language codes except "zh_TW", which is the only entry that carries a
            // region. The lookup below only produces that key for the Traditional Chinese cases it
            // lists.
            val trans= mapOf(
                "zh" to 0x00,//中文
                "en" to 0x01,//英文
                "it" to 0x02,//意大利语
                "es" to 0x03,//西班牙语
                "pt" to 0x04,//葡萄牙语
                "ru" to 0x05,//俄语
                "ja" to 0x06,//日语
                "zh_TW" to 0x07,//中文
                "de" to 0x08,//德语
                "ko" to 0x09,//韩语
                "th" to 0x0a,//泰语
                "ar" to 0x0b,//阿拉伯语
                "tr" to 0x0c,//土耳其语
                "fr" to 0x0d,//法语
                "pl" to 0x0e,//波兰语
                "in" to 0x0f,//印度尼西亚语
                "ms" to 0x10,//马来语
                "fa" to 0x11,//波斯语
                "iw" to 0x13,//希伯来语
                "cs" to 0x14,//捷克语
                "la" to 0x15,//拉丁语
                "ro" to 0x16,//罗马尼亚语
                "nl" to 0x17,//荷兰语
                "vi" to 0x18,//越南语
                "da" to 0x19,//丹麦语
                "sv" to 0x1a,//瑞典语
                "nb" to 0x1b,//挪威语
                "fi" to 0x1c,//芬兰语
                "uk" to 0x1d,//乌克兰语
                "sl" to 0x1e,//斯洛文尼亚语
                "hu" to 0x1f,//匈牙利语
                "sr" to 0x20,//塞尔维亚语
                "et" to 0x21,//爱沙尼亚语
                "lv" to 0x22,//拉脱维亚语
                "lt" to 0x23,//立陶宛语
                "my" to 0x24,//缅甸语
                "bn" to 0x25,//孟加拉语
                "hi" to 0x26,//印地语
                "tl" to 0x28,//塔加洛语
                "hr" to 0x29,//克罗地亚语
                "km" to 0x2a,//高棉语
        )

            // V1 reads the language through SystemUtils, while V2 reads Locale.getDefault(), so
            // the two functions may see different settings.
            val locale = SystemUtils.getLanguage()
            val language1 = locale.language
            // Compares the exact toString text. For example, "zh_HK_#Hant" becomes "zh_TW" and
            // gives 0x07, while "zh_CN" or "zh_SG" stays "zh" and gives 0x00.
            var language =if ("zh" ==language1&&(
                            "zh_TW"==locale.toString()||
                            "zh_HK"==locale.toString()||
                            "zh_MO"==locale.toString()||
                            "zh_CN_#Hant"==locale.toString()||
                            "zh_HK_#Hant"==locale.toString()||
                            "zh_TW_#Hant"==locale.toString()||
                            "zh_MO_#Hant"==locale.toString())){
                    "zh_TW"
                }else{
                    language1
                }
            LogUtils.i(TAG, "getLanguageIdV1: $language")
            // Any code missing from the table, including an empty one, returns DEF_V1.
            return trans[ language]?: DEF_V1
        }

        /**
         * Returns the V2 ID for the default locale, trying an exact tag first, then a per-language
         * preference, then any entry with the same language.
         */
        fun getLanguageIdV2():Int{
            // Keys are BCP 47 style "language-region" tags, which is the form toLanguageTag
            // produces below.
            val trans= mapOf<String,Int>(
                "af-ZA" to 0x26,
                "am-ET" to 0x27,
                "ar-AE" to 0x28,
                "ar-BH" to 0x29,
                "ar-DZ" to 0x2a,
                "ar-EG" to 0x2b,
                "ar-IQ" to 0x2D,
                "ar-JO" to 0x2e,
                "ar-KW" to 0x2f,
                "ar-LB" to 0x30,
                "ar-LY" to 0x31,
                "ar-MA" to 0x32,
                "ar-OM" to 0x33,
                "ar-PS" to 0x34,
                "ar-QA" to 0x35,
                "ar-SA" to 0x36,
                "ar-SY" to 0x37,
                "ar-TN" to 0x38,
                "ar-YE" to 0x39,
                "az-AZ" to 0x3a,
                "bg-BG" to 0x3b,
                "bn-IN" to 0x3c,
                "bs-BA" to 0x3d,
                "ca-ES" to 0x3e,
                "cs-CZ" to 0x3f,
                "cy-GB" to 0x40,
                "da-DK" to 0x41,
                "de-AT" to 0x42,
                "de-CH" to 0x43,
                "de-DE" to 0x44,
                "el-GR" to 0x45,
                "en-AU" to 0x46,
                "en-CA" to 0x47,
                "en-GB" to 0x48,
                "en-GH" to 0x49,
                "en-HK" to 0x4a,
                "en-IE" to 0x4b,
                "en-IN" to 0x4c,
                "en-KE" to 0x4d,
                "en-NG" to 0x4e,
                "en-NZ" to 0x4f,
                "en-PH" to 0x50,
                "en-SG" to 0x51,
                "en-TZ" to 0x52,
                "en-US" to DEF_V2_OVER,
                "en-ZA" to 0x54,
                "es-AR" to 0x55,
                "es-BO" to 0x56,
                "es-CL" to 0x57,
                "es-CO" to 0x58,
                "es-CR" to 0x59,
                "es-CU" to 0x5a,
                "es-DO" to 0x5b,
                "es-EC" to 0x5c,
                "es-ES" to 0x5d,
                "es-GQ" to 0x5e,
                "es-GT" to 0x5f,
                "es-HN" to 0x60,
                "es-MX" to 0x61,
                "es-NI" to 0x62,
                "es-PA" to 0x63,
                "es-PE" to 0x64,
                "es-PR" to 0x65,
                "es-PY" to 0x66,
                "es-SV" to 0x67,
                "es-US" to 0x68,
                "es-UY" to 0x69,
                "es-VE" to 0x6a,
                "et-EE" to 0x6b,
                "eu-ES" to 0x6c,
                "fa-IR" to 0x6d,
                "fi-FI" to 0x6e,
                "fil-PH" to 0x6f,
                "fr-BE" to 0x70,
                "fr-CA" to 0x71,
                "fr-CH" to 0x72,
                "fr-FR" to 0x73,
                "ga-IE" to 0x74,
                "gl-ES" to 0x75,
                "gu-IN" to 0x76,
                "he-IL" to 0x77,
                "hi-IN" to 0x78,
                "hr-HR" to 0x79,
                "hu-HU" to 0x7a,
                "hy-AM" to 0x7b,
                "id-ID" to 0x7c,
                "is-IS" to 0x7d,
                "it-CH" to 0x7e,
                "it-IT" to 0x7f,
                "ja-JP" to 0x80,
                "jv-ID" to 0x81,
                "ka-GE" to 0x82,
                "kk-KZ" to 0x83,
                "km-KH" to 0x84,
                "kn-IN" to 0x85,
                "ko-KR" to 0x86,
                "lo-LA" to 0x87,
                "lt-LT" to 0x88,
                "lv-LV" to 0x89,
                "mk-MK" to 0x8a,
                "ml-IN" to 0x8b,
                "mn-MN" to 0x8c,
                "mr-IN" to 0x8d,
                "ms-MY" to 0x8e,
                "mt-MT" to 0x8f,
                "my-MM" to 0x90,
                "nb-NO" to 0x91,
                "ne-NP" to 0x92,
                "nl-BE" to 0x93,
                "nl-NL" to 0x94,
                "pa-IN" to 0x95,
                "pl-PL" to 0x96,
                "ps-AF" to 0x97,
                "pt-BR" to 0x98,
                "pt-PT" to 0x99,
                "ro-RO" to 0x9a,
                "ru-RU" to 0x9b,
                "si-LK" to 0x9c,
                "sk-SK" to 0x9d,
                "sl-SI" to 0x9e,
                "so-SO" to 0x9f,
                "sq-AL" to 0xa0,
                "sr-RS" to 0xa1,
                "sv-SE" to 0xa2,
                "sw-KE" to 0xa3,
                "sw-TZ" to 0xa4,
                "ta-IN" to 0xa5,
                "te-IN" to 0xa6,
                "th-TH" to 0xa7,
                "tr-TR" to 0xa8,
                "uk-UA" to 0xa9,
                "ur-IN" to 0xaa,
                "uz-UZ" to 0xab,
                "vi-VN" to 0xac,
                "zh-CN" to DEF_V2_CN,
                "zh-HK" to 0xb2,
                "zh-TW" to 0xb3,
                "zu-ZA" to 0xb4,
            )

            // Rebuilding the locale with only language and region drops script and variant, so
            // "zh-Hant-TW" becomes "zh-TW". An empty country leaves only the language, as in "ja".
            val locale = Locale.getDefault()
            // 仅保留语言和地区，生成如 "en-US" 的标签
            val language = Locale.Builder().setLanguage(locale.language).setRegion(locale.country).build()
                .toLanguageTag()
            LogUtils.i(TAG, "getLanguageIdV2: $language")
            // Exact hit, for example "de-DE" gives 0x44.
            val hitFirst = trans[language]
            LogUtils.i(TAG, "getLanguageIdV2 首次匹配 hit: ${ hitFirst }")
            if(hitFirst != null) return hitFirst
            // The language part of the tag, for example "de" from "de-LU" after the exact lookup
            // misses.
            val lanCode = language.split("-").firstOrNull()
            LogUtils.i(TAG, "getLanguageIdV2 首次匹配未命中 lanCode: $lanCode")
            if(lanCode == null) return DEF_V2_OVER
            // Fixes the choice for languages that have several regions in the table. Without it,
            // the scan below would take the first listed entry, so "en-JM" would give 0x46 from
            // en-AU instead of DEF_V2_OVER.
            val hitSecond = mapOf(
                "ar" to 0x28,
                "de" to 0x44,
                "en" to DEF_V2_OVER, // 优先返回 en-US
                "es" to 0x5d,
                "fr" to 0x73,
                "it" to 0x7f,
                "nl" to 0x94,
                "pt" to 0x99,
                "sw" to 0xa3,
                "zh" to DEF_V2_CN  // 优先返回 zh-CN
            )[lanCode]
            LogUtils.i(TAG, "getLanguageIdV2 二次匹配 hit: ${ hitSecond }")
            if(hitSecond != null) return hitSecond
            // mapOf keeps insertion order, so this takes the first listed tag with the same
            // language. For example, "ta-LK" matches "ta-IN" and gives 0xa5, and a bare "ja" gives
            // 0x80.
            val hitThird = trans.entries.firstNotNullOfOrNull {
                if(it.key.split("-").firstOrNull() == lanCode) it.value else null
            }
            LogUtils.i(TAG, "getLanguageIdV2 三次匹配 hit: $hitThird")
            if(hitThird != null) return hitThird
            LogUtils.i(TAG, "getLanguageIdV2 全未匹配返回默认值")
            // Reached when no table key shares the language, for example an empty language, which
            // toLanguageTag writes as "und".
            return DEF_V2_OVER
        }
    }
}
