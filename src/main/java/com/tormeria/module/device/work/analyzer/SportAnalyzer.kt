/*
 * Translates sport frames with header 0xAB into TYPE_DEVICE_SPORT events, using the second event
 * argument as a sub-code: 0 for command 0xE1, 1 for GPS command 0xE9 and 2 for 0xEB. For some GPS
 * state changes it also writes a switch response back to the device.
 */
package com.tormeria.module.device.work.analyzer

import com.tormeria.commponent.ServiceManager
import com.tormeria.commponent.module.ble.BleOrderManager
import com.tormeria.commponent.module.ble.DeviceSportStatus
import com.tormeria.commponent.module.device.BleOrderAnalyzer
import com.tormeria.commponent.module.device.EventType
import com.tormeria.module.device.work.DeviceEventMgr

class SportAnalyzer : BleOrderAnalyzer {

    override fun analyzeOrder(mac: String, bytes: ByteArray, datas: MutableList<Int>) {
        if (datas.size >= 5) {
            val head = datas[0]
            if (head == 0xAB) {
                val command = datas[4]
                when (command) {
                    0xE1 -> {
                        // Missing type or status bytes default to 0, so the event is still sent.
                        val type = if (datas.size > 5) datas[5] else 0
                        val status = if (datas.size > 6) {
                            datas[6]
                        } else 0
                        DeviceEventMgr.send(EventType.TYPE_DEVICE_SPORT, 0 , type to status)
                    }
                    0xE9 -> {
                        //gps运动
                        if (datas.size > 6) {
                            val type = datas[6]//状态切换
                            // Distance is big-endian over indices 7 and 8; for example, 0x01 and
                            // 0x2C give 256 + 44 = 300. The value -1 marks a frame too short to
                            // carry it.
                            val distance = if (datas.size > 8) {
                                (datas[7].shl(8)) + datas[8]
                            } else -1
                            DeviceEventMgr.send(EventType.TYPE_DEVICE_SPORT, 1 , type to distance)
                            // 通知设备，手机自收到控制指令后，自行切换显示
                            if (type != DeviceSportStatus.START_SPORT.status) {
                                ServiceManager.getDeviceService()
                                    .sendData(BleOrderManager.getWatchService().sendSwitchResponse(1))
                            }
                        }
                    }
                    0xEB -> {
                        // Unlike 0xE1, a missing status byte here means no event is sent at all.
                        if (datas.size > 5) {
                            val status = datas[5]
                            DeviceEventMgr.send(EventType.TYPE_DEVICE_SPORT, 2 , status)
                        }

                    }
                    else -> {
                    }
                }
            }
        }
    }

}
