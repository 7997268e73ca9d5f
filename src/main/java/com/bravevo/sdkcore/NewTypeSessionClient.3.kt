package com.bravevo.sdkcore

private val RECOVERABLE_AGENT_ERROR_MARKERS = setOf(
    "asr",
    "llm",
    "reply",
    "speech",
    "timeout",
    "transcript",
    "tts",
    "turn"
)

private val FATAL_AGENT_ERROR_MARKERS = setOf(
    "auth",
    "credential",
    "forbidden",
    "join",
    "permission",
    "room",
    "session ended",
    "unauthorized"
)

// Explicit flags win; otherwise the code is matched first, and the message only counts as fatal.
internal fun AgentErrorPayload.disposition(): AgentErrorDisposition {
    if (fatal == true) {
        return AgentErrorDisposition.FATAL
    }
    if (recoverable == true) {
        return AgentErrorDisposition.RECOVERABLE
    }
    val normalizedCode = code.orEmpty().lowercase()
    // Recoverable markers are checked first, so a code such as "join_timeout" counts as
    // recoverable despite containing "join".
    if (normalizedCode.containsAny(RECOVERABLE_AGENT_ERROR_MARKERS)) {
        return AgentErrorDisposition.RECOVERABLE
    }
    if (normalizedCode.containsAny(FATAL_AGENT_ERROR_MARKERS)) {
        return AgentErrorDisposition.FATAL
    }
    // The message is matched only against fatal markers. A null code with an unmatched message
    // ends as RECOVERABLE.
    if (message.lowercase().containsAny(FATAL_AGENT_ERROR_MARKERS)) {
        return AgentErrorDisposition.FATAL
    }
    return AgentErrorDisposition.RECOVERABLE
}

internal fun AgentErrorPayload.recoverableMessage(): String {
    return message.ifBlank { "本轮回复失败，已恢复聆听。请再说一次。" }
}

internal fun SessionConnectionState.recoverablePhase(): SessionPhase {
    // Report CONNECTED only with a non-blank session id and at least one participant. Otherwise
    // keep the stored phase.
    return if (!sessionId.isNullOrBlank() && participantCount > 0) {
        SessionPhase.CONNECTED
    } else {
        phase
    }
}

/**
 * This is a plain substring test. Markers are lowercase and callers lowercase their input first.
 */
private fun String.containsAny(markers: Set<String>): Boolean =
    markers.any { marker -> contains(marker) }

internal fun AgentPhase.normalizedFor(state: SessionConnectionState): AgentPhase {
    // Once connected with some transcript, a leftover WAITING is shown as LISTENING.
    return if (this == AgentPhase.WAITING && state.phase == SessionPhase.CONNECTED && state.transcript.isNotEmpty()) {
        AgentPhase.LISTENING
    } else {
        this
    }
}
