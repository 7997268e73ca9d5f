/*
 * Builds the BLE command packets for white noise. The name packet has a variable length, while the
 * failure, play-state and play-mode packets have fixed layouts. Each packet is wrapped in a
 * BleOrderModel along with a description.
 */
package com.tormeria.feature.health.fatigue.order

import com.blankj.utilcode.util.SPUtils
import com.tormeria.common.temp.BleUtil
import com.tormeria.commponent.module.ble.BleOrderModel

class WriteNoiseOrder {
    companion object {
        //-------------------------白噪音-------------------------//

        /**
         * 发送白噪音音频名
         * @param name 发送的字符串
         */
        fun sendName(name: String): BleOrderModel {
            val byteArrays = byteArrayOf(
                0xEA.toByte(),
                0x00,
                0x00,
                0x00,
                0x2E,
                0x02,
                0x01
            )
            // Appends the name's UTF-8 bytes, Kotlin's default, after the 7-byte header.
            val byte = byteArrays + name.toByteArray()
            // Writes size minus 3 as a high/low byte pair. For example, "ab" gives 9 bytes and 6,
            // stored as 0 and 6. A 300-byte name gives 304, stored as 1 and 48.
            byte[1] = ((byte.size - 3) / 256).toByte()
            byte[2] = ((byte.size - 3) % 256).toByte()
            SPUtils.getInstance().getInt("device_mtu")
            val bytes = BleUtil.handleMessageBytes(byte)
            return BleOrderModel("发送白噪音音频名", bytes, true, 20)
        }

        //发送获取白噪音失败
        fun sendFail() =
            BleOrderModel("发送获取白噪音失败", byteArrayOf(0xEA.toByte(), 0x00, 0x04, 0x00, 0x2E, 0x02, 0x00))

        fun sendPlayState(state: Int): BleOrderModel {
            val byteArray = byteArrayOf(
                0xEA.toByte(),
                0x00,
                0x04,
                0x00,
                0x2e,
                0x03,
                state.toByte()
            )
            return BleOrderModel("发送白噪音播放状态", byteArray)
        }

        // 发送播放模式
        fun sendPlayModel(model: Int): BleOrderModel {
            val byteArray = byteArrayOf(
                0xEA.toByte(),
                0x00,
                0x04,
                0x00,
                0x2e,
                0x04,
                model.toByte()
            )
            return BleOrderModel("发送播放模式", byteArray)

        }
    }
}
