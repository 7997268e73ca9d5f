/*
 * Serializable error body with a required message; code, recoverable and fatal decode to null when
 * absent, and the two flags are independent.
 */
package com.bravevo.sdkcore

import kotlinx.serialization.Serializable

@Serializable
internal data class AgentErrorPayload(
    val message: String,
    val code: String? = null,
    val recoverable: Boolean? = null,
    val fatal: Boolean? = null,
)
