/*
 * Internal serializable interrupt payload; target and reason have no defaults, so both are
 * required.
 */
package com.bravevo.sdkcore

import kotlinx.serialization.Serializable

@Serializable
internal data class TaskInterruptPayload(
    val target: InterruptTarget,
    val reason: InterruptReason,
)
