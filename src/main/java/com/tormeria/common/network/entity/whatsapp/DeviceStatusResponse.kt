package com.tormeria.common.network.entity.whatsapp

import com.google.gson.annotations.SerializedName

/**
 * 设备状态响应
 */
data class DeviceStatusResponse(
    @SerializedName("binding") val binding: String?,
    @SerializedName("binding_id") val bindingId: String? = null,
    @SerializedName("can_start_bind") val canStartBind: Boolean,
    @SerializedName("cooldown") val cooldown: String?,
    @SerializedName("device_binding") val deviceBinding: DeviceBinding? = null,
    @SerializedName("device_id") val deviceId: String? = null,
    @SerializedName("owner_context") val ownerContext: OwnerContext? = null,
    @SerializedName("phase") val phase: String? = null,
    @SerializedName("reason_code") val reasonCode: String? = null,
    @SerializedName("recommended_action") val recommendedAction: String? = null,
    @SerializedName("server_time") val serverTime: String? = null,
    @SerializedName("session") val session: Session? = null
)
