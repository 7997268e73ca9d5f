package com.tormeria.common.utils

import android.util.Base64
import java.net.URLEncoder
import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec

/** Signs an RPC request's parameters as their SignatureMethod (HMAC-SHA1) and SignatureVersion 1.0 name it. */
object SignatureUtils {

    /**
     * Base64 of the HMAC-SHA1, keyed with the secret and "&", of the method, the encoded "/" and the
     * encoded parameters sorted by name (name=value joined by &), joined by &.
     */
    @JvmStatic
    fun generate(method: String, parameters: Map<String, String>, accessKeySecret: String): String {
        val query = parameters.toSortedMap().entries.joinToString("&") { percentEncode(it.key) + "=" + percentEncode(it.value) }
        val text = method + "&" + percentEncode("/") + "&" + percentEncode(query)
        val mac = Mac.getInstance("HmacSHA1")
        mac.init(SecretKeySpec("$accessKeySecret&".toByteArray(Charsets.UTF_8), "HmacSHA1"))
        return Base64.encodeToString(mac.doFinal(text.toByteArray(Charsets.UTF_8)), Base64.NO_WRAP)
    }

    private fun percentEncode(value: String): String =
        URLEncoder.encode(value, "UTF-8").replace("+", "%20").replace("*", "%2A").replace("%7E", "~")
}
