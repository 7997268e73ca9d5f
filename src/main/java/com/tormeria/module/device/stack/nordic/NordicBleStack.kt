/*
 * Implements the device BLE stack on the Nordic BLE library: scanning goes through a
 * NordicScannerHelper, and each MAC gets a NordicWatchBleManager that is created on its first
 * connect and looked up again for notify, write, MTU, PHY and disconnect calls. Connection state
 * is kept in three places: the manager map, the set of MACs being connected and the map of devices
 * that reached the ready state. Observer callbacks and the disconnect methods move MACs between
 * these. init must run first, because the scanner and the application context are lateinit, and
 * manager results are posted to the main thread before they reach caller callbacks.
 */
package com.tormeria.module.device.stack.nordic

import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothManager
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.text.TextUtils

import com.tormeria.common.log.LogUtils
import com.tormeria.common.storage.DeviceDao
import com.tormeria.commponent.module.device.BleDevice
import com.tormeria.module.device.lib.callback.BleGattCallback
import com.tormeria.module.device.lib.callback.BleMtuChangedCallback
import com.tormeria.module.device.lib.callback.BleNotifyCallback
import com.tormeria.module.device.lib.callback.BleScanAndConnectCallback
import com.tormeria.module.device.lib.callback.BleScanCallback
import com.tormeria.module.device.lib.callback.BleWriteCallback
import com.tormeria.module.device.lib.data.BleScanState
import com.tormeria.module.device.lib.exception.BleException
import com.tormeria.module.device.lib.exception.OtherException
import com.tormeria.module.device.lib.exception.TimeoutException
import com.tormeria.module.device.lib.scan.BleScanRuleConfig
import com.tormeria.module.device.stack.IBleStack

import java.util.concurrent.ConcurrentHashMap

import no.nordicsemi.android.ble.observer.ConnectionObserver

/**
 * IBleStack 的 Nordic 实现。
 *
 * 扫描：[NordicScannerHelper]；连接/GATT：每个 MAC 一个 [NordicWatchBleManager]；
 * 读写通知：实现于 [NordicWatchBleManager]。
 */
class NordicBleStack : IBleStack {

    private val TAG = "NordicBleStack"

    private lateinit var appContext: Context
    private var bluetoothManager: BluetoothManager? = null
    private var bluetoothAdapter: BluetoothAdapter? = null
    private lateinit var scanner: NordicScannerHelper

    private val mainHandler = Handler(Looper.getMainLooper())

    /**
     * Kept here so scan and scanAndConnect can re-apply it to the scanner each time, and so
     * isConnecting can read its deviceMac.
     */
    private var scanRule = BleScanRuleConfig.Builder().build()
    /**
     * Passed to the Nordic retry call on every connect; setReConnectCount limits it to 0..10.
     */
    private var reconnectCount = 2
    private var reconnectInterval: Long = 5000
    /**
     * Connect timeout in milliseconds, passed to timeout() on each connect request.
     */
    private var connectOverTime: Long = 11000

    /**
     * Entries are added by connect and not removed anywhere in this class, so the same manager is
     * reused for every later connect to that MAC.
     */
    private val managers = ConcurrentHashMap<String, NordicWatchBleManager>()

    /** 已建链成功的设备 */
    private val connectedDevices = ConcurrentHashMap<String, BleDevice>()

    /** 正在建链的 MAC（包括扫描中找到设备直接连接、或用户指定 MAC 连接），便于 cancelConnect */
    private val connectingMacs = ConcurrentHashMap.newKeySet<String>()

    override fun init(context: Context) {
        appContext = context.applicationContext
        bluetoothManager = appContext.getSystemService(Context.BLUETOOTH_SERVICE) as? BluetoothManager
        bluetoothAdapter = BluetoothAdapter.getDefaultAdapter()
        // The scanner gets a lambda rather than the adapter itself, so it reads whatever adapter
        // this field holds when it scans.
        scanner = NordicScannerHelper { bluetoothAdapter }
        LogUtils.i(TAG, "init done")
    }

