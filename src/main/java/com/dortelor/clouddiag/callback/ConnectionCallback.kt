package com.dortelor.clouddiag.callback

/**
 * Connection status callback interface.
 */
interface ConnectionCallback {
    /**
     * Called when connection is successfully established.
     */
    fun onConnected()

    /**
     * Called when connection is disconnected.
     *
     * @param cause Disconnection cause, null if normal disconnection
     */
    fun onDisconnected(cause: Throwable? = null)

    /**
     * Called when connection fails.
     *
     * @param error Connection error
     */
    fun onConnectionFailed(error: Throwable)

    /**
     * Called before each reconnection attempt.
     *
     * @param retryCount Current retry count
     */
    fun onReconnecting(retryCount: Int) {}
}
