/*
 * Gson-mapped reply to a check run before binding; SerializedName maps its snake_case JSON keys.
 */
package com.tormeria.common.network.entity.whatsapp

import com.google.gson.annotations.SerializedName

/**
 * Gson skips the constructor, so absent keys leave properties null.
 */
data class BindPreflightResponse(
    @SerializedName("can_start_bind")
    val canStartBind: Boolean,
    @SerializedName("device_id")
    val deviceId: String,
    @SerializedName("owner_context")
    val ownerContext: OwnerContext,
    @SerializedName("reason_code")
    val reasonCode: String,
    @SerializedName("recommended_action")
    val recommendedAction: String,
    @SerializedName("voice_policy")
    val voicePolicy: VoicePolicy,
)
