/*
 * Answers device control calls from AppLLM for the given MAC. A battery query replies by TTS with
 * the cached level and sends intent 0x0f with flag 1. A volume change or set replies stop and
 * sends 0x09 or 0x0A, chosen by the sign of value. Every other request replies llm and sends
 * 0xFFFF.
 */
package com.tormeria.module.ai.appllm.task

import com.tormeria.common.log.LogUtils
import com.tormeria.common.storage.CacheManager
import com.tormeria.common.storage.DeviceDao
import com.tormeria.common.utils.StringUtils
import com.tormeria.commonui.R
import com.tormeria.commponent.ServiceManager
import com.tormeria.module.ai.appllm.AppLLM
import com.tormeria.module.ai.appllm.order.sendDevCtrl

import org.json.JSONObject

class DeviceCtrlTask(payload: JSONObject, val mac: String) : AppLLMTask(payload) {

    override suspend fun execute() {
        val arguments = JSONObject(payload.optString("arguments"))
        LogUtils.i(TAG, "execute DeviceCtrlTask: $arguments")
        val actionMode = arguments.optString("actionMode")
        val target = arguments.optString("target")
        if(actionMode == "query"){
            if(target == "battery"){
                var battery = CacheManager.getInt("battery_${mac}")
                // 该设备分左右电量，优先取右侧
                val device = DeviceDao.getDevice(mac)
                // For product 23 the per-side values replace the general one. Right is used if
                // above zero, otherwise left if above zero, otherwise 0. For example, left 40 and
                // right 0 give 40.
                if (device != null && device.productId == 23) {
                    val left = CacheManager.getInt("battery_left_${mac}", 0)
                    val right = CacheManager.getInt("battery_right_${mac}", 0)
                    battery = if (right > 0) right else 0
                    if (battery <= 0) {
                        battery = if (left > 0) left else 0
                    }
                }
                // The number is appended straight after the localized text, and the same number
                // goes into the output JSON.
                val tips = StringUtils.getString(R.string.glasses2_ai_battery) + "$battery"
                val jsonObject = JSONObject()
                jsonObject.put("battery", battery)
                val jsonString =jsonObject.toString()
                AppLLM.sendCtrl(buildTTS(tips, jsonString))
                ServiceManager.getDeviceService().sendData(sendDevCtrl(0x0f, 1))
            } else {
                AppLLM.sendCtrl(buildLLM())
                ServiceManager.getDeviceService().sendData(sendDevCtrl(0xFFFF))
            }
        } else if((actionMode == "change" || actionMode == "set") && target == "volume") {
            // optInt gives 0 when value is absent, and 0 sends only the stop reply with no device
            // intent.
            val value = arguments.optInt("value")
            AppLLM.sendCtrl(buildStop())
            if(value > 0){
                ServiceManager.getDeviceService().sendData(sendDevCtrl(0x09))
            } else if(value < 0){
                ServiceManager.getDeviceService().sendData(sendDevCtrl(0x0A))
            }
        } else {
            AppLLM.sendCtrl(buildLLM())
            ServiceManager.getDeviceService().sendData(sendDevCtrl(0xFFFF))
        }
    }

    override fun interrupt(): Boolean {
        // 不需要interrupt
        return true
    }

    override fun taskComplete(): Boolean {
        return true
    }
}
