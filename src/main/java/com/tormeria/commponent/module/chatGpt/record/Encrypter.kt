package com.tormeria.commponent.module.chatGpt.record

import java.security.MessageDigest

/**
 * Digests used to sign the chat requests.
 */
object Encrypter {

    /**
     * The MD5 of [text] (UTF-8) as 32 lower-case hex digits.
     */
    @JvmStatic
    fun MD5(text: String): String {
        val digest = MessageDigest.getInstance("MD5").digest(text.toByteArray(Charsets.UTF_8))
        return digest.joinToString("") { "%02x".format(it) }
    }
}
