/*
 * Reasons an interrupt can carry, each serialized under its hyphenated lowercase SerialName, not
 * the constant name.
 */
package com.bravevo.sdkcore

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
public enum class InterruptReason {
    @SerialName("barge-in") BARGE_IN,
    @SerialName("user-cancel") USER_CANCEL,
    @SerialName("session-end") SESSION_END,
}
