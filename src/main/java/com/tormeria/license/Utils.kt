/*
 * Prepares license payloads by passing a string's UTF-8 bytes through Base64.encodeBase64 and
 * handing the resulting text to a native routine.
 */
package com.tormeria.license

import android.text.TextUtils

import com.tormeria.license.binary.Base64

object Utils {

    fun encrypt(data: String): String {
        // Empty input, a null native result and any exception all give an empty string, which
        // callers treat as failure.
        if (TextUtils.isEmpty(data)) return ""
        try {
            val base64 = Base64.encodeBase64(data.toByteArray())
            val encrypt = nativeEncrypt(String(base64))
            return encrypt ?: ""
        } catch (e: Exception) {

        }
        return ""
    }

    init {
        // Runs on first access to Utils, so the native library is loaded before nativeEncrypt can
        // be called.
        System.loadLibrary("wk-license-native-lib")
    }

    external fun nativeEncrypt(data: String): String?

}
