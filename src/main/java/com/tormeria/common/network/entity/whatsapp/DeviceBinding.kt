package com.tormeria.common.network.entity.whatsapp

import com.google.gson.annotations.SerializedName

/**
 * 设备绑定信息
 */
data class DeviceBinding(
    @SerializedName("bound") val bound: Boolean? = null,
    @SerializedName("session_id") val sessionId: String? = null,
    @SerializedName("state") val state: String? = null
)
