package com.tormeria.common.utils

/**
 * Encrypts the watch's licence-verify request for the licence server. No file gives its key or
 * cipher, so it always refuses: the bind that asks for it ends as a licence failure.
 */
object LicenseEncryptUtils {

    @JvmStatic
    fun encrypt(json: String): String = throw IllegalStateException("no licence key")
}
