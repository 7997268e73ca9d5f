/*
 * Maps a named device command from AppLLM to a device intent code. It first reports the feature
 * use, then sends the stop reply. interrupt and taskComplete always return true.
 */
package com.tormeria.module.ai.appllm.task

import com.tormeria.common.log.LogUtils
import com.tormeria.commponent.ServiceManager
import com.tormeria.commponent.module.buryPoint.DeviceBuryPointMgr
import com.tormeria.commponent.module.buryPoint.LicensePoint
import com.tormeria.module.ai.appllm.AppLLM
import com.tormeria.module.ai.appllm.order.sendDevCtrl

import org.json.JSONObject

class DeviceCommandTask(payload: JSONObject) : AppLLMTask(payload) {

    override suspend fun execute() {
        // 各种上报
        DeviceBuryPointMgr.sendFeatureUseResponsePoint(LicensePoint.APP_LLM)

        // If arguments is absent or not a JSON object, this constructor throws after the report
        // has already gone out.
        val arguments = JSONObject(payload.optString("arguments"))
        LogUtils.i(TAG, "execute DeviceCommandTask: $arguments")
        // getString throws when command is missing, so neither the stop reply nor any device
        // intent is sent in that case.
        val command = arguments.getString("command")
        AppLLM.sendCtrl(buildStop())
        // Codes 2 to 10 are the same ones CameraTask sends for photo and video and DeviceCtrlTask
        // sends for volume. An unknown command sends 0xFFFF.
        when(command) {
            "wk_take_a_picture" -> ServiceManager.getDeviceService().sendData(sendDevCtrl(2))
            "wk_take_a_video" -> ServiceManager.getDeviceService().sendData(sendDevCtrl(3))
            "wk_take_a_record" -> ServiceManager.getDeviceService().sendData(sendDevCtrl(4))
            "wk_play_music" -> ServiceManager.getDeviceService().sendData(sendDevCtrl(5))
            "wk_stop_music" -> ServiceManager.getDeviceService().sendData(sendDevCtrl(6))
            "wk_previous_song" -> ServiceManager.getDeviceService().sendData(sendDevCtrl(7))
            "wk_next_song" -> ServiceManager.getDeviceService().sendData(sendDevCtrl(8))
            "wk_increase_volume" -> ServiceManager.getDeviceService().sendData(sendDevCtrl(9))
            "wk_reduce_volume" -> ServiceManager.getDeviceService().sendData(sendDevCtrl(10))
            else -> ServiceManager.getDeviceService().sendData(sendDevCtrl(0xFFFF))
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
