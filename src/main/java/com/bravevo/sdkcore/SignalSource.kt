/*
 * Identifies a signal's source, serialized as lowercase child or agent.
 */
package com.bravevo.sdkcore

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class SignalSource {
    @SerialName("child")
    CHILD,
    @SerialName("agent")
    AGENT,
}
