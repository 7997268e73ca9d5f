package com.tormeria.common.utils

/**
 * Encrypts the user's token for the health report page's link (the report dialogs Base64 the bytes
 * into its token parameter). The page's key is in no file, so nothing is encrypted for it: encrypt
 * gives no bytes, and the link carries an empty token.
 */
class AESUtils {
    fun encrypt(content: String?): ByteArray = ByteArray(0)
}
