/*
 * Passes a playback request to the Xmly service. execute logs the parsed arguments, records
 * createTime, sends the stop message and device control 5, then passes the raw arguments string to
 * the service. interrupt stops that service, and taskComplete always returns true.
 */
package com.tormeria.module.ai.appllm.task

import android.os.SystemClock
import android.text.TextUtils

import com.tormeria.common.log.LogUtils
import com.tormeria.commponent.ServiceManager
import com.tormeria.module.ai.appllm.AppLLM
import com.tormeria.module.ai.appllm.order.sendDevCtrl

import org.json.JSONObject

/**
播放喜马拉雅任务
 */
class XmlyTask(payload: JSONObject):AppLLMTask(payload) {
    private var createTime = 0L

    override suspend fun execute() {
        val optString = payload.optString("arguments")
        val arguments = JSONObject(optString)
        LogUtils.i(TAG,"execute XmlyTask: $arguments")
        if(TextUtils.isEmpty(arguments.toString())){
            return
        }
        createTime = SystemClock.elapsedRealtime()
        AppLLM.sendCtrl(buildStop())
        ServiceManager.getDeviceService().sendData(sendDevCtrl(5))
        val xmly = ServiceManager.getXmlyService()
        // The raw string is passed rather than the parsed object; the JSONObject constructor above
        // has already thrown if it was not valid JSON.
        xmly.handlerAppLLmData(payload.optString("arguments"))
    }



    override fun interrupt(): Boolean {
        LogUtils.i(TAG,"XmlyTask interrupt")
        ServiceManager.getXmlyService().stop()
        return true
    }

    override fun taskComplete(): Boolean {
        return true
    }
}
