/*
 * Holds three app-level boolean flags, all false by default.
 */
package com.tormeria.common.storage.model

data class AppConfig(
    var isAgreePrivacy: Boolean = false,
    var isEnergyBall: Boolean = false,
    var isGuideChat: Boolean = false
)
