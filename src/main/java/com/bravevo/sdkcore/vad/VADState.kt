package com.bravevo.sdkcore.vad

/**
 * Voice Activity Detection state
 */
enum class VADState {
    /** VAD is idle / not processing */
    IDLE,

    /** Listening for speech */
    LISTENING,

    /** Speech detected — user is currently speaking */
    SPEAKING,
}
