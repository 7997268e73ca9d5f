/*
 * Builds fixed BLE command byte arrays and wraps each in a BleOrderModel with a text label;
 * sendResult alone appends values from the caller.
 */
package com.tormeria.feature.device.gallery

import com.tormeria.commponent.module.ble.BleOrderModel

import kotlin.jvm.JvmStatic

class GalleryOrder {
    companion object {
        @JvmStatic
        fun sendResult(state: Int, errorCode: Int): BleOrderModel {
            // toByte keeps only the low eight bits, so a state of 300 is sent as 44.
            val orderBytes = byteArrayOf(
                0xEA.toByte(), 0, 5, 0, 0x1A,
                0x02, state.toByte(), errorCode.toByte()
            )
            return BleOrderModel("发送aigc表盘图片", orderBytes)
        }

        fun sendDeviceGallery(): BleOrderModel {
            val orderBytes = byteArrayOf(
                0xEA.toByte(), 0, 3, 0, 0x1A, 0x01
            )
            return BleOrderModel("获取本地相册是否支持传输的信息", orderBytes)
        }
    }
}
