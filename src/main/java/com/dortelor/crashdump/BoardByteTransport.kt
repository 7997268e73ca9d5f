/*
 * A per-device byte channel to a board: implementers must supply incoming and send, while the
 * other members default to an empty flow, null, true or no-ops.
 */
package com.dortelor.crashdump

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow

interface BoardByteTransport {
    fun incoming(deviceId: String): Flow<ByteArray>

    fun connectionState(deviceId: String): Flow<Boolean> = emptyFlow()

    fun linkType(deviceId: String): BoardLinkType? = null

    fun isConnected(deviceId: String): Boolean = true

    suspend fun beginSession(deviceId: String) = Unit

    suspend fun send(deviceId: String, data: ByteArray): Boolean

    fun endSession(deviceId: String, reason: String) = Unit
}
