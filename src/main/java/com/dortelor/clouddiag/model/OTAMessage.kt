/*
 * Describes the JSON shape of an OTA message for one target device: a list of services, each with
 * an event type, service id, event time and a paras block. Gson maps the snake_case keys through
 * @SerializedName. Every paras field is nullable, so one paras type can hold the fields of any
 * event type.
 */
package com.dortelor.clouddiag.model

import com.google.gson.annotations.SerializedName

data class OTAMessage(
    @SerializedName("services")
    val services: List<OTAService>,
    @SerializedName("object_device_id")
    val objectDeviceId: String
) {
    /**
     * Known event_type values; the progress report string is the same literal that
     * OTAResultMessage writes.
     */
    companion object {
        const val EVENT_TYPE_OTA_UPGRADE = "ota_upgrade"
        const val EVENT_TYPE_OTA_REQUEST = "ota_request"
        const val EVENT_TYPE_OTA_CANCEL = "ota_cancel"
        const val EVENT_TYPE_PROGRESS_REPORT = "upgrade_progress_report"
    }

    data class OTAService(
        @SerializedName("event_type")
        val eventType: String,
        @SerializedName("service_id")
        val serviceId: String,
        val paras: OTAParas,
        @SerializedName("event_time")
        val eventTime: String
    )

    data class OTAParas(
        @SerializedName("task_id")
        val taskId: String? = null,
        @SerializedName("task_ext_info")
        val taskExtInfo: TaskExtInfo? = null,
        @SerializedName("is_force")
        val isForce: Boolean? = null,
        @SerializedName("url")
        val url: String? = null,
        @SerializedName("version")
        val version: String? = null,
        @SerializedName("file_name")
        val fileName: String? = null,
        @SerializedName("file_size")
        val fileSize: String? = null,
        @SerializedName("sign")
        val sign: String? = null,
        @SerializedName("custom_info")
        val customInfo: String? = null,
        @SerializedName("device_storage_path")
        val deviceStoragePath: String? = null,
        @SerializedName("reason")
        val reason: String? = null
    ) {
        /**
         * Nested task details; each field is an optional string.
         */
        data class TaskExtInfo(
            @SerializedName("data")
            val data: String? = null,
            @SerializedName("type")
            val type: String? = null,
            @SerializedName("status")
            val status: String? = null
        )
    }
}
