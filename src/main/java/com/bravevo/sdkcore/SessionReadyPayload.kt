/*
 * Internal serializable payload carrying only a room name, which has no default.
 */
package com.bravevo.sdkcore

import kotlinx.serialization.Serializable

@Serializable
internal data class SessionReadyPayload(val roomName: String)
