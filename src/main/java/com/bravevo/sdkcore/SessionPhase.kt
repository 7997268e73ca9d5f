/*
 * Eight session states; the enum holds no data or transitions.
 */
package com.bravevo.sdkcore

enum class SessionPhase {
    IDLE,
    CONNECTING,
    CONNECTED,
    RECONNECTING,
    DISCONNECTED,
    LEAVING,
    ERROR,
    ENDED,
}
