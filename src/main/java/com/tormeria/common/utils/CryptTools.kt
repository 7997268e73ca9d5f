package com.tormeria.common.utils

import java.net.URLEncoder
import java.security.MessageDigest

/** The signing and query helpers of the translate requests. */
object CryptTools {

    /** The lower-case hex MD5 of the text's UTF-8 bytes. */
    @JvmStatic
    fun md5Encrypt(s: String): String =
        MessageDigest.getInstance("MD5").digest(s.toByteArray(Charsets.UTF_8))
            .joinToString("") { "%02x".format(it) }

    /** The map as a query string, k=v&k2=v2, each value URL-encoded as UTF-8. */
    @JvmStatic
    fun parseMapToPathParam(params: Map<String, String>): String =
        params.entries.joinToString("&") { "${it.key}=${URLEncoder.encode(it.value, "UTF-8")}" }
}
