package com.tormeria.commponent.module.chatGpt

import android.util.Base64
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

/**
 * AES-256 (CBC, PKCS#5 padding) used to sign the chat socket's requests.
 */
object Aes256Utils {

    /**
     * Encrypts [text] with the 32 bytes of [key] (UTF-8) and [iv] (16 bytes), as Base64 without
     * line breaks.
     */
    @JvmStatic
    fun encode(key: String, text: String, iv: ByteArray): String {
        val cipher = Cipher.getInstance("AES/CBC/PKCS5Padding")
        cipher.init(Cipher.ENCRYPT_MODE, SecretKeySpec(key.toByteArray(Charsets.UTF_8), "AES"), IvParameterSpec(iv))
        return Base64.encodeToString(cipher.doFinal(text.toByteArray(Charsets.UTF_8)), Base64.NO_WRAP)
    }
}
