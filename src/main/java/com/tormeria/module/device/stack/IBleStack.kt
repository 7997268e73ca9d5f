/*
 * Declares the single call surface that both BLE stacks expose. Callers holding an IBleStack from
 * the factory can scan, connect, query connection state and run GATT operations without knowing
 * which stack is behind it. The members fall into four groups: configuration, scanning, connection
 * management and queries, and GATT operations. Scan, connect, notify, write and MTU results arrive
 * through the lib callback types passed in, not through return values. Many parameters are
 * nullable, so implementations must decide what a null device or mac means; FastBleStack treats it
 * as a no-op or a false, null or "" result.
 */
package com.tormeria.module.device.stack

import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothGatt
import android.content.Context
import com.tormeria.commponent.module.device.BleDevice
import com.tormeria.module.device.lib.callback.BleGattCallback
import com.tormeria.module.device.lib.callback.BleMtuChangedCallback
import com.tormeria.module.device.lib.callback.BleNotifyCallback
import com.tormeria.module.device.lib.callback.BleScanAndConnectCallback
import com.tormeria.module.device.lib.callback.BleScanCallback
import com.tormeria.module.device.lib.callback.BleWriteCallback
import com.tormeria.module.device.lib.data.BleScanState
import com.tormeria.module.device.lib.scan.BleScanRuleConfig

/**
 * 统一 BLE 栈入口。把 FastBle 栈和 Nordic 栈抽象到同一套调用面，
 * 由上层通过 [BleStackFactory] 根据 AB 开关选择实现。
 *
 * 接口方法名 & 参数对齐 [com.tormeria.module.device.lib.BleManager]，让 [FastBleStack]
 * 可以直接 1:1 delegate。
 */
interface IBleStack {

    // ---------- 基础配置 ----------
    fun init(context: Context)
    fun enableLog(enable: Boolean)
    fun setReConnectCount(count: Int, interval: Long)
    fun setConnectOverTime(time: Long)

    // ---------- 扫描 ----------
    fun initScanRule(config: BleScanRuleConfig)
    fun scan(callback: BleScanCallback)
    fun scanAndConnect(callback: BleScanAndConnectCallback)
    fun cancelScan()

    // ---------- 连接管理 ----------
    fun connect(mac: String, callback: BleGattCallback)
    /**
     * Overload for callers that already hold a BleDevice, such as a scan result, rather than a mac
     * string.
     */
    fun connect(bleDevice: BleDevice, callback: BleGattCallback)
    fun cancelConnect()
    fun disconnect(bleDevice: BleDevice?)
    fun disconnectDevice(mac: String?)
    fun disconnectAllDevice()
    fun refreshBle(device: BleDevice?): Boolean

    fun isConnecting(mac: String?): Boolean
    fun isConnected(mac: String?): Boolean
    /**
     * Overall connection check with no mac, separate from the per-mac overload above.
     */
    fun isConnected(): Boolean

    fun getConnectedDevice(): BleDevice?
    fun getConnectedDeviceByMac(mac: String?): BleDevice?
    fun getAllConnectedDevice(): List<BleDevice>?

    fun getBluetoothGatt(bleDevice: BleDevice?): BluetoothGatt?
    fun getBluetoothAdapter(): BluetoothAdapter?
    fun getBleName(mac: String?): String

    fun getScanState(): BleScanState
    /**
     * Returns the raw state code; analysisAutoState below turns such a code into a readable
     * string.
     */
    fun getAutoConnectState(): Int
    fun analysisAutoState(state: Int): String

    // ---------- GATT 操作 ----------
    fun notify(
        bleDevice: BleDevice?,
        uuidService: String,
        uuidNotify: String,
        callback: BleNotifyCallback
    )

    /**
     * data may be null, and split and splitNum are handed through unchanged to the implementation,
     * which decides how the payload is chunked.
     */
    fun write(
        bleDevice: BleDevice?,
        uuidService: String,
        uuidWrite: String,
        data: ByteArray?,
        split: Boolean,
        splitNum: Int,
        callback: BleWriteCallback
    )

    /**
     * Returns nothing; the outcome of the MTU request is reported only through the callback.
     */
    fun setMtu(bleDevice: BleDevice?, mtu: Int, callback: BleMtuChangedCallback)

    /**
     * Takes no device argument, so the implementation decides which connection it applies to.
     */
    fun setPhy2M()
}
