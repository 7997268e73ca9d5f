package com.tormeria.common.temp

/**
 * Byte helpers of the watch protocol.
 */
object BleUtil {

    /** The bytes as unsigned values 0..255. */
    @JvmStatic
    fun bytesToArrayList(bytes: ByteArray): MutableList<Int> = bytes.mapTo(ArrayList(bytes.size)) { it.toInt() and 0xff }

    /** The first array followed by the second. */
    @JvmStatic
    fun addBytes(first: ByteArray, second: ByteArray): ByteArray = first + second

    /** Two hex digits a byte, upper case, no separators. */
    @JvmStatic
    fun bytesToHexStr(bytes: ByteArray?): String = bytes?.joinToString("") { "%02X".format(it.toInt() and 0xff) } ?: ""
}