    /**
     * Only logs the request; no logging setting is changed here.
     */
    override fun enableLog(enable: Boolean) {
        LogUtils.i(TAG, "enableLog=$enable")
    }

    override fun setReConnectCount(count: Int, interval: Long) {
        // For example, count 15 becomes 10, count -1 becomes 0, and a negative interval becomes 0.
        reconnectCount = count.coerceIn(0, 10)
        reconnectInterval = interval.coerceAtLeast(0)
    }

    override fun setConnectOverTime(time: Long) {
        // Zero or negative values fall back to 100, so setConnectOverTime(0) yields a 100 ms
        // timeout rather than none.
        connectOverTime = if (time <= 0L) 100L else time
    }

    override fun initScanRule(config: BleScanRuleConfig) {
        scanRule = config
        // The scanner is updated at once; scan and scanAndConnect also push the stored rule again
        // before starting.
        scanner.setScanRule(config)
    }

    override fun scan(callback: BleScanCallback) {
        // A missing or disabled adapter is reported as a failed scan start, and no scan is begun.
        if (!isBlueEnable()) {
            callback.onScanStarted(false)
            return
        }
        scanner.setScanRule(scanRule)
        scanner.startScan(callback)
    }

    override fun scanAndConnect(callback: BleScanAndConnectCallback) {
        if (!isBlueEnable()) {
            callback.onScanStarted(false)
            return
        }

        // The rule's MAC is marked as connecting before the scan starts, so isConnecting and
        // cancelConnect treat it as in progress while scanning.
        val deviceMac = scanRule.deviceMac
        if (!deviceMac.isNullOrEmpty()) {
            connectingMacs.add(deviceMac)
        }
        scanner.setScanRule(scanRule)
        // The wrapper forwards every event unchanged; only onScanFinished adds behaviour.
        scanner.startScanAndConnect(object : BleScanAndConnectCallback() {
            override fun onScanStarted(success: Boolean) {
                callback.onScanStarted(success)
            }

            override fun onScanning(bleDevice: BleDevice?) {
                callback.onScanning(bleDevice)
            }

            override fun onScanFinished(scanResult: BleDevice?) {
                callback.onScanFinished(scanResult)
                // No match: the MAC recorded above is released and the caller gets a connect
                // failure with a null device.
                if (scanResult == null) {
                    if (!deviceMac.isNullOrEmpty()) {
                        connectingMacs.remove(deviceMac)
                    }
                    callback.onConnectFail(null, OtherException("Scan finished, device not found"))
                } else {
                    // A found device goes through the same connect path as a direct connect, with
                    // the caller's callback used as the GATT callback.
                    connect(scanResult, callback)
                }
            }

            override fun onStartConnect(bleDevice: BleDevice?) {
                callback.onStartConnect(bleDevice)
            }

            override fun onConnectFail(bleDevice: BleDevice?, exception: BleException?) {
                callback.onConnectFail(bleDevice, exception)
            }

            override fun onConnectSuccess(bleDevice: BleDevice?, gatt: BluetoothGatt?, status: Int) {
                callback.onConnectSuccess(bleDevice, gatt, status)
            }

            override fun onDisConnected(
                isActiveDisConnected: Boolean,
                device: BleDevice?,
                gatt: BluetoothGatt?,
                status: Int,
            ) {
                callback.onDisConnected(isActiveDisConnected, device, gatt, status)
            }
        })
    }

    override fun cancelScan() {
        scanner.stopScan()
    }

    override fun connect(mac: String, callback: BleGattCallback) {
        val adapter = bluetoothAdapter
        if (adapter == null || !adapter.isEnabled) {
            callback.onConnectFail(null, OtherException("Bluetooth not enable!"))
            return
        }
        try {
            // getRemoteDevice throws on a malformed address; the catch turns that into a connect
            // failure instead of an exception.
            val device = adapter.getRemoteDevice(mac)
            val bleDevice = BleDevice(device, 0, null, 0L)
            connect(bleDevice, callback)
        } catch (e: Exception) {
            callback.onConnectFail(null, OtherException(e.message ?: "invalid mac"))
        }
    }

