/*
 * Checks whether a string looks like an image link and builds the Glide model to load it. URLs on
 * one specific host and its subdomains are wrapped with an authorization header and the current
 * user id. All other URLs are passed to Glide as plain trimmed strings.
 */
package com.tormeria.feature.plans.ui.detail

import android.net.Uri
import com.bumptech.glide.load.model.GlideUrl
import com.bumptech.glide.load.model.LazyHeaders
import com.tormeria.common.storage.UserDao

internal object PlansImageLoader {

    private val IMAGE_URL = Regex(
        """^https?://\S+\.(?:png|jpe?g|gif|webp|bmp)(?:\?\S*)?$""",
        RegexOption.IGNORE_CASE
    )

    fun isImageUrl(url: String): Boolean = IMAGE_URL.matches(url.trim())

    fun glideModel(url: String): Any {
        val trimmed = url.trim()
        if (!needsAuth(trimmed)) return trimmed
        val headers = LazyHeaders.Builder()
            .addHeader("Authorization", "Basic <BASIC_AUTH_CREDENTIALS>")
            .addHeader("X-User-Id", UserDao.getUid())
            .build()
        return GlideUrl(trimmed, headers)
    }

    private fun needsAuth(url: String): Boolean {
        // A URL with no parsable host never gets the headers. Otherwise the host must equal the
        // domain or end with it as a subdomain.
        val host = Uri.parse(url).host ?: return false
        return host.equals("plans-host.example", ignoreCase = true) ||
            host.endsWith(".plans-host.example", ignoreCase = true)
    }
}
