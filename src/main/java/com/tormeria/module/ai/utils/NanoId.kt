/*
 * Generates random IDs from SecureRandom by masking random bytes down to a power-of-two range and
 * discarding values that fall outside the alphabet, so every character is equally likely.
 */
package com.tormeria.module.ai.utils

import java.security.SecureRandom

object NanoId {
    /** 默认长度：16 */
    private const val DEFAULT_SIZE = 16

    /** 默认字母表：使用 NanoId 的 URL 安全字符集 */
    private const val DEFAULT_ALPHABET =
        "_-0123456789abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ"

    // 使用高质量随机源
    private val random = SecureRandom()

    /**
     * 生成 NanoId
     *
     * @param size 长度（默认 16）
     * @param alphabet 字母表
     * @return NanoId 字符串
     */
    fun generate(
        size: Int = DEFAULT_SIZE,
        alphabet: String = DEFAULT_ALPHABET
    ): String {
        require(alphabet.isNotEmpty()) { "Alphabet must not be empty" }
        // A byte gives at most 256 distinct values, so larger alphabets could not be reached.
        require(alphabet.length < 256) { "Alphabet too long (max 255)" }

        // 计算掩码，用于快速映射字节到字符集
        var mask = (2 shl (31 - Integer.numberOfLeadingZeros(alphabet.length))) - 1
        // 每次生成的随机字节数
        val step = ((1.6 * mask * size) / alphabet.length).toInt()

        val result = StringBuilder(size)

        while (result.length < size) {
            val bytes = ByteArray(step)
            random.nextBytes(bytes)
            for (i in 0 until step) {
                val index = (bytes[i].toInt() and mask)
                // Out-of-range values are skipped rather than wrapped, which would bias the
                // result; the outer loop draws more bytes until size characters exist.
                if (index < alphabet.length) {
                    result.append(alphabet[index])
                    if (result.length == size) {
                        break
                    }
                }
            }
        }

        return result.toString()
    }
}
