/*
 * Gson reads one event record from JSON into EventItem, mapping snake_case keys through
 * SerializedName and nesting an OwnerContext and an EventData payload.
 */
package com.tormeria.common.network.entity.whatsapp

import com.google.gson.annotations.SerializedName

data class EventItem(
    @SerializedName("event_id") val eventId: String,
    @SerializedName("event_type") val eventType: String,
    val timestamp: String,
    @SerializedName("session_id") val sessionId: String,
    @SerializedName("device_id") val deviceId: String,
    @SerializedName("owner_context") val ownerContext: OwnerContext,
    val cursor: String,
    val data: EventData
)
