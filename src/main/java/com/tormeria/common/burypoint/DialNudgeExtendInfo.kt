/*
 * Holds the source string and trigger type of a dial nudge event, with launch and session ids
 * passed to BaseExtendInfo.
 */
package com.tormeria.common.burypoint

class DialNudgeExtendInfo(
    val source: String,
    val triggerType: Int,
    launchId: String,
    sessionId: String
) : BaseExtendInfo(launchId, sessionId) {

    override fun toString(): String {
        return "DialNudgeExtendInfo(source=$source, triggerType=$triggerType" +
                ",launchId=$launchId, sessionId=$sessionId)"
    }
}