    override fun connect(bleDevice: BleDevice, callback: BleGattCallback) {
        val device = bleDevice.device
        val mac = bleDevice.mac
        if (device == null || TextUtils.isEmpty(mac)) {
            callback.onConnectFail(bleDevice, OtherException("Not Found Device Exception Occurred!"))
            return
        }
        if (!isBlueEnable()) {
            callback.onConnectFail(bleDevice, OtherException("Bluetooth not enable!"))
            return
        }

        // Added before onStartConnect, so isConnecting already returns true while that callback
        // runs.
        connectingMacs.add(mac)
        callback.onStartConnect(bleDevice)

        // The observer set below replaces any earlier one on this manager, so only the most recent
        // callback for a MAC receives its connection events.
        val manager = managers.getOrPut(mac) { NordicWatchBleManager(appContext) }
        manager.setConnectionObserver(object : ConnectionObserver {
            override fun onDeviceConnecting(device: BluetoothDevice) = Unit

            override fun onDeviceConnected(device: BluetoothDevice) = Unit

            // Only REASON_TIMEOUT maps to TimeoutException; any other reason becomes an
            // OtherException carrying the numeric reason.
            override fun onDeviceFailedToConnect(device: BluetoothDevice, reason: Int) {
                connectingMacs.remove(mac)
                mainHandler.post {
                    val ex = when (reason) {
                        ConnectionObserver.REASON_TIMEOUT -> TimeoutException()
                        else -> OtherException("connect fail reason=$reason")
                    }
                    callback.onConnectFail(bleDevice, ex)
                }
            }

            // A device counts as connected only once the library reports it ready, not at
            // onDeviceConnected, so connectedDevices holds only fully set-up links.
            override fun onDeviceReady(device: BluetoothDevice) {
                connectingMacs.remove(mac)
                connectedDevices[mac] = bleDevice
                mainHandler.post { callback.onConnectSuccess(bleDevice, manager.currentGatt(), 0) }
            }

            override fun onDeviceDisconnecting(device: BluetoothDevice) = Unit

            // Clears both sets, whichever state the MAC was in.
            override fun onDeviceDisconnected(device: BluetoothDevice, reason: Int) {
                connectingMacs.remove(mac)
                connectedDevices.remove(mac)
                // REASON_SUCCESS is what the Nordic library reports when the local side asked to
                // disconnect, so it is passed on as an active disconnect; the raw reason goes out
                // as the status.
                val isActive = reason == ConnectionObserver.REASON_SUCCESS
                mainHandler.post {
                    callback.onDisConnected(isActive, bleDevice, manager.currentGatt(), reason)
                }
            }
        })

        // No autoConnect; the Long interval is cast to Int for retry, so the default 5000 ms gives
        // two retries five seconds apart, bounded overall by connectOverTime.
        manager.connect(device)
            .useAutoConnect(false)
            .retry(reconnectCount, reconnectInterval.toInt().coerceAtLeast(0))
            .timeout(connectOverTime)
            .enqueue()
    }

    override fun cancelConnect() {
        // Iterates over a copy so MACs can be removed from the concurrent set during the loop; the
        // scan is stopped afterwards, which also ends a scan-and-connect.
        val macs = connectingMacs.toList()
        for (mac in macs) {
            managers[mac]?.disconnect()?.enqueue()
            connectingMacs.remove(mac)
        }
        cancelScan()
    }

