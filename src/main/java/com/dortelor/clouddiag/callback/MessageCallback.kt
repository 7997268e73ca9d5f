package com.dortelor.clouddiag.callback

/**
 * Callback for MQTT messages.
 * Implement this interface to receive messages.
 */
fun interface MessageCallback {
    /**
     * Callback when message is received.
     *
     * @param topic Topic.
     * @param message Message content.
     */
    fun onMessageReceived(topic: String, message: String)
}
