/*
 * Serializable record of the last child turn and turn counts, each defaulting to empty or zero.
 */
package com.bravevo.sdkcore

import kotlinx.serialization.Serializable

@Serializable
data class SessionMemorySignals(
    val lastChildTurn: String = "",
    val totalTurns: Int = 0,
    val childTurnCount: Int = 0,
)