    override fun notify(
        bleDevice: BleDevice?,
        uuidService: String,
        uuidNotify: String,
        callback: BleNotifyCallback,
    ) {
        // With a null device the MAC is empty, so failure callbacks then receive an empty string.
        val mac = bleDevice?.mac.orEmpty()
        val manager = bleDevice?.mac?.let { managers[it] }
        // Requires both a manager and an active link; a MAC never connected through connect has no
        // manager.
        if (manager == null || !manager.isConnected) {
            callback.onNotifyFailure(mac, OtherException("This device not connect!"))
            return
        }
        manager.enableNotify(
            uuidService,
            uuidNotify,
            onData = { _, data ->
                data.value?.let { bytes ->
                    mainHandler.post { callback.onCharacteristicChanged(bytes) }
                }
            },
            onSuccess = {
                mainHandler.post { callback.onNotifySuccess(mac) }
            },
            onFail = { status ->
                mainHandler.post { callback.onNotifyFailure(mac, OtherException("notify fail status=$status")) }
            },
        )
    }

    override fun write(
        bleDevice: BleDevice?,
        uuidService: String,
        uuidWrite: String,
        data: ByteArray?,
        split: Boolean,
        splitNum: Int,
        callback: BleWriteCallback,
    ) {
        if (bleDevice == null) {
            callback.onWriteFailure(OtherException("bleDevice is Null!"))
            return
        }
        if (data == null) {
            callback.onWriteFailure(OtherException("data is Null!"))
            return
        }
        val manager = managers[bleDevice.mac]
        if (manager == null || !manager.isConnected) {
            callback.onWriteFailure(OtherException("This device not connect!"))
            return
        }
        // splitNum is not passed on; how data is split is left to writeData and the split flag.
        manager.writeData(
            uuidService,
            uuidWrite,
            data,
            split,
            onSuccess = { current, total, justWrite ->
                mainHandler.post { callback.onWriteSuccess(current, total, justWrite) }
            },
            onFail = { status ->
                mainHandler.post { callback.onWriteFailure(OtherException("write fail status=$status")) }
            },
        )
    }

    override fun setMtu(bleDevice: BleDevice?, mtu: Int, callback: BleMtuChangedCallback) {
        // Accepted range is 23..512 inclusive: 512 and 23 pass, 513 and 22 fail before any
        // connection check.
        if (mtu > 512) {
            callback.onSetMTUFailure(OtherException("requiredMtu should lower than 512 !"))
            return
        }
        if (mtu < 23) {
            callback.onSetMTUFailure(OtherException("requiredMtu should higher than 23 !"))
            return
        }
        val manager = bleDevice?.mac?.let { managers[it] }
        if (manager == null || !manager.isConnected) {
            callback.onSetMTUFailure(OtherException("This device is not connected!"))
            return
        }
        manager.requestMtuSize(
            mtu,
            onSuccess = { actual ->
                mainHandler.post { callback.onMtuChanged(actual) }
            },
            onFail = { status ->
                mainHandler.post { callback.onSetMTUFailure(OtherException("setMtu fail status=$status")) }
            },
        )
    }

    /**
     * Only the device returned by getConnectedDevice is switched; other connected devices are left
     * as they are.
     */
    override fun setPhy2M() {
        val connected = getConnectedDevice()
        if (connected != null) {
            managers[connected.mac]?.requestPhy2M()
        }
    }

    override fun disconnect(bleDevice: BleDevice?) {
        if (bleDevice == null) return
        val mac = bleDevice.mac ?: return
        // Both sets are cleared at once, without waiting for the disconnect to finish;
        // onDeviceDisconnected clears them again when it arrives.
        managers[mac]?.disconnect()?.enqueue()
        connectedDevices.remove(mac)
        connectingMacs.remove(mac)
    }

    override fun disconnectDevice(mac: String?) {
        // A null or empty MAC means everything: pending connects and the scan are cancelled, then
        // every known manager is disconnected.
        if (TextUtils.isEmpty(mac)) {
            cancelConnect()
            disconnectAllDevice()
            return
        }
        managers[mac]?.disconnect()?.enqueue()
        connectedDevices.remove(mac)
        connectingMacs.remove(mac)
    }

    override fun disconnectAllDevice() {
        // Keys are copied first; disconnectDevice removes no managers, so every MAC known at the
        // time of the call is visited once.
        val macs = managers.keys.toList()
        for (m in macs) {
            disconnectDevice(m)
        }
    }

