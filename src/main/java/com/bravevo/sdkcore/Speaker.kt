/*
 * Speaker roles, serialized as lowercase child and ai.
 */
package com.bravevo.sdkcore

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class Speaker {
    @SerialName("child")
    CHILD,
    @SerialName("ai")
    AI,
}
