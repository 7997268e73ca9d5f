/*
 * Lists the three VAD operating modes; no behavior is attached here.
 */
package com.bravevo.sdkcore

/**
 * VAD の動作モード。
 */
enum class VadMode {
    OFF,
    SEMI_AUTO,
    FULL_AUTO,
}
