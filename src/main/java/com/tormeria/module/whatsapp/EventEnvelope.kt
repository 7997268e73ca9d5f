/*
 * Holds one JSON event: parse reads its top-level keys with org.json and keeps the original text
 * in raw. The nested owner_context and data objects stay as JSONObject. Message and QuotedMessage
 * carry Gson key names, but nothing here converts data into them.
 */
package com.tormeria.module.whatsapp

import com.google.gson.annotations.SerializedName
import org.json.JSONObject

/**
 * Event envelope parsed from a JSON event.
 *
 * Known event types:
 *   - message.new
 *   - message.status_updated
 *   - session.state_changed
 *
 * Data fields are mapped from snake_case JSON keys via SerializedName.
 */
data class EventEnvelope(
    val eventId: String,
    val eventType: String,
    val cursor: String?,
    val timestamp: String?,
    val sessionId: String?,
    val deviceId: String?,
    val ownerContext: JSONObject?,
    val data: JSONObject?,
    val raw: String
) {
    companion object {
        /**
         * The JSONObject constructor throws JSONException on malformed text. Missing keys give ""
         * for eventId and eventType but null for the optional strings, so
         * {"event_id":"e1","cursor":""} yields eventId "e1", eventType "" and cursor null.
         */
        fun parse(json: String): EventEnvelope {
            val obj = JSONObject(json)
            return EventEnvelope(
                eventId = obj.optString("event_id"),
                eventType = obj.optString("event_type"),
                cursor = obj.optString("cursor").takeIf { it.isNotEmpty() },
                timestamp = obj.optString("timestamp").takeIf { it.isNotEmpty() },
                sessionId = obj.optString("session_id").takeIf { it.isNotEmpty() },
                deviceId = obj.optString("device_id").takeIf { it.isNotEmpty() },
                ownerContext = obj.optJSONObject("owner_context"),
                data = obj.optJSONObject("data"),
                raw = json
            )
        }

        /**
         * These are the values compared against eventType. A value not listed here still parses
         * unchanged.
         */
        const val TYPE_MESSAGE_NEW = "message.new"
        const val TYPE_MESSAGE_STATUS_UPDATED = "message.status_updated"
        const val TYPE_SESSION_STATE_CHANGED = "session.state_changed"
    }

    /**
     * Only quotedMessage may be absent. It defaults to null when no quoted_message object is
     * present.
     */
    data class Message(
        @SerializedName("body") val body: String,
        @SerializedName("chat_id") val chatId: String,
        @SerializedName("chat_name") val chatName: String,
        @SerializedName("chat_type") val chatType: String,
        @SerializedName("direction") val direction: String,
        @SerializedName("message_id") val messageId: String,
        @SerializedName("msg_type") val msgType: String,
        @SerializedName("sender") val sender: String,
        @SerializedName("status") val status: String,
        @SerializedName("quoted_message") val quotedMessage: QuotedMessage? = null
    )

    data class QuotedMessage(
        @SerializedName("message_id") val messageId: String,
        @SerializedName("body") val body: String,
        @SerializedName("msg_type") val msgType: String,
        @SerializedName("sender") val sender: String
    )
}
