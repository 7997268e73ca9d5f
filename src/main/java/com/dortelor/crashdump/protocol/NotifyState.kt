/*
 * Carries a notify message's transmit id, state code, data size and a reason that may be null.
 */
package com.dortelor.crashdump.protocol

data class NotifyState(
    val transmitId: Int,
    val stateCode: Int,
    val dataSize: Int,
    val reason: Int?
)
