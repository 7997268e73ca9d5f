/*
 * Wraps a fixed six-byte BLE request in a BleOrderModel with a descriptive label; each call builds
 * a new array.
 */
package com.tormeria.feature.device.aiAlbum.order

import com.tormeria.commponent.module.ble.BleOrderModel
import kotlin.jvm.JvmStatic

object AigcAlbumOrder {

    // EA 00 03 00 11 07
    @JvmStatic
    fun sendGetMaxSize(): BleOrderModel {
        val bs = byteArrayOf(0xEA.toByte(), 0, 0x03, 0, 0x11, 0x07)

        return BleOrderModel("发送请求ai表盘相册最大数量", bs)
    }

}
