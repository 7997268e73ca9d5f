/*
 * Builds the outgoing upgrade progress report as a JSON string. Progress, description and the
 * optional task id and result code are nested in a single-service envelope keyed by device id.
 */
package com.dortelor.clouddiag.model

import org.json.JSONArray
import org.json.JSONObject

data class OTAResultMessage(
    val objectDeviceId: String,
    val serviceId: String,
    val resultCode: Int? = null,
    val progress: Int,
    val description: String,
    val eventTime: String,
    val taskId: String? = null
) {
    fun toJson(): String {
        val parasJson = JSONObject()
            .put("progress", progress)
            .put("description", description)

        // A null or blank task id leaves task_id out of paras entirely.
        taskId?.takeIf { it.isNotBlank() }?.let {
            parasJson.put("task_id", it)
        }

        // result_code is written only when resultCode is non-null.
        resultCode?.let {
            parasJson.put("result_code", it)
        }

        val serviceObj = JSONObject()
            .put("service_id", serviceId)
            .put("event_type", "upgrade_progress_report")
            .put("event_time", eventTime)
            .put("paras", parasJson)

        return JSONObject()
            .put("object_device_id", objectDeviceId)
            .put("services", JSONArray().put(serviceObj))
            .toString()
    }
}
