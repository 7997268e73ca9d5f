/*
 * Tags an event with a tab value plus the launch and session ids.
 */
package com.tormeria.common.burypoint

class DailySportAudioExtendInfo(
    var tab: String,
    launchId: String,
    sessionId: String
) : BaseExtendInfo(launchId, sessionId) {
    override fun toString(): String {
        return "DailySportAudioExtendInfo(tab=$tab, launchId=$launchId, sessionId=$sessionId)"
    }
}
