package com.tormeria.common.utils

/**
 * The sign of a request's parameters (the account code requests): it covers the fields put in so
 * far, in the order they were put. No file states the server's scheme; this is the plain one, the
 * hex MD5 of the fields as k=v joined with &.
 */
object NetSingUtils {

    @JvmStatic
    fun getSing(map: Map<String, *>): String =
        CryptTools.md5Encrypt(map.entries.joinToString("&") { "${it.key}=${it.value}" })
}
