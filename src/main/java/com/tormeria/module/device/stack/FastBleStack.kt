/*
 * Implements IBleStack by forwarding each call to the BleManager singleton with the same arguments
 * and keeps no state of its own. Most members are one-line forwards. The members that take a
 * nullable device or mac check it first, so BleManager is only reached with a value. A null device
 * in disconnect or getBluetoothGatt is a no-op or returns null. A null mac gives false from
 * isConnecting and isConnected, null from getConnectedDeviceByMac and "" from getBleName.
 * refreshBle gives false for a null device.
 */
package com.tormeria.module.device.stack

import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothGatt
import android.content.Context
import com.tormeria.commponent.module.device.BleDevice
import com.tormeria.module.device.lib.BleManager
import com.tormeria.module.device.lib.callback.BleGattCallback
import com.tormeria.module.device.lib.callback.BleMtuChangedCallback
import com.tormeria.module.device.lib.callback.BleNotifyCallback
import com.tormeria.module.device.lib.callback.BleScanAndConnectCallback
import com.tormeria.module.device.lib.callback.BleScanCallback
import com.tormeria.module.device.lib.callback.BleWriteCallback
import com.tormeria.module.device.lib.data.BleScanState
import com.tormeria.module.device.lib.scan.BleScanRuleConfig

/**
 * IBleStack 的 Fast 实现：每个方法 delegate 给 [BleManager]。
 */
class FastBleStack : IBleStack {

    /**
     * A getter rather than a stored field, so getInstance() is called again on every access.
     */
    private val mgr: BleManager get() = BleManager.getInstance()

    override fun init(context: Context) = mgr.init(context)
    override fun enableLog(enable: Boolean) = mgr.enableLog(enable)
    override fun setReConnectCount(count: Int, interval: Long) =
        mgr.setReConnectCount(count, interval)
    override fun setConnectOverTime(time: Long) = mgr.setConnectOverTime(time)

    override fun initScanRule(config: BleScanRuleConfig) = mgr.initScanRule(config)
    override fun scan(callback: BleScanCallback) = mgr.scan(callback)
    override fun scanAndConnect(callback: BleScanAndConnectCallback) =
        mgr.scanAndConnect(callback)
    override fun cancelScan() = mgr.cancelScan()

    override fun connect(mac: String, callback: BleGattCallback) =
        mgr.connect(mac, callback)
    override fun connect(bleDevice: BleDevice, callback: BleGattCallback) =
        mgr.connect(bleDevice, callback)
    override fun cancelConnect() = mgr.cancelConnect()

    override fun notify(
        bleDevice: BleDevice?,
        uuidService: String,
        uuidNotify: String,
        callback: BleNotifyCallback
    ) = mgr.notify(bleDevice, uuidService, uuidNotify, callback)

    override fun write(
        bleDevice: BleDevice?,
        uuidService: String,
        uuidWrite: String,
        data: ByteArray?,
        split: Boolean,
        splitNum: Int,
        callback: BleWriteCallback
    ) = mgr.write(bleDevice, uuidService, uuidWrite, data, split, splitNum, callback)

    override fun setMtu(bleDevice: BleDevice?, mtu: Int, callback: BleMtuChangedCallback) =
        mgr.setMtu(bleDevice, mtu, callback)

    override fun setPhy2M() = mgr.setPhy2M()

    /**
     * A null device does nothing, and the manager is not called.
     */
    override fun disconnect(bleDevice: BleDevice?) {
        bleDevice?.let { mgr.disconnect(it) }
    }
    override fun disconnectDevice(mac: String?) = mgr.disconnectDevice(mac)
    override fun disconnectAllDevice() = mgr.disconnectAllDevice()
    /**
     * A null device returns false without calling the manager; otherwise the manager's result is
     * returned.
     */
    override fun refreshBle(device: BleDevice?): Boolean =
        device?.let { mgr.refreshBle(it) } ?: false

    /**
     * The && short-circuits, so a null mac returns false and the manager only ever receives a
     * non-null mac.
     */
    override fun isConnecting(mac: String?): Boolean =
        mac != null && mgr.isConnecting(mac)

    override fun isConnected(mac: String?): Boolean =
        mac != null && mgr.isConnected(mac)
    /**
     * The no-argument overload asks the manager without a mac, unlike the overload above.
     */
    override fun isConnected(): Boolean = mgr.isConnected()

    override fun getConnectedDevice(): BleDevice? = mgr.connectedDevice
    /**
     * Both null and "" return null; isNullOrEmpty smart-casts mac to non-null for the call in the
     * else branch.
     */
    override fun getConnectedDeviceByMac(mac: String?): BleDevice? =
        if (mac.isNullOrEmpty()) null else mgr.getConnectedDeviceByMac(mac)
    override fun getAllConnectedDevice(): List<BleDevice>? = mgr.allConnectedDevice

    override fun getBluetoothGatt(bleDevice: BleDevice?): BluetoothGatt? =
        bleDevice?.let { mgr.getBluetoothGatt(it) }
    override fun getBluetoothAdapter(): BluetoothAdapter? = mgr.bluetoothAdapter
    /**
     * Never returns null: an empty or null mac gives "", and a null name from the manager also
     * becomes "".
     */
    override fun getBleName(mac: String?): String =
        if (mac.isNullOrEmpty()) "" else mgr.getBleName(mac) ?: ""

    /**
     * Uses getScanSate, spelled exactly as BleManager declares it.
     */
    override fun getScanState(): BleScanState = mgr.getScanSate()
    override fun getAutoConnectState(): Int = mgr.autoConnectSate
    /**
     * Calls the static helper on BleManager, not the instance held in mgr.
     */
    override fun analysisAutoState(state: Int): String = BleManager.analysisAutoState(state)
}
