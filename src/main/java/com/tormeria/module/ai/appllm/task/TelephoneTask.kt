/*
 * Maps operation_type in the arguments JSON to one device control: answer_call to 11, reject_call
 * to 12, start_recording to 4. Any other value, including a missing one, sends the buildLLM
 * message and control 65535 instead.
 */
package com.tormeria.module.ai.appllm.task

import com.tormeria.common.log.LogUtils
import com.tormeria.commponent.ServiceManager
import com.tormeria.module.ai.appllm.AppLLM
import com.tormeria.module.ai.appllm.order.sendDevCtrl

import org.json.JSONObject

/**
打电话任务
可控制答接、挂断、录音操作
 */
class TelephoneTask(payload: JSONObject):AppLLMTask(payload) {

    override suspend fun execute() {
        //接听电话 {"operation_type":"answer_call","callee_name":"","phone_number":""}
        //拒接电话 {"operation_type":"reject_call","callee_name":"","phone_number":""}
        //开始录音
        val optString = payload.optString("arguments")
        // arguments arrives as a JSON string, so it is parsed a second time; an empty or malformed
        // string makes the JSONObject constructor throw.
        val arguments = JSONObject(optString)
        LogUtils.i(TAG,"execute TelephoneTask: $arguments")

        val operationType = arguments.optString("operation_type")
        // The stop message goes out before the switch, so the fallback branch sends it ahead of
        // its own buildLLM message.
        AppLLM.sendCtrl(buildStop())
        when (operationType) {
            "answer_call" -> {
                ServiceManager.getDeviceService().sendData(sendDevCtrl(11))
            }
            "reject_call" -> {
                ServiceManager.getDeviceService().sendData(sendDevCtrl(12))
            }
            "start_recording" -> {
                ServiceManager.getDeviceService().sendData(sendDevCtrl(4))
            }
            else -> {
                AppLLM.sendCtrl(buildLLM())
                ServiceManager.getDeviceService().sendData(sendDevCtrl(65535))
            }
        }
    }

    override fun interrupt(): Boolean {
        return true
    }

    override fun taskComplete(): Boolean {
        return true
    }
}
