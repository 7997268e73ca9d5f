/*
 * Handles an exit call. Device intent 13 is sent first, then the stop reply goes to AppLLM, and
 * payload is only logged.
 */
package com.tormeria.module.ai.appllm.task

import com.tormeria.common.log.LogUtils
import com.tormeria.commponent.ServiceManager
import com.tormeria.module.ai.appllm.AppLLM
import com.tormeria.module.ai.appllm.order.sendDevCtrl

import org.json.JSONObject

class ExitTask(payload: JSONObject) : AppLLMTask(payload) {

    override suspend fun execute() {
        LogUtils.i(TAG, "execute ExitTask: $payload")
        ServiceManager.getDeviceService().sendData(sendDevCtrl(13))
        AppLLM.sendCtrl(buildStop())
    }

    /**
     * As in every task shown here, interrupt and taskComplete just return true.
     */
    override fun interrupt(): Boolean {
        // 不需要interrupt
        return true
    }

    override fun taskComplete(): Boolean {
        return true
    }
}
