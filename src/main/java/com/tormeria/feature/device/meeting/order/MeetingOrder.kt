/*
 * Builds the byte commands for starting a meeting and for meeting actions, each wrapped in a
 * BleOrderModel with a readable label for logs. Both functions write a fixed header and then the
 * id as four bytes, most significant first. They also write the status fields and choose the label
 * text from the state and action codes.
 */
package com.tormeria.feature.device.meeting.order

import com.tormeria.commponent.module.ble.BleOrderModel

object MeetingOrder {

    /**
     * 会议模式数据
     */
    fun start(state: Int, id: Long = 0): BleOrderModel {
        // Only the low 32 bits of id are sent: id 0x01020304 gives the bytes 1, 2, 3, 4. The state
        // is likewise cut to its low byte.
        val value = byteArrayOf(
            -22,
            0,
            8,
            0,
            76,
            1,
            state.toByte(),
            (id shr 24 and 0xFF).toByte(),
            (id shr 16 and 0xFF).toByte(),
            (id shr 8 and 0xFF).toByte(),
            (id and 0xFF).toByte()
        )
        var errMessage = "成功"
        // Any state outside 0 to 3 reuses the label for state 2.
        errMessage = when (state) {
            0 -> errMessage
            1 -> "功能使用中"
            2 -> "网络中断"
            3 -> "接口异常"
            else -> "网络中断"
        }
        return BleOrderModel(
            type = "会议开始 $errMessage id:$id",
            bytes = value
        )
    }

    /**
     *  会议操作
     */
    fun option(id: Long, action: Int, state: Int): BleOrderModel {
        val value = ByteArray(12)
        value[0] = 0xEA.toByte()
        value[1] = 0
        value[2] = 9
        value[3] = 0
        value[4] = 0x4C
        value[5] = 2
        // toByte keeps only the low 8 bits, so no mask is needed here. In this command the id
        // comes before action and state, while in start the state comes before the id.
        value[6] = (id shr 24).toByte()
        value[7] = (id shr 16).toByte()
        value[8] = (id shr 8).toByte()
        value[9] = id.toByte()
        value[10] = action.toByte()
        value[11] = state.toByte()
        var operationText = ""
        // An unknown action keeps the empty text, and below an unknown state leaves errMessage
        // empty.
        operationText = when (action) {
            0 -> {
                "恢复会议"
            }
            1 -> {
                "暂停会议"
            }
            2 -> {
                "结束会议"
            }
            3 -> {
                "请求会议总结"
            }
            else -> {
                operationText
            }
        }
        var errMessage = ""
        when (state) {
            0 -> {
                errMessage = "成功"
            }
            1 -> {
                errMessage = "功能使用中"
            }
            2 -> {
                errMessage = "网络中断"
            }
            3 -> {
                errMessage = "接口异常"
            }
            else -> {}
        }
        val text = "会议操作 $operationText - $errMessage"
        return BleOrderModel(text, value)
    }


}
