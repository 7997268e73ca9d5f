package com.tormeria.common.network.entity.device

/**
 * A watch bound to the user, as it is sent to the server: its Bluetooth name, code, the phone's
 * language, mac, serial number, firmware version and what it supports.
 */
class AddDevice(
    var bluetoothName: String?,
    var code: String?,
    var language: String?,
    var mac: String?,
    var serialNumber: String?,
    var version: String?,
    var supports: String?
)
