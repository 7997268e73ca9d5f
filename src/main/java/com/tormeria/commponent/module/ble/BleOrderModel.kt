/*
 * Holds one order: a type label, its payload bytes, a split flag that defaults to true, and a
 * split count that starts at zero.
 */
package com.tormeria.commponent.module.ble

/**
 * Generated equals and hashCode compare bytes by array identity, not by content; splitNum is the
 * only field that can change after construction.
 */
data class BleOrderModel(val type: String, val bytes: ByteArray, val isSplit: Boolean = true, var splitNum: Int = 0)
