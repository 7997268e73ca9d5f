/*
 * Builds fixed seven-byte BLE command frames, each wrapped with a label; the two builders differ
 * only in the sixth byte and whether the last byte comes from the caller.
 */
package com.tormeria.module.sound.order

import com.tormeria.commponent.module.ble.BleOrderModel

object SimIntOrder {

    /**
     * 发送录音状态
     */
    @JvmStatic
    fun sendRecordState(state: Int): BleOrderModel {
        // 0xea 00 04 00 28 01 01
        val bytes = byteArrayOf(0xEA.toByte(), 0, 0x04, 0, 0x28, 0x01, state.toByte())
        // toByte keeps only the low eight bits, so a state of 257 is sent as 1.
        return BleOrderModel("发送录音状态", bytes)
    }


    /**
     * 发送录音超时
     *
     */
     fun sendRecordTimeOut(): BleOrderModel {
        // 0xea 00 04 00 28 02 01
        val bytes = byteArrayOf(0xEA.toByte(), 0, 0x04, 0, 0x28, 0x02, 0X01)
        // Without @JvmStatic, Java callers reach this through SimIntOrder.INSTANCE.
        return BleOrderModel("发送录音超时", bytes)
    }

}
