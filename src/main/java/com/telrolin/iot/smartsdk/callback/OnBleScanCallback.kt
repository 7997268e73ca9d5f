package com.telrolin.iot.smartsdk.callback

import android.bluetooth.BluetoothDevice

/**
 * Devices found by the Bluetooth LE scan, and error codes (100 no adapter or permission, 106 scan
 * failed).
 */
interface OnBleScanCallback {
    fun onScanResult(device: BluetoothDevice, rssi: Int)
    fun onError(code: Int)
}
