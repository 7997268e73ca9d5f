// Stand-in for LiveKit's room events (io.livekit:livekit-android is not served): what a Room
// reports to the app, as the app reads it.
package io.livekit.android.events

import io.livekit.android.room.Participant
import io.livekit.android.room.Room
import kotlinx.coroutines.flow.SharedFlow

sealed class RoomEvent(val room: Room) {
    class ParticipantConnected(room: Room, val participant: Participant) : RoomEvent(room)
    class ParticipantDisconnected(room: Room, val participant: Participant) : RoomEvent(room)
    class DataReceived(room: Room, val data: ByteArray, val topic: String?) : RoomEvent(room)
    class Reconnecting(room: Room) : RoomEvent(room)
    class Reconnected(room: Room) : RoomEvent(room)
    class Disconnected(room: Room, val error: Exception?) : RoomEvent(room)
    class FailedToConnect(room: Room, val error: Throwable) : RoomEvent(room)
}

class EventListenable<T>(val events: SharedFlow<T>)
