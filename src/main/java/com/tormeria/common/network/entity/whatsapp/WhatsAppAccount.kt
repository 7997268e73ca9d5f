/*
 * Holds one WhatsApp account as Gson reads it from JSON, with SerializedName mapping snake_case
 * keys onto camelCase properties. Every property is nullable and defaults to null, so a key absent
 * from the JSON leaves that field null.
 */
package com.tormeria.common.network.entity.whatsapp

import com.google.gson.annotations.SerializedName

/**
 * Unannotated properties such as phone, status and contact match JSON keys of the same name.
 */
data class WhatsAppAccount(
    val avatar: String? = null,
    @SerializedName("avatar_error_code")
    val avatarErrorCode: String? = null,
    @SerializedName("avatar_status")
    val avatarStatus: String? = null,
    val contact: Contact? = null,
    @SerializedName("device_id")
    val deviceId: String? = null,
    @SerializedName("display_name")
    val displayName: String? = null,
    @SerializedName("owner_context")
    val ownerContext: OwnerContext? = null,
    val phone: String? = null,
    @SerializedName("push_name")
    val pushName: String? = null,
    @SerializedName("session_id")
    val sessionId: String? = null,
    val status: String? = null,
    @SerializedName("status_text")
    val statusText: String? = null,
    @SerializedName("updated_at")
    val updatedAt: String? = null,
    @SerializedName("wa_jid")
    val waJid: String? = null
)
