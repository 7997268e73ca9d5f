package com.bravevo.sdkcore

import kotlinx.serialization.Serializable

/**
 * 1ターン分の結果。
 */
@Serializable
internal data class TurnResultPayload(
    val transcript: String,
    val ipa: String,
    val reply: String,
)
