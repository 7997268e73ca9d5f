/*
 * Gson-mapped voice policy holding a single JSON enabled flag.
 */
package com.tormeria.common.network.entity.whatsapp

import com.google.gson.annotations.SerializedName

data class VoicePolicy(
    @SerializedName("enabled")
    val enabled: Boolean
)
