/*
 * Starts a remote photo. execute records a feature-use point for the app LLM licence, sends the
 * buildStop message to AppLLM, then sends device control 2. The task keeps no state, so interrupt
 * and taskComplete always return true.
 */
package com.tormeria.module.ai.appllm.task

import com.tormeria.common.log.LogUtils
import com.tormeria.commponent.ServiceManager
import com.tormeria.commponent.module.buryPoint.DeviceBuryPointMgr
import com.tormeria.commponent.module.buryPoint.LicensePoint
import com.tormeria.module.ai.appllm.AppLLM
import com.tormeria.module.ai.appllm.order.sendDevCtrl

import org.json.JSONObject

/**
远程拍照任务
 */
class TakePhotoTask(payload: JSONObject):AppLLMTask(payload) {

    override suspend fun execute() {
        LogUtils.i(TAG,"execute TakePhotoTask")
        DeviceBuryPointMgr.sendFeatureUseResponsePoint(LicensePoint.APP_LLM)
        AppLLM.sendCtrl(buildStop())
        ServiceManager.getDeviceService().sendData(sendDevCtrl(2))
    }

    override fun interrupt(): Boolean {
        return true
    }


    override fun taskComplete(): Boolean {
        return true
    }
}
