/*
 * Callbacks a connection service uses to report link and peripheral readiness.
 */
package com.telrolin.iot.smartsdk.core.connect

interface ChannelListener {
    fun onConnected()
    fun onDisconnected()
    fun onTimeout()
    fun onCameraReady()
    fun onDisplayReady()
}