    override fun refreshBle(device: BleDevice?): Boolean {
        val mac = device?.mac ?: return false
        val m = managers[mac] ?: return false
        // Has an effect only for MACs that already have a manager; otherwise false is returned and
        // nothing is refreshed.
        m.refreshCache()
        return true
    }

    override fun isConnecting(mac: String?): Boolean {
        if (mac.isNullOrEmpty()) return false
        if (connectingMacs.contains(mac)) return true
        // 扫描中且扫描规则指定的 MAC 与之相同时，也视为连接中
        if (scanner.getScanState() == BleScanState.STATE_SCANNING) {
            val rule = scanRule.deviceMac
            if (!rule.isNullOrEmpty() && rule.equals(mac, ignoreCase = true)) {
                return true
            }
        }
        return false
    }

    override fun isConnected(mac: String?): Boolean {
        if (mac.isNullOrEmpty()) return false
        // Reads the manager's live state rather than connectedDevices, so a link that is connected
        // but not yet ready also counts.
        val m = managers[mac] ?: return false
        return m.isConnected
    }

    override fun isConnected(): Boolean = getConnectedDevice() != null

    override fun getConnectedDevice(): BleDevice? {
        // Ready devices come first; with several, the pick follows map iteration order.
        connectedDevices.values.firstOrNull()?.let { return it }
        return managers.entries.firstOrNull { it.value.isConnected }?.let {
            // Fallback for a manager that reports a link before it is ready: a new BleDevice is
            // built from the adapter, whose device is null when there is no adapter.
            connectedDevices[it.key] ?: BleDevice(bluetoothAdapter?.getRemoteDevice(it.key))
        }
    }

    override fun getConnectedDeviceByMac(mac: String?): BleDevice? {
        if (mac.isNullOrEmpty()) return null
        connectedDevices[mac]?.let { return it }
        val m = managers[mac] ?: return null
        if (!m.isConnected) return null
        return BleDevice(bluetoothAdapter?.getRemoteDevice(mac))
    }

    override fun getAllConnectedDevice(): List<BleDevice>? {
        val list = connectedDevices.values.toList()
        // An empty result is returned as null, not as an empty list.
        return if (list.isEmpty()) null else list
    }

    override fun getBluetoothGatt(bleDevice: BleDevice?): BluetoothGatt? {
        val mac = bleDevice?.mac ?: return null
        return managers[mac]?.currentGatt()
    }

    override fun getBluetoothAdapter(): BluetoothAdapter? = bluetoothAdapter

    override fun getBleName(mac: String?): String {
        if (mac.isNullOrEmpty()) return ""
        return try {
            // Exceptions such as a malformed MAC give an empty name instead of propagating.
            bluetoothAdapter?.getRemoteDevice(mac)?.name.orEmpty()
        } catch (_: Exception) {
            ""
        }
    }

    override fun getScanState(): BleScanState = scanner.getScanState()

    override fun getAutoConnectState(): Int {
        val lastMac = DeviceDao.getLastDeviceMac()
        // Checked in order: 1 when the last saved device is connected, otherwise 2 when any MAC is
        // connecting, otherwise 3 while scanning, else 0; so a connected last device plus another
        // pending connect still yields 1.
        return when {
            isConnected(lastMac) -> 1
            connectingMacs.isNotEmpty() -> 2
            getScanState() == BleScanState.STATE_SCANNING -> 3
            else -> 0
        }
    }

    /**
     * Turns the codes from getAutoConnectState into display labels: connected, connecting,
     * searching, and not connected for any other value.
     */
    override fun analysisAutoState(state: Int): String = when (state) {
        1 -> "已连接"
        2 -> "连接中"
        3 -> "搜索中"
        else -> "未连接"
    }

    private fun isBlueEnable(): Boolean {
        val a = bluetoothAdapter
        return a != null && a.isEnabled
    }
}
