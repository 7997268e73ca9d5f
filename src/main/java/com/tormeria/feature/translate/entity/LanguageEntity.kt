/*
 * Converts a stored language code into the codes used by two external services. The baiduCode form
 * comes from a ten-entry lookup table, and the aliAsrCode form comes from a fixed switch.
 */
package com.tormeria.feature.translate.entity

data class LanguageEntity(
    val id: Int,
    val languageCode: String
) {
    /**
     * Throws NullPointerException for any languageCode outside the ten keys of baiduCodeMap. For
     * example, "fr" fails here.
     */
    val baiduCode: String
        get() = baiduCodeMap[languageCode]!!

    /**
     * Codes that are not listed fall back to "0", the same value that "zh" gets.
     */
    val aliAsrCode: String
        get() = when (languageCode) {
            "zh" -> "0"
            "en" -> "1"
            "ja" -> "6"
            "ko" -> "9"
            "de" -> "8"
            "id" -> "15"
            "es" -> "3"
            "ar" -> "11"
            "vi" -> "24"
            "ru" -> "5"
            else -> "0"
        }

    companion object {
        private val baiduCodeMap = mapOf(
            "zh" to "zh",
            "en" to "en",
            "ja" to "jp",
            "ko" to "kor",
            "de" to "de",
            "id" to "id",
            "es" to "spa",
            "ar" to "ara",
            "vi" to "vie",
            "ru" to "ru"
        )
    }
}
