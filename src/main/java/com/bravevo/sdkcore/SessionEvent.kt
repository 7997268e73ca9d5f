/*
 * Defines a closed event hierarchy: four variants carry a text message or reason, and Recovered
 * carries a session id.
 */
package com.bravevo.sdkcore

/**
 * Sealed, so a when over these subclasses needs no else branch.
 */
sealed class SessionEvent {
    data class Info(val message: String) : SessionEvent()
    data class Error(val message: String) : SessionEvent()
    data class Disconnected(val reason: String) : SessionEvent()
    data class Recovering(val reason: String) : SessionEvent()
    data class Recovered(val sessionId: String) : SessionEvent()
}
