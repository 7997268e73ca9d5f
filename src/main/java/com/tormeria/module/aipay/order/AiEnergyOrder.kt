/*
 * Builds the 8-byte reply to the request that AiEnergyAnalyzer matches, echoing its 0xEA, 0x27 and
 * 0x02 bytes. The project id follows, then 1 or 0 for the result.
 */
package com.tormeria.module.aipay.order

import com.tormeria.commponent.module.ble.BleOrderModel

fun sendEnergyCheckResult(projectId: Int, result: Boolean): BleOrderModel {
    val temp =
        byteArrayOf(
            0xEA.toByte(),
            0x00.toByte(),
            0x05.toByte(),
            0x00.toByte(),
            0x27.toByte(),
            0x02.toByte(),
            projectId.toByte(),
            (if (result) 1 else 0).toByte()
        )
    return BleOrderModel("发送能量检查结果", temp)
}
