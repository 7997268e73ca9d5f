/*
 * Identifies who owns an event; when app_id is absent, appId is null.
 */
package com.tormeria.common.network.entity.whatsapp

import com.google.gson.annotations.SerializedName

data class OwnerContext(
    @SerializedName("user_id") val userId: String,
    @SerializedName("app_id") val appId: String? = null
)
