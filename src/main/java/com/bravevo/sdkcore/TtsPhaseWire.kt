/*
 * Decodes wire TTS phase names, pairing each with its agent phase and busy flag; the three
 * speaking phases all mean busy processing.
 */
package com.bravevo.sdkcore

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/// Lifecycle phase of the assistant's spoken reply.
@Serializable
internal enum class TtsPhaseWire(val agentPhase: AgentPhase, val isBusy: Boolean) {
    @SerialName("started")
    STARTED(AgentPhase.PROCESSING, true),

    @SerialName("first_audio")
    FIRST_AUDIO(AgentPhase.PROCESSING, true),

    @SerialName("playing")
    PLAYING(AgentPhase.PROCESSING, true),

    @SerialName("finished")
    FINISHED(AgentPhase.LISTENING, false),

    @SerialName("interrupted")
    INTERRUPTED(AgentPhase.LISTENING, false),

    /**
     * Only this phase moves the agent to ERROR instead of LISTENING, and it is not busy.
     */
    @SerialName("error")
    ERROR(AgentPhase.ERROR, false),
}
