/*
 * Reacts to device frames, given as lists of byte values, whose index 0 is 0xea and index 4 is
 * 0x3c. Subtype 1 closes or wakes AppLLM for the sending MAC, and subtype 0x09 stores that
 * device's deep-thinking switch under a key per MAC.
 */
package com.tormeria.module.ai.appllm.order

import com.tormeria.common.log.LogUtils
import com.tormeria.common.storage.CacheManager
import com.tormeria.commponent.module.device.BleOrderAnalyzer
import com.tormeria.module.ai.appllm.AppLLM

class AppLLMAnalyzer: BleOrderAnalyzer {
    private val TAG = "AppLLMAnalyzer"

    override fun analyzeOrder(mac: String, bytes: ByteArray, datas: List<Int>) {
        if(datas.size < 6) return
        val flag = datas[0]
        if(flag != 0xea) return
        val type = datas[4]
        val subType = datas[5]
        if(type == 0x3c){
            if(subType == 1){
                // Both subtypes read index 6, so a six-entry frame is dropped here, and a state
                // other than 0 or 1 does nothing.
                if(datas.size < 7) return
                val state = datas[6]
                if(state == 0) {
                    LogUtils.i(TAG, "设备关闭 app 大模型")
                    AppLLM.close()
                } else if(state == 1) {
                    LogUtils.i(TAG, "设备唤醒 app 大模型")
                    AppLLM.wakeUp(mac)
                }
            } else if(subType == 0x09){
                if(datas.size < 7) return
                val isOpen = datas[6] == 1
                LogUtils.i(TAG, "设备${if (isOpen) "开启" else "关闭"}深度思考")
                CacheManager.saveBoolean("appLlm_search_status_${mac}", isOpen)
            }
        }
    }

}
