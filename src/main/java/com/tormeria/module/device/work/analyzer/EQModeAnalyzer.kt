/*
 * Reads EQ replies from BLE frames. A frame is used only if it starts with 0xEA, has at least six
 * values and has 0x1F at index 4. The subtype at index 5 then picks either a single mode, cached
 * per MAC, or a raw value list, and each is sent as a TYPE_EQ_MODE event.
 */
package com.tormeria.module.device.work.analyzer

import com.tormeria.common.storage.CacheManager
import com.tormeria.commponent.module.device.BleOrderAnalyzer
import com.tormeria.commponent.module.device.EventType
import com.tormeria.module.device.work.DeviceEventMgr

class EQModeAnalyzer : BleOrderAnalyzer {
    override fun analyzeOrder(
        mac: String,
        bytes: ByteArray,
        datas: MutableList<Int>
    ) {
        if (datas[0] != 0xEA) return
        if (datas.size < 6) return
        if (datas[4] != 0x1F) {
            return
        }
        when (datas[5]) {
            0x01 -> {
                if (datas.size > 6) {
                    val mode = datas[6]
                    CacheManager.saveInt("eq_setting_$mac", mode)
                    DeviceEventMgr.send(EventType.TYPE_EQ_MODE, mode, null)
                }
            }

            0x02 ->{
                if (datas.size > 6) {
                    val list = mutableListOf<Int>()
                    for (i in 6 until datas.size){
                        list.add(datas[i])
                    }
                    // Sends -1 as the mode, with every value from index 6 on; e.g. values 0x02, 3,
                    // 5, 7 at indices 5 to 8 send [3, 5, 7].
                    DeviceEventMgr.send(EventType.TYPE_EQ_MODE,-1,list.toList())
                }
            }
        }
    }
}
