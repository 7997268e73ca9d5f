/*
 * Serializable public result holding a provider string and its transcript text.
 */
package com.bravevo.sdkcore

import kotlinx.serialization.Serializable

@Serializable
data class AsrResult(
    val provider: String,
    val transcript: String,
)
