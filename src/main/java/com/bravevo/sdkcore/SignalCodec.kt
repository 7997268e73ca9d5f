/*
 * Converts RealtimeSignal envelopes to and from UTF-8 JSON bytes through one shared Json setup,
 * and stamps each outgoing signal with the current instant as ISO-8601 text. Payloads are first
 * built as JsonElement trees, either from a serializable value or from string pairs, and then
 * handed to encode.
 */
package com.bravevo.sdkcore

import java.time.Instant
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put

object SignalCodec {
    /**
     * Internal but published, so that the public inline encodePayload can reference it.
     */
    @PublishedApi
    internal val json = Json {
        ignoreUnknownKeys = true
        explicitNulls = false
    }

    fun parser(): Json = json

    /**
     * Malformed JSON, or an unknown kind or source, yields null instead of throwing.
     */
    fun decode(input: ByteArray): RealtimeSignal? = runCatching {
        json.decodeFromString<RealtimeSignal>(input.decodeToString())
    }.getOrNull()

    fun encode(
        kind: SignalKind,
        sessionId: String,
        source: SignalSource,
        payload: JsonElement,
    ): ByteArray {
        val signal = RealtimeSignal(
            kind = kind,
            sessionId = sessionId,
            source = source,
            sentAt = Instant.now().toString(),
            payload = payload,
        )
        return json.encodeToString(signal).encodeToByteArray()
    }

    // Round-trips through a JSON string to obtain the element tree.
    inline fun <reified T> encodePayload(payload: T): JsonElement =
        json.decodeFromString<JsonElement>(json.encodeToString(payload))

    fun buildPayload(vararg fields: Pair<String, String>): JsonElement = buildJsonObject {
        fields.forEach { (k, v) -> put(k, v) }
    }
}
