package com.tormeria.common.utils

/**
 * Hex and bit text of bytes, for the watch's settings orders.
 */
object HexUtils {

    /**
     * The text read as hex digit pairs, one byte a pair (an odd last character is dropped). A
     * character that is no hex digit counts as digit value -1, so it sets all bits of its half.
     */
    @JvmStatic
    fun toByteArray(text: String): ByteArray = ByteArray(text.length / 2) {
        val high = Character.digit(text[it * 2], 16)
        val low = Character.digit(text[it * 2 + 1], 16)
        ((high shl 4) or (low and 0x0F)).toByte()
    }

    /** The byte as 8 bit characters, highest bit first: 3 gives "00000011". */
    @JvmStatic
    fun byteToBit(b: Byte): String = (7 downTo 0).joinToString("") { ((b.toInt() shr it) and 1).toString() }
}
