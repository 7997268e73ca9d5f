/*
 * Holds the channel name of a channel entry event; channelName is a var, so it can be changed
 * after construction.
 */
package com.tormeria.common.burypoint

class EnterChannelExtendInfo(
    var channelName: String,
    launchId: String,
    sessionId: String
) : BaseExtendInfo(launchId, sessionId) {
    override fun toString(): String {
        return "EnterChannelExtendInfo(channelName=$channelName, launchId=$launchId, sessionId=$sessionId)"
    }
}
