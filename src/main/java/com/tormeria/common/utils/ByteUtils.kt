package com.tormeria.common.utils

import com.tormeria.common.temp.BleUtil

/**
 * Bytes as hex text and back, as the headset and watch orders are written and logged: two upper
 * case digits a byte, no separators.
 */
object ByteUtils {

    /** Two hex digits a byte, upper case, no separators. */
    @JvmStatic
    fun bytesToHexStr(bytes: ByteArray?): String = BleUtil.bytesToHexStr(bytes)

    /** A byte as two upper case hex digits. */
    @JvmStatic
    fun byteToHex(b: Byte): String = "%02X".format(b.toInt() and 0xff)

    /** A number (a length) as upper case hex digits, at least two. */
    @JvmStatic
    fun byteToHex(value: Int): String = "%02X".format(value)

    /** Hex digits, two a byte (upper or lower case, no separators), as bytes; an odd last digit is dropped. */
    @JvmStatic
    fun hexStringToBytes(hex: String): ByteArray =
        ByteArray(hex.length / 2) { hex.substring(it * 2, it * 2 + 2).toInt(16).toByte() }

    /** len bytes of the array from start on. */
    @JvmStatic
    fun subBytes(bytes: ByteArray, start: Int, len: Int): ByteArray = BleUtil.subBytes(bytes, start, len)

    /** Two bytes, high byte first, as a Short. */
    @JvmStatic
    fun byte2Short(bytes: ByteArray): Short = BleUtil.byte2Short(bytes)
}
