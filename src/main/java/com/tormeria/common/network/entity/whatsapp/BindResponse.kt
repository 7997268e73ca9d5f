/*
 * Gson-mapped result of a bind request, carrying session, expiry and owner data plus an optional
 * QR code, phone and error.
 */
package com.tormeria.common.network.entity.whatsapp

import com.google.gson.annotations.SerializedName

data class BindResponse(
    @SerializedName("binding_id")
    val bindingId: String,
    @SerializedName("device_id")
    val deviceId: String,
    @SerializedName("expires_at")
    val expiresAt: String,
    @SerializedName("owner_context")
    val ownerContext: OwnerContext,
    @SerializedName("qr_code")
    val qrCode: String? = null,
    @SerializedName("session_id")
    val sessionId: String,
    val status: String,
    val phone: String? = null,
    val error: String? = null,
)
