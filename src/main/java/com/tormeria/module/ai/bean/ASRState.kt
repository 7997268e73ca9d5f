/*
 * Enumerates five states; declaration order fixes each constant's ordinal, so reordering changes
 * ordinals.
 */
package com.tormeria.module.ai.bean

enum class ASRState {
    IDLE,
    CONNECTING,
    AUTHENTICATED,
    ARREARS,
    CLOSED
}
