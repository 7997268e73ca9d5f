package com.tormeria.common.network.entity.whatsapp

import com.google.gson.annotations.SerializedName

/**
 * 联系人信息
 */
data class Contact(
    @SerializedName("qr_image_url") val qrImageUrl: String? = null,
    @SerializedName("qr_image_base64") val qrImageBase64: String? = null,
    @SerializedName("qr_kind") val qrKind: String? = null,
    @SerializedName("qr_payload") val qrPayload: String? = null,
    @SerializedName("wa_me_url") val waMeUrl: String? = null
)
