/*
 * Builds the outgoing device frames, each wrapped in a BleOrderModel with a log label. Every frame
 * is 0xea, a two-byte big-endian length, 0x00, type 0x3c, a subtype and then a payload. The length
 * counts every byte after index 2. Subtypes 1 and 9 match the ones AppLLMAnalyzer reads from the
 * device.
 */
package com.tormeria.module.ai.appllm.order

import com.blankj.utilcode.util.SPUtils
import com.tormeria.commponent.module.ble.BleOrderModel

fun sendWakeUPResult(state: Int): BleOrderModel {
    val mode = "App大模型 发送唤醒结果"
    // Seven bytes in total, so the length field is 7 − 3 = 4; the other fixed-size builders count
    // the same way.
    val orders = byteArrayOf(0xea.toByte(), 0x00.toByte(), 0x04, 0x00, 0x3c, 0x01, state.toByte())
    return BleOrderModel(mode, orders)
}

fun sendRecordStatus(isOpen: Boolean): BleOrderModel {
    val mode = "App大模型 发送录音${if (isOpen) "开启" else "关闭"}"
    val orders = byteArrayOf(0xea.toByte(), 0x00.toByte(), 0x04, 0x00, 0x3c, 0x02, (if (isOpen) 1 else 0).toByte())
    return BleOrderModel(mode, orders)
}

fun sendReminderFileStatus(scheduleId: Long, status: Int, errorCode: Int): BleOrderModel {
    val mode = "提醒音频文件发送状态"
    // 6 header bytes + 8 id bytes + status + error code = 16, giving length 13 (0x0d); the id is
    // written most significant byte first.
    val orders = byteArrayOf(0xea.toByte(), 0x00.toByte(), 0x0d, 0x00, 0x3c, 0x03,
        ((scheduleId shr 56) and 0xFF).toByte(),
        ((scheduleId shr 48) and 0xFF).toByte(),
        ((scheduleId shr 40) and 0xFF).toByte(),
        ((scheduleId shr 32) and 0xFF).toByte(),
        ((scheduleId shr 24) and 0xFF).toByte(),
        ((scheduleId shr 16) and 0xFF).toByte(),
        ((scheduleId shr 8) and 0xFF).toByte(),
        (scheduleId and 0xFF).toByte(),
        status.toByte(),
        errorCode.toByte()
    )
    return BleOrderModel(mode, orders)
}

fun sendDevCtrl(type: Int, flag : Int = 0): BleOrderModel {
    val mode = "设备操作意图"
    // The intent code is split into high byte then low byte: 0x0f gives 0x00, 0x0f and 0xFFFF
    // gives 0xFF, 0xFF. The flag fills the last byte.
    val orders = byteArrayOf(0xea.toByte(), 0x00.toByte(), 0x06, 0x00, 0x3c, 0x04, (type / 256).toByte(), (type % 256).toByte(),flag.toByte())
    return BleOrderModel(mode, orders)
}

fun sendVad(): BleOrderModel {
    val mode = "触发vad"
    val orders = byteArrayOf(0xea.toByte(), 0x00.toByte(), 0x04, 0x00, 0x3c, 0x05, 0x01.toByte())
    return BleOrderModel(mode, orders)
}

fun sendLLMError(errorCode: Int): BleOrderModel {
    val mode = "发送 LLM ${if (errorCode == 0) "占用" else "异常"}"
    val orders = byteArrayOf(0xea.toByte(), 0x00.toByte(), 0x04, 0x00, 0x3c, 0x07, errorCode.toByte())
    return BleOrderModel(mode, orders)
}

fun sendLLMText(text: String, isUser: Boolean, isFinal: Boolean = false): BleOrderModel {
    var mode = "发送 LLM 文本"
    val orders = byteArrayOf(0xea.toByte(), 0x00.toByte(), 0x00, 0x00, 0x3c, 0x06, (if (isUser) 1 else 0).toByte(), (if (isFinal) 1 else 0).toByte())
    val textBytes = text.toByteArray(Charsets.UTF_8)
    val totalOrders = orders + textBytes
    // The length bytes stay zero until the UTF-8 text is appended. For the text "hi" the frame is
    // 8 + 2 = 10 bytes, so the length 7 is stored as 0x00, 0x07.
    totalOrders[1] = ((totalOrders.size - 3) / 256).toByte()
    totalOrders[2] = ((totalOrders.size - 3) % 256).toByte()
    // This is the only builder that also passes a flag and the MTU saved under device_mtu to
    // BleOrderModel.
    val mtu = SPUtils.getInstance().getInt("device_mtu")
    return BleOrderModel(mode, totalOrders, true, mtu)
}

fun sendLLMTextEnd(isUser: Boolean): BleOrderModel {
    val mode = "发送 LLM 文本结束"
    val orders = byteArrayOf(0xea.toByte(), 0x00.toByte(), 0x05, 0x00, 0x3c, 0x06, (if (isUser) 1 else 0).toByte(), 0x01.toByte())
    return BleOrderModel(mode, orders)
}

fun sendTtsStatus(isStart: Boolean): BleOrderModel {
    val mode = "发送 TTS 状态"
    val orders = byteArrayOf(0xea.toByte(), 0x00.toByte(), 0x04, 0x00, 0x3c, 0x08, (if (isStart) 1 else 2).toByte())
    return BleOrderModel(mode, orders)
}

fun sendSearchStatus(isOpen: Boolean): BleOrderModel {
    val mode = "发送深度思考开启状态"
    val orders = byteArrayOf(0xea.toByte(), 0x00.toByte(), 0x04, 0x00, 0x3c, 0x09, (if (isOpen) 1 else 0).toByte())
    return BleOrderModel(mode, orders)
}
