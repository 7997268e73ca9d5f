/*
 * Collects a LiveKit room's event flow and turns each event into updates on the session client's
 * shared state, event stream and recovery helpers. Participant events recompute the count, data on
 * one topic is decoded and passed on as an agent signal, and disconnect or failure events go to
 * the client's disconnect handling. A Reconnecting event arms a stall watchdog that the later
 * Reconnected or Disconnected event clears. All writes go through client._state, client._events
 * and client.scope.
 */
package com.bravevo.sdkcore

import android.util.Log
import io.livekit.android.events.RoomEvent
import io.livekit.android.room.Room
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class RoomEventsSubscription(
    private val activeRoom: Room,
    private val client: NewTypeSessionClient,
) {
    /**
     * The call does not return while the room keeps emitting, so code after it in the same
     * coroutine waits until the flow ends or the coroutine is cancelled.
     */
    suspend operator fun invoke() {
        activeRoom.events.events.collect { event ->
            when (event) {
                is RoomEvent.ParticipantConnected -> {
                    // Participant count includes the local participant.
                    Log.i(
                        "NewTypeSessionClient",
                        "[NT-SDK][ROOM_EVENT] ParticipantConnected participants=${activeRoom.remoteParticipants.size + 1}",
                    )
                    // The count is read again from the room's remote participant map rather than
                    // incremented, so a repeated event gives the same value. For example, 2 remote
                    // participants give 3.
                    client._state.update {
                        it.copy(participantCount = activeRoom.remoteParticipants.size + 1)
                    }
                }

                is RoomEvent.ParticipantDisconnected -> {
                    Log.i(
                        "NewTypeSessionClient",
                        "[NT-SDK][ROOM_EVENT] ParticipantDisconnected participants=${activeRoom.remoteParticipants.size + 1}",
                    )
                    // The same recount runs after a leave, so with no remote participants left the
                    // count becomes 1.
                    client._state.update {
                        it.copy(participantCount = activeRoom.remoteParticipants.size + 1)
                    }
                }

                is RoomEvent.DataReceived -> {
                    Log.d(
                        "NewTypeSessionClient",
                        "[NT-SDK][ROOM_EVENT] DataReceived topic=${event.topic} bytes=${event.data.size}",
                    )
                    // Only payloads on this topic are treated as agent signals. Data on any other
                    // topic is logged and skipped.
                    if (event.topic != "newtype.signal.v1") {
                        Log.d(
                            "NewTypeSessionClient",
                            "[NT-SDK][SIGNAL] ignored topic=${event.topic} expected=newtype.signal.v1",
                        )
                        // This return ends only the handling of this event. Collection goes on
                        // with the next event.
                        return@collect
                    }
                    val signal = SignalCodec.decode(event.data)
                    // When decode returns null the payload is dropped after a warning, and
                    // collection is not stopped.
                    if (signal == null) {
                        Log.w("NewTypeSessionClient", "[NT-SDK][SIGNAL] decode failed bytes=${event.data.size}")
                        return@collect
                    }
                    Log.i(
                        "NewTypeSessionClient",
                        "[NT-SDK][SIGNAL] received kind=${signal.kind} sessionId=${signal.sessionId} source=${signal.source}",
                    )
                    client.handleAgentSignal(signal)
                }

                is RoomEvent.Disconnected -> {
                    Log.w(
                        "NewTypeSessionClient",
                        "[NT-SDK][ROOM_EVENT] Disconnected intentional=${client.intentionalDisconnect}",
                    )
                    // This clears any stall watchdog armed by an earlier Reconnecting event before
                    // the disconnect is handed off.
                    client.clearReconnectStallWatchdog("livekit-disconnected")
                    // intentionalDisconnect is only logged here. handleUnexpectedDisconnect is
                    // called either way.
                    client.handleUnexpectedDisconnect(reason = "livekit-disconnected")
                }

                is RoomEvent.Reconnecting -> {
                    Log.w("NewTypeSessionClient", "[NT-SDK][ROOM_EVENT] Reconnecting")
                    // Reconnecting drops in-flight turn tracking: the turn watchdog is cleared
                    // here, and the state update below resets isTurnProcessing and
                    // isAgentSpeaking.
                    client.clearTurnProcessingWatchdog("livekit-reconnecting")
                    // The Reconnected or Disconnected branch clears this watchdog.
                    client.scheduleReconnectStallWatchdog("livekit-reconnecting")
                    // tryEmit does not suspend, so the collector is never held up here. Its
                    // boolean result is ignored.
                    client._events.tryEmit(SessionEvent.Recovering("livekit-reconnecting"))
                    client._state.update {
                        it.copy(
                            phase = SessionPhase.RECONNECTING,
                            agentStatus = AgentStatus(AgentPhase.WAITING, "网络恢复中，正在重连教室..."),
                            isAgentSpeaking = false,
                            isTurnProcessing = false,
                        )
                    }
                }

                is RoomEvent.Reconnected -> {
                    Log.i(
                        "NewTypeSessionClient",
                        "[NT-SDK][ROOM_EVENT] Reconnected sessionId=${client._state.value.sessionId}",
                    )
                    client.clearReconnectStallWatchdog("livekit-reconnected")
                    // A null session id is emitted through orEmpty rather than as null.
                    client._events.tryEmit(SessionEvent.Recovered(client._state.value.sessionId.orEmpty()))
                    // The participant count is taken again because the roster may have changed
                    // while the link was down. Publishing is re-enabled along with the CONNECTED
                    // phase.
                    client._state.update {
                        it.copy(
                            phase = SessionPhase.CONNECTED,
                            participantCount = activeRoom.remoteParticipants.size + 1,
                            agentStatus = AgentStatus(AgentPhase.WAITING, "已恢复连接，可以继续说话。"),
                            isAgentSpeaking = false,
                            canPublish = true,
                            isTurnProcessing = false,
                        )
                    }
                    // The republish runs in its own coroutine on client.scope, so it does not
                    // block later room events. Its order relative to those events is therefore not
                    // fixed.
                    client.scope.launch {
                        client.republishSessionReady(reason = "livekit-reconnected")
                    }
                }

                is RoomEvent.FailedToConnect -> {
                    Log.e(
                        "NewTypeSessionClient",
                        "[NT-SDK][ROOM_EVENT] FailedToConnect message=${event.error.message}",
                        event.error,
                    )
                    // A failed connection goes through the same disconnect handling, tagged with
                    // its own reason.
                    client.handleUnexpectedDisconnect(reason = "livekit-failed-to-connect")
                }

                else -> Log.d("NewTypeSessionClient", "[NT-SDK][ROOM_EVENT] ${event::class.java.simpleName}")
            }
        }
    }
}
