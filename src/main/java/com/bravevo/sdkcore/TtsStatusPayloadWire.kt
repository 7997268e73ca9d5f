package com.bravevo.sdkcore

import kotlinx.serialization.Serializable

/// Payload for a TTS status notice.
@Serializable
internal data class TtsStatusPayloadWire(
    val phase: TtsPhaseWire,
    val message: String,
)
