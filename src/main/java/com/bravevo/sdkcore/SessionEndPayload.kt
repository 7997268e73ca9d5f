/*
 * Wraps one reason string in a serializable type visible only within its module.
 */
package com.bravevo.sdkcore

import kotlinx.serialization.Serializable

@Serializable
internal data class SessionEndPayload(
    val reason: String
)
