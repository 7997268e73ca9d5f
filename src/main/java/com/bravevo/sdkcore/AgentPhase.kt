/*
 * Serializable agent phases; each constant is encoded as its lowercase serial name, such as
 * "listening", instead of its Kotlin constant name.
 */
package com.bravevo.sdkcore

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class AgentPhase {
    @SerialName("waiting")
    WAITING,

    @SerialName("opening")
    OPENING,

    @SerialName("listening")
    LISTENING,

    @SerialName("processing")
    PROCESSING,

    @SerialName("closing")
    CLOSING,

    @SerialName("error")
    ERROR,
}
