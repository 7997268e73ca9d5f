/*
 * String labels for the stage at which a BLE connection failed, stored in
 * BleConnectError.failStage.
 */
package com.tormeria.module.device.work

/**
 * BLE 连接失败所处的阶段。
 */
object BleFailStage {
    const val PRECONDITION = "precondition"
    const val SCAN = "scan"
    const val CONNECT = "connect"
    const val DISCOVER_SERVICES = "discoverServices"
    const val WRITE = "write"
    const val BOND = "bond"
}
