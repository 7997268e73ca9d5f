package com.telrolin.iot.smartsdk.callback

/**
 * Progress messages and the result code of activating a device over Bluetooth LE.
 */
interface OnBleActivateCallback {
    fun onProgressMsg(msg: String)
    fun onResult(code: Int)
}
