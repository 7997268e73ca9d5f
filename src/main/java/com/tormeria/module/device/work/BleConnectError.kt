/*
 * Holds one mapped BLE connection failure: code, readable reason and failure stage.
 */
package com.tormeria.module.device.work

data class BleConnectError(val errorCode: String, val errorReason: String, val failStage: String)
