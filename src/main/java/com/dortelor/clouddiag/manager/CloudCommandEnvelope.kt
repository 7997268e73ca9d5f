/*
 * Parses an incoming cloud command message and builds the failure reply for it. parse reads only
 * the first entry of "services" and needs a non-blank task_id, service_id and device id. It
 * returns null on any missing field or JSON error. failurePayload sends back the task id, the
 * device id and selected task_ext_info fields, under a response event type chosen from serviceId.
 */
package com.dortelor.clouddiag.manager

import com.dortelor.clouddiag.util.DiagUtils
import org.json.JSONArray
import org.json.JSONObject

internal data class CloudCommandEnvelope(
    val originalObjectDeviceId: String,
    val serviceId: String,
    val eventType: String,
    val taskId: String,
    val taskExtInfo: JSONObject
) {
    /**
     * Null when "type" is missing or blank, because optString returns an empty string for a
     * missing key.
     */
    val commandType: String?
        get() = taskExtInfo.optString("type").takeIf { it.isNotBlank() }

    /**
     * Every service other than $execute, unknown ones included, is answered with cmd_response.
     */
    val responseEventType: String
        get() = if (serviceId == SERVICE_EXECUTE) EVENT_EXECUTE_RESPONSE else EVENT_CMD_RESPONSE

    fun failurePayload(errorCode: String, errorMsg: String): String {
        val responseExt = JSONObject()
        // Copies only the listed fields that are present and not JSON null, so
        // {"type":"x","sessionId":null} gives just {"type":"x"}.
        PRESERVED_RESPONSE_FIELDS.forEach { field ->
            if (taskExtInfo.has(field) && !taskExtInfo.isNull(field)) {
                responseExt.put(field, taskExtInfo.get(field))
            }
        }
        // An execute reply always carries a batchId. The task id is used when the command had
        // none.
        if (serviceId == SERVICE_EXECUTE && responseExt.optString("batchId").isBlank()) {
            responseExt.put("batchId", taskId)
        }
        responseExt.put("ret", "ERROR")
            .put("errorCode", errorCode)
            .put("errorMsg", errorMsg)

        val paras = JSONObject()
            .put("task_id", taskId)
            .put("task_ext_info", responseExt)
        val service = JSONObject()
            .put("service_id", serviceId)
            .put("event_type", responseEventType)
            .put("event_time", DiagUtils.getCurrentTime())
            .put("paras", paras)

        return JSONObject()
            .put("object_device_id", originalObjectDeviceId)
            .put("services", JSONArray().put(service))
            .toString()
    }

    companion object {
        const val SERVICE_CMD = "\$cmd"
        const val SERVICE_EXECUTE = "\$execute"
        const val EVENT_CMD_RESPONSE = "cmd_response"
        const val EVENT_EXECUTE_RESPONSE = "execute_response"

        private val PRESERVED_RESPONSE_FIELDS = listOf("type", "batchId", "sessionId", "sequence")

        fun parse(content: String, fallbackObjectDeviceId: String? = null): CloudCommandEnvelope? {
            return try {
                val root = JSONObject(content)
                val services = root.optJSONArray("services") ?: return null
                val service = services.optJSONObject(0) ?: return null
                val paras = service.optJSONObject("paras") ?: return null
                val taskId = paras.optString("task_id").trim()
                if (taskId.isBlank()) return null
                val serviceId = service.optString("service_id").trim()
                if (serviceId.isBlank()) return null
                // The message's own object_device_id is used first. The fallback applies only when
                // that is missing or blank, and if both are blank there is no envelope.
                val objectDeviceId = root.optString("object_device_id").trim()
                    .ifBlank { (fallbackObjectDeviceId ?: "").trim() }
                if (objectDeviceId.isBlank()) return null
                // A missing task_ext_info becomes an empty object, so commandType and
                // failurePayload need no null checks.
                val taskExtInfo = paras.optJSONObject("task_ext_info") ?: JSONObject()
                CloudCommandEnvelope(
                    originalObjectDeviceId = objectDeviceId,
                    serviceId = serviceId,
                    eventType = service.optString("event_type"),
                    taskId = taskId,
                    taskExtInfo = taskExtInfo
                )
            } catch (_: Exception) {
                null
            }
        }
    }
}
