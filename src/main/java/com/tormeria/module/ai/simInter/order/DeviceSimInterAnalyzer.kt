/*
 * Parses incoming BLE packets for simultaneous interpretation and forwards them to
 * DeviceSimInterMgr. A packet is accepted when it has at least seven values, starts with 0xEA and
 * carries 70 at byte 4. Byte 5 selects the command and byte 6 holds its state. Type 1 passes the
 * state with source and target language ids, type 4 sets the record state, and type 7 mutes only
 * when its state is 0; other types are ignored.
 */
package com.tormeria.module.ai.simInter.order

import com.tormeria.common.log.LogUtils
import com.tormeria.commponent.module.device.BleOrderAnalyzer
import com.tormeria.module.ai.simInter.DeviceSimInterMgr

/**
 * 设备同传相关指令解析器
 */
class DeviceSimInterAnalyzer : BleOrderAnalyzer {
    private val TAG = "DeviceSimInterAnalyzer"

    override fun analyzeOrder(mac: String, bytes: ByteArray, datas: MutableList<Int>) {
        if (datas.size >= 7) {
            val order = datas[0]
            if (order == 0xEA) {
                val len = datas[4]
                val type = datas[5]
                if (len == 70) when (type) {
                    1 -> {
                        val state = datas[6]
                        // Language ids are optional; a missing byte becomes 0.
                        val languageId = if (datas.size > 7) {
                            datas[7]
                        } else {
                            0
                        }
                        val translateId = if (datas.size > 8) {
                            datas[8]
                        } else {
                            0
                        }
                        LogUtils.d(TAG, "state: $state ; sourceId: $languageId ; transId: $translateId")
                        DeviceSimInterMgr.sendSimInter(state, languageId, translateId)
                    }

                    4 -> {
                        val state = datas[6]
                        LogUtils.d(TAG, "record state: $state")
                        DeviceSimInterMgr.setRecordState(state)

                    }

                    7 -> {
                        val state = datas[6]
                        LogUtils.d(TAG, "mute state: $state")
                        // Nonzero mute states are only logged and lead to no call.
                        if (state == 0) {
                            DeviceSimInterMgr.muteSimInter()
                        }
                    }
                }
            }
        }
    }


}
