package com.tormeria.module.ble

import com.tormeria.common.temp.BleUtil

/**
 * Byte helpers of the watch orders BleWatchServiceImpl builds; the framing is common's BleUtil.
 */
object OrderUtil {

    /** The frame packed for the watch's 20-byte packets (BleUtil.handleMessageBytes). */
    fun handleMessageBytes(frame: ByteArray): ByteArray = BleUtil.handleMessageBytes(frame)

    /** The first array followed by the second. */
    fun addBytes(first: ByteArray, second: ByteArray): ByteArray = BleUtil.addBytes(first, second)

    /** The phone number with only its digits and '+' kept. */
    fun keepDigital(phone: String): String = phone.filter { it.isDigit() || it == '+' }

    /**
     * One or two characters of a phone number as the byte they are packed into, read as hex
     * digits: "13" gives 0x13 and the 'A' that stands for '+' gives 0x0A.
     */
    fun string2Int(str: String): Int = str.toInt(16)
}
