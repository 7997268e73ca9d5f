/*
 * Builds the JSON text that reports an AT command result. The payload has a single services entry
 * of event type cmd_response for service "$cmd", carrying task_id and a task_ext_info object. That
 * entry is wrapped with the object device id that came with the original command.
 */
package com.dortelor.clouddiag.manager

import org.json.JSONArray
import org.json.JSONObject

object CloudAtMqttPayloads {
    fun response(
        originalObjectDeviceId: String,
        taskId: String,
        ret: String,
        errorCode: String?,
        errorMsg: String?,
        eventTime: String
    ): String {
        val taskExtInfo = JSONObject().apply {
            put("ret", ret)
            // Null or blank error fields are left out rather than sent empty, while ret is always
            // written, even when it is empty.
            if (!errorCode.isNullOrBlank()) put("errorCode", errorCode)
            if (!errorMsg.isNullOrBlank()) put("errorMsg", errorMsg)
        }
        val paras = JSONObject()
            .put("task_ext_info", taskExtInfo)
            .put("task_id", taskId)
        val service = JSONObject()
            .put("event_type", "cmd_response")
            .put("service_id", "\$cmd")
            .put("paras", paras)
            .put("event_time", eventTime)
        return JSONObject()
            .put("services", JSONArray().put(service))
            .put("object_device_id", originalObjectDeviceId)
            .toString()
    }
}
