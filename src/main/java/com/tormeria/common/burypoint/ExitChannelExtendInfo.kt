/*
 * Holds the channel name and time spent for a channel exit event, both mutable, plus the base
 * launch and session ids.
 */
package com.tormeria.common.burypoint

class ExitChannelExtendInfo(
    var channelName: String,
    var duration: Long,
    launchId: String,
    sessionId: String
) : BaseExtendInfo(launchId, sessionId) {
    override fun toString(): String {
        return "ExitChannelExtendInfo(channelName=$channelName, duration=$duration, launchId=$launchId, sessionId=$sessionId)"
    }
}
