package com.telrolin.iot.smartsdk.callback

/**
 * Whether the device display is on.
 */
interface OnLcdCallback {
    fun onLcdState(on: Boolean)
}
