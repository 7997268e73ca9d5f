/*
 * Builds fixed seven-byte BLE orders for the device. sendRecordState puts the low byte of state
 * last, and sendRecordTimeOut always ends with the bytes 2 and 1.
 */
package com.tormeria.module.ai.simInter

import com.tormeria.commponent.module.ble.BleOrderModel

object SimIntOrder {

    // 向设备发送录音状态
    @JvmStatic
    fun sendRecordState(state: Int): BleOrderModel {
        val bs = byteArrayOf(0xea.toByte(), 0.toByte(), 4.toByte(), 0.toByte(), 0x28.toByte(), 1, state.toByte())
        return BleOrderModel("发送录音状态", bs)
    }

    fun sendRecordTimeOut(): BleOrderModel {
        val bs = byteArrayOf(0xea.toByte(), 0.toByte(), 4.toByte(), 0.toByte(), 0x28.toByte(), 2, 1)
        return BleOrderModel("发送录音超时", bs)
    }
}
