/*
 * Gson reads the reply to sending a message into this class, which holds two message identifiers,
 * a creation time and two status strings.
 */
package com.tormeria.common.network.entity.whatsapp

import com.google.gson.annotations.SerializedName

data class SendMessageResponse(
    @SerializedName("created_at") val createdAt: String,
    @SerializedName("delivery_status") val deliveryStatus: String,
    @SerializedName("message_id") val messageId: String,
    @SerializedName("status") val status: String,
    @SerializedName("wa_msg_id") val waMsgId: String
)
