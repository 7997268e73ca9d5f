/*
 * Wraps one room join: calling it connects the given room with the stored URL and token.
 */
package com.bravevo.sdkcore

import io.livekit.android.room.Room

class RoomConnect(
    private val newRoom: Room,
    private val connectionUrl: String,
    private val connectionToken: String,
) {
    suspend operator fun invoke() {
        newRoom.connect(connectionUrl, connectionToken)
    }

}
