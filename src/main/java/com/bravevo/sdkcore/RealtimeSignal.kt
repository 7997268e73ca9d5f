/*
 * Models one realtime signal for a session, keeping payload as untyped JSON and sentAt as a plain
 * string.
 */
package com.bravevo.sdkcore

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonElement

@Serializable
data class RealtimeSignal(
    val kind: SignalKind,
    val sessionId: String,
    val source: SignalSource,
    val sentAt: String,
    val payload: JsonElement,
)
