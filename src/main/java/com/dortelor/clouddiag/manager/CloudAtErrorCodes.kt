package com.dortelor.clouddiag.manager

/**
 * Fixed error code strings for AT command failures, suited to the errorCode of a failure
 * completion or response payload.
 */
object CloudAtErrorCodes {
    const val INVALID_REQUEST = "INVALID_AT_REQUEST"
    const val CHANNEL_BUSY = "AT_CHANNEL_BUSY"
    const val DEVICE_DISCONNECTED = "DEVICE_DISCONNECTED"
    const val SEND_FAILED = "AT_SEND_FAILED"
    const val RESPONSE_TIMEOUT = "AT_RESPONSE_TIMEOUT"
    const val RESPONSE_TOO_LARGE = "AT_RESPONSE_TOO_LARGE"
    const val COMMAND_ERROR = "AT_COMMAND_ERROR"
}
