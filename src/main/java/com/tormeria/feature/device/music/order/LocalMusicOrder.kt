/*
 * Builds labelled BleOrderModel byte commands for local music; both share their leading bytes and
 * device id, differing in function id and payload.
 */
package com.tormeria.feature.device.music.order

import com.tormeria.commponent.module.ble.BleOrderModel

class LocalMusicOrder {
    companion object {
        /**
         * toByte keeps only the low eight bits, so a state of 300 is sent as 44.
         */
        fun sendLocalMusicState(state: Int, code: Int) : BleOrderModel{
            val bytes = byteArrayOf(
                0xEA.toByte(), 0x00, 0x05, 0x00,
                0x10, // device id
                0x02, // function id
                state.toByte(),
                code.toByte(),
            )
            return BleOrderModel("发送本地音乐状态", bytes)
        }

        /**
         * Takes no input, so each call yields the same six bytes.
         */
        fun sendLocalMusicList() : BleOrderModel{
            val bytes = byteArrayOf(
                0xEA.toByte(), 0x00, 0x03, 0x00,
                0x10, // device id
                0x01, // function id
            )
            return BleOrderModel("获取本地音乐列表", bytes)
        }
    }
}
