/*
 * Describes an app exit by its reason and its launch and session durations, and hands the launch
 * and session ids to BaseExtendInfo.
 */
package com.tormeria.common.burypoint

class AppExitExtendInfo(val exit_reason: String, val launch_duration : Long, val session_duration : Long, launchId: String, sessionId: String) : BaseExtendInfo(launchId, sessionId) {
    override fun toString(): String {
        return "AppExitExtendInfo(exit_reason='$exit_reason', launch_duration='$launch_duration', session_duration='$session_duration', launchId='$launchId', sessionId='$sessionId')"
    }

}
