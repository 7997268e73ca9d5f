/*
 * Serializable internal record pairing an agent phase with a status message.
 */
package com.bravevo.sdkcore

import kotlinx.serialization.Serializable

@Serializable
internal data class AgentStatusWire(
    val phase: AgentPhase,
    val message: String
)
