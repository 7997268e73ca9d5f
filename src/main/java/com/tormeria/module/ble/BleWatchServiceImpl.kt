package com.tormeria.module.ble

import com.tormeria.common.log.LogUtils
import com.tormeria.common.utils.DateUtil
import com.tormeria.commponent.ServiceManager
import com.tormeria.commponent.module.ble.BleOrderModel
import com.tormeria.commponent.module.health.MenstrualBean

internal class BleWatchServiceImpl {

    suspend fun sendMenstrualInfo(list: List<MenstrualBean>, crc: Int) {

        // An 8-byte header followed by 4 bytes per entry. For example, 3 entries give 20 bytes.
        val dataLen = 8 + list.size * 4
        val commandData = ByteArray(dataLen)
        commandData[0] = 0xAB.toByte()
        // The big-endian length field counts every byte after the first three. For 3 entries it is
        // 20 - 3 = 17, sent as 0 and 17.
        commandData[1] = ((dataLen - 3) / 256).toByte()
        commandData[2] = ((dataLen - 3) % 256).toByte()
        commandData[3] = 0xFF.toByte()
        commandData[4] = 0xE7.toByte()
        commandData[5] = 0x01.toByte()
        // The crc is sent big-endian in two bytes, so only values up to 65535 survive intact.
        commandData[6] = (crc / 256).toByte()
        commandData[7] = (crc % 256).toByte()
        list.forEachIndexed { index, item ->
            // 1. 控制命令
            val control = when (item.type) {
                1 -> 0x01
                2 -> 0x03
                3 -> 0x04
                else -> 0x02
            }

            // 2.1 时间戳, 年月日 计算 时间戳
            val day = DateUtil.getDay(item.time)
            val month = DateUtil.getMonth(item.time) + 1
            val year = DateUtil.getYear(item.time)
            val yearValue = year - 2000
            LogUtils.i(
                "MenstrualAnalyzer",
                "时间戳 " + ((yearValue shl 9) + (month shl 5) + day) + " ; "
                        + year + " 年 ; " + month + " 月;  " + day + " 日"
            )
            // Packs the date as year offset from 2000 in bits 9 and up, month in bits 5-8 and day
            // in bits 0-4. For example, 2024-03-15 gives (24 shl 9) + (3 shl 5) + 15 = 12399, sent
            // as 48, 111.
            val time = (yearValue shl 9) + (month shl 5) + day


            commandData[8 + 4 * index] = control.toByte()
            commandData[9 + 4 * index] = (time / 256).toByte()
            commandData[10 + 4 * index] = (time % 256).toByte()
            // toByte keeps only the low 8 bits of len.
            commandData[11 + 4 * index] = item.len.toByte()

        }
        val model = BleOrderModel("发送经期周期信息", commandData, false)
        ServiceManager.getDeviceService().sendData(model)
    }
}
