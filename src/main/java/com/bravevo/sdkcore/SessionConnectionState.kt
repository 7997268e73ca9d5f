/*
 * Holds an immutable snapshot of a session's phase, participants, transcript, agent status and
 * audio flags; every field has a default, so a no-argument instance is idle.
 */
package com.bravevo.sdkcore

data class SessionConnectionState(
    val phase: SessionPhase = SessionPhase.IDLE,
    val participantCount: Int = 0,
    val sessionId: String? = null,
    val transcript: List<TranscriptEntry> = emptyList(),
    val summary: SessionSummary? = null,
    val context: SessionContextSummary = SessionContextSummary(
        "等待中",
        "加入房间开始对话。",
        "导师将决定首次提问。",
        "仅做轻度纠正。",
    ),
    val agentStatus: AgentStatus = AgentStatus(
        AgentPhase.WAITING,
        "正在等待房间连接。",
    ),
    val turnBusy: Boolean = false,
    val micReady: Boolean = false,
    val recording: Boolean = false,
)
