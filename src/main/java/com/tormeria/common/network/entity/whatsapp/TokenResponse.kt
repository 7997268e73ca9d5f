/*
 * Holds a token and its expiry time, both as the raw strings Gson reads.
 */
package com.tormeria.common.network.entity.whatsapp

import com.google.gson.annotations.SerializedName

data class TokenResponse(
    @SerializedName("token") val token: String,
    @SerializedName("expires_at") val expiresAt: String
)
