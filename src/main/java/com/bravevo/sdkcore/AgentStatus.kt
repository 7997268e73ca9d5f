/*
 * Serializable pair of an agent phase and a message; neither field has a default, so both must be
 * present when decoding.
 */
package com.bravevo.sdkcore

import kotlinx.serialization.Serializable

@Serializable
data class AgentStatus(
    val phase: AgentPhase,
    val message: String,
)
