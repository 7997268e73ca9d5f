/*
 * Only URLs that pass an http(s) check are written to CacheManager, and each getter returns an
 * empty string when nothing usable is stored.
 */
package com.tormeria.common.helper

import android.util.Patterns
import com.tormeria.common.storage.CacheManager
import java.util.Locale

/**
 * 测试页与权益页 URL，本地缓存。
 */
object H5UrlHelper {

    private const val KEY_FUN_TEST = "h5_url_fun_test"
    private const val KEY_BENEFITS = "h5_url_benefits"

    private const val MAX_URL_LEN = 2048

    fun saveConfig(funTestUrl: String?, benefitsUrl: String?) {
        CacheManager.saveString(KEY_FUN_TEST, sanitize(funTestUrl))
        CacheManager.saveString(KEY_BENEFITS, sanitize(benefitsUrl))
    }

    fun getFunTestUrl(): String = CacheManager.getString(KEY_FUN_TEST, "") ?: ""

    fun getBenefitsUrl(): String = CacheManager.getString(KEY_BENEFITS, "") ?: ""

    private fun sanitize(url: String?): String {
        // A null or invalid URL is saved as an empty string, which overwrites any earlier stored
        // value for that key.
        if (url == null) return ""
        return if (isValidHttpUrl(url)) url else ""
    }

    private fun isValidHttpUrl(url: String): Boolean {
        if (url.isBlank() || url.length > MAX_URL_LEN) return false
        val lower = url.lowercase(Locale.ROOT)
        // The scheme test ignores case via Locale.ROOT, but Patterns.WEB_URL must still match the
        // whole original string.
        if (!lower.startsWith("http://") && !lower.startsWith("https://")) return false
        return Patterns.WEB_URL.matcher(url).matches()
    }
}
