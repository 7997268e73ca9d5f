/*
 * Process-wide holder for the active Protocol, which CameraManager reads on every open, close and
 * command send.
 */
package com.telrolin.iot.smartsdk.core.manager

import com.telrolin.iot.smartsdk.core.connect.Protocol

object Channel {

    @JvmField
    internal var channel: Protocol? = null

    fun setChannel(channel: Protocol) {
        this.channel = channel
    }

    fun getChannel(): Protocol? = channel

    fun removeChannel() {
        channel = null
    }

}
