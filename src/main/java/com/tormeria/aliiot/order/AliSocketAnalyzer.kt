/*
 * Reads device orders given as lists of ints and acts only on frames whose first value is 0xea and
 * fifth value is 0x23. The sixth value picks the action on AliSocketMgr: 1 connects, 2 closes and
 * 4 starts receiving. Every other value, including 3, is ignored.
 */
package com.tormeria.aliiot.order

import com.tormeria.aliiot.AliSocketMgr
import com.tormeria.common.log.LogUtils
import com.tormeria.commponent.module.device.BleOrderAnalyzer

class AliSocketAnalyzer: BleOrderAnalyzer {
    private val TAG: String = "AliSocketAnalyzer"

    override fun analyzeOrder(mac: String, bytes: ByteArray, datas: List<Int>) {
        // index 5 is read below, so at least 6 entries are needed
        if (datas.size < 6) {
            return
        }
        if (datas[0] != 0xea) {
            return
        }
        if (datas[4] != 0x23) {
            return
        }
        // Value 3 is not handled; AliSocketOrder uses 3 only for the app-to-device send-data
        // state.
        when (datas[5]) {
            1 -> {
                LogUtils.i(TAG, "设备连接socket")
                AliSocketMgr.startConnect()
            }

            2 -> {
                LogUtils.i(TAG, "设备关闭socket")
                AliSocketMgr.close()
            }

            4-> {
                LogUtils.i(TAG, "设备发起读socket数据")
                AliSocketMgr.startReceive()
            }
        }
    }

}
