/*
 * Handles a camera call. It sends AppLLM the stop reply first, then asks the device for intent 2
 * for a photo or 3 for a video. Any other media type sends only the stop reply.
 */
package com.tormeria.module.ai.appllm.task

import com.tormeria.common.log.LogUtils
import com.tormeria.commponent.ServiceManager
import com.tormeria.module.ai.appllm.AppLLM
import com.tormeria.module.ai.appllm.order.sendDevCtrl

import org.json.JSONObject

class CameraTask(payload: JSONObject) : AppLLMTask(payload) {

    override suspend fun execute() {
        // arguments must hold a JSON object string, or this constructor throws.
        val arguments = JSONObject(payload.optString("arguments"))
        LogUtils.i(TAG, "execute CameraTask: $arguments")
        val mediaType = arguments.optString("media_type")
        AppLLM.sendCtrl(buildStop())
        if(mediaType == "photo") {
            ServiceManager.getDeviceService().sendData(sendDevCtrl(2))
        } else if(mediaType == "video") {
            ServiceManager.getDeviceService().sendData(sendDevCtrl(3))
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
