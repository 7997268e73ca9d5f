/*
 * Builds an eight-byte BLE command with a fixed header, carrying state and code in its last two
 * bytes.
 */
package com.tormeria.feature.device.book

import com.tormeria.commponent.module.ble.BleOrderModel

object EBookOrder {

    /**
     *  发送电子书状态
     * @param state Int
     * @param code Int
     * @return BleOrderModel
     */
    fun sendEBookState(state: Int, code: Int): BleOrderModel {
        val bs = ByteArray(8)
        bs[0] = (0xEA).toByte()

        bs[1] = (0x00).toByte()

        bs[2] = (0x05).toByte()

        bs[3] = (0x00).toByte()

        bs[4] = (0x19).toByte()

        bs[5] = (0x01).toByte()

        // toByte keeps only the low 8 bits, so a state of 300 is sent as 44.
        bs[6] = (state).toByte()
        bs[7] = (code).toByte()


        return BleOrderModel("发送电子书状态", bs)
    }
}
