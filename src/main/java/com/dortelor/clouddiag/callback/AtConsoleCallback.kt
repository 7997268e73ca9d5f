/*
 * Receives AT console traffic events and the result of each AT command send.
 */
package com.dortelor.clouddiag.callback

interface AtConsoleCallback {
    fun onAtConsoleEvent(event: AtConsoleEvent)

    fun onAtCommandSendResult(
        deviceId: String,
        payload: ByteArray,
        success: Boolean,
        errorMessage: String?
    )
}
