/*
 * Lists the signal kinds that a RealtimeSignal carries, each serialized as its dotted lowercase
 * SerialName rather than the constant name.
 */
package com.bravevo.sdkcore

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class SignalKind {
    /**
     * These strings are the wire form: changing one alters what encode writes, and an unlisted
     * incoming kind makes SignalCodec.decode return null.
     */
    @SerialName("session.opening")
    SESSION_OPENING,
    @SerialName("session.context")
    SESSION_CONTEXT,
    @SerialName("session.ready")
    SESSION_READY,
    @SerialName("turn.start")
    TURN_START,
    @SerialName("turn.stop")
    TURN_STOP,
    @SerialName("task.interrupt")
    TASK_INTERRUPT,
    @SerialName("turn.result")
    TURN_RESULT,
    @SerialName("session.end")
    SESSION_END,
    @SerialName("agent.status")
    AGENT_STATUS,
    @SerialName("tts.status")
    TTS_STATUS,
    @SerialName("child.transcript")
    CHILD_TRANSCRIPT,
    @SerialName("coach.reply.delta")
    COACH_REPLY_DELTA,
    @SerialName("coach.reply")
    COACH_REPLY,
    @SerialName("session.summary")
    SESSION_SUMMARY,
    @SerialName("agent.error")
    AGENT_ERROR,
}
