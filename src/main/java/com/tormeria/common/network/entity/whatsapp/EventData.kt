package com.tormeria.common.network.entity.whatsapp

import com.google.gson.annotations.SerializedName

/**
 * 事件数据
 */
data class EventData(
    @SerializedName("chat_id") val chatId: String? = null,
    @SerializedName("message_id") val messageId: String? = null,
    @SerializedName("receipt_type") val receiptType: String? = null,
    val status: String? = null,
    val body: String? = null,
    @SerializedName("chat_name") val chatName: String? = null,
    @SerializedName("chat_type") val chatType: String? = null,
    val direction: String? = null,
    @SerializedName("msg_type") val msgType: String? = null,
    val sender: String? = null
)
