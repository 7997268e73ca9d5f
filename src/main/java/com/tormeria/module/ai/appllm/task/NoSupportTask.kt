/*
 * Replies that the request is not supported: execute sends the buildLLM control message, then
 * device control 65535 with a second argument of 1, then ends the function call.
 */
package com.tormeria.module.ai.appllm.task

import com.tormeria.common.log.LogUtils
import com.tormeria.commponent.ServiceManager
import com.tormeria.module.ai.appllm.AppLLM
import com.tormeria.module.ai.appllm.order.sendDevCtrl

import org.json.JSONObject

/**
回复不支持
 */
class NoSupportTask(payload: JSONObject):AppLLMTask(payload) {

    override suspend fun execute() {
        LogUtils.i(TAG,"execute NoSupportTask")
        AppLLM.sendCtrl(buildLLM())
        ServiceManager.getDeviceService().sendData(sendDevCtrl(65535, 1))
        // Runs only after both control messages above have gone out.
        AppLLM.funCallEnd()
    }

    override fun interrupt(): Boolean {
        return true
    }

    override fun taskComplete(): Boolean {
        return true
    }
}
