/*
 * Carries a duration for an enter-background event, along with the base launch and session ids.
 */
package com.tormeria.common.burypoint

class EnterBackgroundExtendInfo(
    val duration: Long,
    launchId: String,
    sessionId: String
) : BaseExtendInfo(launchId, sessionId) {
    override fun toString(): String {
        // Values are wrapped in single quotes here, unlike the other classes in this package.
        return "EnterBackgroundExtendInfo(duration='$duration', launchId='$launchId', sessionId='$sessionId')"
    }
}
