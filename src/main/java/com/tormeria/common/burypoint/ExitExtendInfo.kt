/*
 * Holds only a duration for an exit event, plus the launch and session ids kept by BaseExtendInfo.
 */
package com.tormeria.common.burypoint

class ExitExtendInfo(
    var duration: Long,
    launchId: String, sessionId: String
) : BaseExtendInfo(launchId, sessionId) {

    override fun toString(): String {
        return "ExitExtendInfo(duration=$duration, launchId=$launchId, sessionId=$sessionId)"
    }
}
