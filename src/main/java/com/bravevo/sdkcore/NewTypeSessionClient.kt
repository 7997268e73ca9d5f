package com.bravevo.sdkcore

import android.util.Log
import io.livekit.android.room.Room
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.withTimeout

class NewTypeSessionClient {

    private suspend fun reconnect(reason: String, credential: NewTypeConnectionCredential) {
        Log.i("NewTypeSessionClient", "[NT-SDK][RECOVERY] reconnect start reason=$reason sessionId=${credential.sessionId}")
        _events.tryEmit(SessionEvent.Recovering(reason))
        // Speaking and thinking flags are cleared so no stale activity shows while the session is
        // RECONNECTING.
        _state.update {
            it.copy(
                phase = SessionPhase.RECONNECTING,
                agentStatus = AgentStatus(AgentPhase.WAITING, "正在恢复连接..."),
                isUserSpeaking = false,
                isAgentSpeaking = false,
                isAgentThinking = false
            )
        }
        // Falls back to the current credential when no provider is set or it returns null.
        val refreshedCredential = runCatching {
            config.credentialProvider?.refreshCredential(credential) ?: credential
        }.onFailure { error ->
            Log.e("NewTypeSessionClient", "[NT-SDK][RECOVERY] credential refresh failed: ${error.message}", error)
        }.getOrNull()
        // Null here only means the refresh threw, because a missing provider or a null result
        // falls back to the current credential.
        if (refreshedCredential == null) {
            val message = "恢复连接失败：无法刷新连接凭证。"
            _state.update { it.copy(phase = SessionPhase.ERROR, agentStatus = AgentStatus(AgentPhase.ERROR, message)) }
            _events.tryEmit(SessionEvent.Error(message))
            return
        }
        runCatching {
            // When the attempt runs past reconnectTimeoutMillis, withTimeout throws, and
            // runCatching turns that into the ERROR path below.
            withTimeout(config.reconnectTimeoutMillis) { reconnectAttempt(refreshedCredential) }
        }.onSuccess {
            // Reports the refreshed credential's sessionId, which can differ from the one logged
            // at the start.
            _events.tryEmit(SessionEvent.Recovered(refreshedCredential.sessionId))
        }.onFailure { error ->
            Log.e("NewTypeSessionClient", "[NT-SDK][RECOVERY] reconnect failed: ${error.message}", error)
            // Exceptions may carry no message, so a fixed text keeps the state and event
            // non-empty.
            val message = error.message ?: "reconnect failed"
            _state.update {
                it.copy(
                    phase = SessionPhase.ERROR,
                    agentStatus = AgentStatus(AgentPhase.ERROR, message),
                    isUserSpeaking = false,
                    isAgentSpeaking = false,
                    isAgentThinking = false
                )
            }
            _events.tryEmit(SessionEvent.Error(message))
        }
    }

    private suspend fun disableMicrophone(activeRoom: Room?) {
        // A null room does nothing, and any failure from the call is discarded.
        runCatching { activeRoom?.localParticipant?.setMicrophoneEnabled(false) }
    }

    private suspend fun enableMicrophone(activeRoom: Room?) {
        runCatching { activeRoom?.localParticipant?.setMicrophoneEnabled(true) }
    }

    private suspend fun enableMicrophoneAgain(activeRoom: Room?) {
        runCatching { activeRoom?.localParticipant?.setMicrophoneEnabled(true) }
    }

    private suspend fun onSpeechStart() = onVadStart()
    private suspend fun onSpeechEnd() = onVadEnd()
}
