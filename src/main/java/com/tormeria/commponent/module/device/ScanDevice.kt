/*
 * Holds one scan result; only productId can change after creation.
 */
package com.tormeria.commponent.module.device

data class ScanDevice(
    val mac: String,
    val bleName: String,
    val rssi: Int,
    var productId: Int
)
