package com.bravevo.sdkcore

import io.livekit.android.events.RoomEvent
import io.livekit.android.room.Room

private const val SIGNAL_TOPIC = "newtype.signal.v1"

/**
 * Follows the room's events until the calling coroutine is cancelled: signal payloads (only those
 * on the signal topic), the participant count (the local participant included), connection
 * changes by name ("Disconnected", "Reconnecting", "Reconnected"), and a failed connect as an error.
 */
internal suspend fun Room.observeRoomEvents(
    onSignalPayload: (payload: ByteArray, topic: String?) -> Unit,
    onParticipantCountChanged: (count: Int) -> Unit,
    onConnectionQualityChanged: (eventName: String, quality: String?) -> Unit,
    onError: (Throwable) -> Unit,
) {
    events.events.collect { event ->
        when (event) {
            is RoomEvent.DataReceived ->
                if (event.topic == SIGNAL_TOPIC) onSignalPayload(event.data, event.topic)
            is RoomEvent.ParticipantConnected, is RoomEvent.ParticipantDisconnected ->
                onParticipantCountChanged(remoteParticipants.size + 1)
            is RoomEvent.Disconnected -> onConnectionQualityChanged("Disconnected", event.error?.message)
            is RoomEvent.Reconnecting -> onConnectionQualityChanged("Reconnecting", null)
            is RoomEvent.Reconnected -> onConnectionQualityChanged("Reconnected", null)
            is RoomEvent.FailedToConnect -> onError(event.error)
        }
    }
}
