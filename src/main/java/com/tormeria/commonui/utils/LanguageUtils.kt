/*
 * Turns language codes into display names from string resources and reports the device's primary
 * language code. getLanguageStr is a fixed lookup from a short code to a string resource.
 * getSystemLanguageCode reads the first entry of the default locale list and adds a region only
 * for Chinese. The two methods do not call each other.
 */
package com.tormeria.commonui.utils

import android.content.Context
import android.os.LocaleList
import com.tormeria.commonui.R
import java.util.Locale

object LanguageUtils {
    /**
     * Matching is exact and case-sensitive: "EN", "en-US" or any unlisted code falls to the else
     * branch and yields an empty string. Names are resolved through the given context, so they
     * appear in that context's current language.
     */
    fun getLanguageStr(mContext: Context, code: String): String = when (code) {
        "en" -> mContext.getString(R.string.language_en)
        "ar" -> mContext.getString(R.string.language_ar)
        "ca" -> mContext.getString(R.string.language_ca)
        "hu" -> mContext.getString(R.string.language_hu)
        "el" -> mContext.getString(R.string.language_el)
        "ml" -> mContext.getString(R.string.language_ml)
        "bn" -> mContext.getString(R.string.language_bn)
        "bg" -> mContext.getString(R.string.language_bg)
        "fa" -> mContext.getString(R.string.language_fa)
        "pl" -> mContext.getString(R.string.language_pl)
        "de" -> mContext.getString(R.string.language_de)
        "da" -> mContext.getString(R.string.language_da)
        "ru" -> mContext.getString(R.string.language_ru)
        "fi" -> mContext.getString(R.string.language_fi)
        "it" -> mContext.getString(R.string.language_it)
        "he" -> mContext.getString(R.string.language_iw)
        "cs" -> mContext.getString(R.string.language_cs)
        "id" -> mContext.getString(R.string.language_id)
        "ir" -> mContext.getString(R.string.language_ir)
        "fr" -> mContext.getString(R.string.language_fr)
        "fil" -> mContext.getString(R.string.language_fil)
        "pot" -> mContext.getString(R.string.language_pot)
        "ro" -> mContext.getString(R.string.language_ro)
        "tr" -> mContext.getString(R.string.language_tr)
        "zh" -> mContext.getString(R.string.language_zh)
        "nl" -> mContext.getString(R.string.language_nl)
        "hi" -> mContext.getString(R.string.language_hi)
        "no" -> mContext.getString(R.string.language_no)
        "pa" -> mContext.getString(R.string.language_pa)
        "pt" -> mContext.getString(R.string.language_pt)
        "ja" -> mContext.getString(R.string.language_ja)
        "sv" -> mContext.getString(R.string.language_sv)
        "es" -> mContext.getString(R.string.language_es)
        "th" -> mContext.getString(R.string.language_th)
        "te" -> mContext.getString(R.string.language_te)
        "ta" -> mContext.getString(R.string.language_ta)
        "az" -> mContext.getString(R.string.language_az)
        "si" -> mContext.getString(R.string.language_si)
        "uk" -> mContext.getString(R.string.language_uk)
        "ur" -> mContext.getString(R.string.language_ur)
        "vi" -> mContext.getString(R.string.language_vi)
        "ms" -> mContext.getString(R.string.language_ms)
        "my" -> mContext.getString(R.string.language_my)
        "ne" -> mContext.getString(R.string.language_ne)
        "lo" -> mContext.getString(R.string.language_lo)
        "kn" -> mContext.getString(R.string.language_kn)
        "kk" -> mContext.getString(R.string.language_kk)
        "km" -> mContext.getString(R.string.language_km)
        "ko" -> mContext.getString(R.string.language_ko)
        "sw" -> mContext.getString(R.string.language_sw)
        "la" -> mContext.getString(R.string.language_la) //拉丁语
        "mr" -> mContext.getString(R.string.language_mr)
        else -> ""
    }

    fun getSystemLanguageCode(): String {
        // Index 0 is the user's first preferred locale; LocaleList needs API level 24 or higher.
        val locale = LocaleList.getDefault()[0]
        // language holds the code without a region, for example "en" for English (United Kingdom),
        // and every language except zh is returned as is.
        val languageCode = locale.language
        return when (languageCode) {
            "zh" -> {
                // The country is uppercased using the default locale's rules.
                val country = locale.country.uppercase(Locale.getDefault())
                // zh_TW gives "zh-TW", while a bare zh locale with no country falls back to
                // "zh-CN"; the separator is a hyphen, unlike the underscore in Locale's string
                // form.
                if (country.isEmpty()) "zh-CN" else "zh-$country"
            }
            else -> languageCode
        }
    }

}
