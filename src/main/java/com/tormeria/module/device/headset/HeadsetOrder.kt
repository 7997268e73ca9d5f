/*
 * Pairs a label with raw bytes sent as one headset order.
 */
package com.tormeria.module.device.headset

data class HeadsetOrder(val tag: String, val data: ByteArray)
