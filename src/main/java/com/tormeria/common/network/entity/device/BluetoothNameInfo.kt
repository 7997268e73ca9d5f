package com.tormeria.common.network.entity.device

/**
 * One row of the server's device name list (sys/device/infoList, cached as JSON under
 * "cache_key_ble_info_names"): the product and the BLE name its devices advertise.
 */
class BluetoothNameInfo(val productId: Int = 0, val bluetoothName: String = "")
