/*
 * Builds outgoing BLE command packets for one-tap translation. Every packet starts with 0xEA,
 * carries 75 at byte 4 and a command type at byte 5. The error and TTS-state commands are fixed
 * seven-byte packets. The two text commands append the content, write the length into bytes 1 and
 * 2, and pass the result to BleUtil.handleMessageBytes with the stored MTU, marking the model for
 * split sending.
 */
package com.tormeria.module.ai.simInter.order

import com.blankj.utilcode.util.SPUtils
import com.tormeria.common.temp.BleUtil
import com.tormeria.commponent.module.ble.BleOrderModel

object DeviceOneTransOrder {

    /**
     * 发送一键翻译异常情况
     * [eCode] 异常码
     */
    fun sendDeviceErr(eCode: Int): BleOrderModel {
        // toByte keeps only the low 8 bits, so an error code of 300 is sent as 44.
        val data =
            byteArrayOf(0xea.toByte(), 0, 0, 0, 75, 3.toByte(), eCode.toByte())
        return BleOrderModel("发送一键翻译异常情况", data)
    }

    /**
     * 发送原文文本
     * [languageId] 语言id
     * [content] 文本内容
     */
    fun sendDeviceContent(languageId: Int, content: String): BleOrderModel {
        var data =
            byteArrayOf(0xea.toByte(), 0, 0, 0, 75, 4.toByte(), languageId.toByte())
        // Kotlin's toByteArray encodes as UTF-8 by default.
        data += content.toByteArray()

        //数据分包
        data[1] = (data.size - 3).div(256).toByte()
        data[2] = (data.size - 3).mod(256).toByte()

        val mtu: Int = SPUtils.getInstance().getInt("device_mtu", 20)
        // A stored MTU of 1 or less falls back to 20, the same value used when nothing is stored.
        val realMtu = if (mtu <= 1) 20 else mtu

        data = BleUtil.handleMessageBytes(
            data, realMtu
        )
        return BleOrderModel("发送原文文本", data, true, realMtu)
    }

    /**
     * 发送译文文本
     * [languageId] 语言id
     * [content] 文本内容
     */
    fun sendDeviceTransContent(languageId: Int, content: String): BleOrderModel {
        var data =
            byteArrayOf(0xea.toByte(), 0, 0, 0, 75, 5.toByte(), languageId.toByte())
        data += content.toByteArray()

        //数据分包
        data[1] = (data.size - 3).div(256).toByte()
        data[2] = (data.size - 3).mod(256).toByte()

        val mtu: Int = SPUtils.getInstance().getInt("device_mtu", 20)
        val realMtu = if (mtu <= 1) 20 else mtu

        data = BleUtil.handleMessageBytes(
            data, realMtu
        )
        return BleOrderModel("发送译文文本", data, true, realMtu)
    }

    /**
     * 发送TTS播报状态：是否播报完成
     * [isEnd] 是否结束
     */
    fun sendDeviceTtsState(isEnd: Boolean): BleOrderModel {
        // A finished TTS sends 3 and any other state sends 1. Here the length bytes are fixed at 0
        // and 4.
        val endState = if (isEnd) 3 else 1
        val data =
            byteArrayOf(0xea.toByte(), 0, 4, 0, 75, 7, endState.toByte())
        return BleOrderModel("发送一键翻译TTS播报状态", data)
    }


}
