/*
 * Runs BLE scans directly on the platform LE scanner and reports them through the same presenter
 * callbacks the lib scanner uses. startScan and startScanAndConnect both go through startInternal.
 * It stops any earlier round, resets the shared results and callback fields, starts the platform
 * scan with filters built from the current rule, and posts a timeout on the main looper. Each
 * result is re-checked by matchFilter, wrapped as a BleDevice, deduplicated into results and
 * reported through onScanning. A round ends on a target-mac hit, a platform failure, a timeout or
 * stopScan; each path stops the scanner and then clears the callback fields, so later events reach
 * no caller.
 */
package com.tormeria.module.device.stack.nordic

import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.bluetooth.le.ScanCallback
import android.bluetooth.le.ScanFilter
import android.bluetooth.le.ScanResult
import android.bluetooth.le.ScanSettings
import android.os.Handler
import android.os.Looper
import android.os.ParcelUuid
import com.tormeria.common.log.LogUtils
import com.tormeria.commponent.module.device.BleDevice
import com.tormeria.module.device.lib.callback.BleScanAndConnectCallback
import com.tormeria.module.device.lib.callback.BleScanCallback
import com.tormeria.module.device.lib.callback.BleScanPresenterImp
import com.tormeria.module.device.lib.data.BleScanState
import com.tormeria.module.device.lib.scan.BleScanRuleConfig
import java.util.Locale
import java.util.concurrent.CopyOnWriteArrayList

/**
 * 基于 android.bluetooth.le.BluetoothLeScanner 直接实现的扫描器，候选结果转换为
 * [com.tormeria.commponent.module.device.BleDevice] 并通过回调分发。
 *
 * 行为：
 * - 收集 mac 相等时去重（保留首次结果）
 * - deviceMac 命中：立即停止扫描并分发单设备结果
 * - 扫描超时：分发已收集的列表（单设备回调拿到第一个，可能为 null）
 */
internal class NordicScannerHelper(
    private val adapterProvider: () -> BluetoothAdapter?
) {
    private val TAG = "NordicScanner"

    /**
     * The timeout is posted here, so timeoutRunnable and the finish callbacks it fires run on the
     * main thread.
     */
    private val mainHandler = Handler(Looper.getMainLooper())
    /**
     * Copy-on-write, so the snapshot taken at timeout is consistent even while scan results are
     * being appended.
     */
    private val results = CopyOnWriteArrayList<BleDevice>()

    @Volatile private var scanState: BleScanState = BleScanState.STATE_IDLE
    /**
     * Starts from an empty builder's defaults until setScanRule replaces it.
     */
    @Volatile private var scanRule: BleScanRuleConfig = BleScanRuleConfig.Builder().build()

    /**
     * These four fields are set per round by startInternal and reset together by
     * clearFinishCallbacks.
     */
    private var activeCallback: BleScanPresenterImp? = null
    private var scanFinishListCallback: ((List<BleDevice>) -> Unit)? = null
    private var scanFinishSingleCallback: ((BleDevice?) -> Unit)? = null
    /**
     * Copied from scanRule.deviceMac at start; when non-empty, the first result with that mac ends
     * the round early.
     */
    private var targetMac: String? = null

    private val leScanCallback = object : ScanCallback() {
        override fun onScanResult(callbackType: Int, result: ScanResult?) {
            val r = result ?: return
            val device = r.device ?: return
            // Names are only checked here because buildFilters creates no name filters; the mac is
            // re-checked because platform filters are OR-ed.
            if (!matchFilter(device, r)) return

            val candidate = BleDevice(
                device,
                r.rssi,
                r.scanRecord?.bytes,
                r.timestampNanos,
            )
            // Case-insensitive dedupe keeps the first result, so "aa:bb:…" and "AA:BB:…" give one
            // entry; onScanning below still fires for every repeat.
            if (results.none { it.mac.equals(candidate.mac, ignoreCase = true) }) {
                results.add(candidate)
            }
            activeCallback?.onScanning(candidate)

            // Read once into a local so the null or empty check and the comparison use the same
            // value.
            val finish = targetMac
            if (!finish.isNullOrEmpty() && candidate.mac.equals(finish, ignoreCase = true)) {
                // Stopping first removes the pending timeout, so the round is not finished a
                // second time by timeoutRunnable.
                stopInternal()
                scanFinishSingleCallback?.invoke(candidate)
                clearFinishCallbacks()
            }
        }

        override fun onScanFailed(errorCode: Int) {
            LogUtils.e(TAG, "onScanFailed code=$errorCode")
            stopInternal()
            activeCallback?.onScanStarted(false)
            // Whichever finish callback is set gets an empty result: an empty list in list mode or
            // null in single mode.
            scanFinishListCallback?.invoke(emptyList())
            scanFinishSingleCallback?.invoke(null)
            clearFinishCallbacks()
        }
    }

    /**
     * On timeout the list callback gets a snapshot of every collected device, and single mode gets
     * the first device seen, or null if nothing matched.
     */
    private val timeoutRunnable = Runnable {
        LogUtils.i(TAG, "scan timeout")
        stopInternal()
        val collected = results.toList()
        scanFinishListCallback?.invoke(collected)
        scanFinishSingleCallback?.invoke(collected.firstOrNull())
        clearFinishCallbacks()
    }

    /**
     * Read by the next startInternal for filters and targetMac, but also by matchFilter on every
     * result, so changing it mid-scan changes only the in-code filtering.
     */
    fun setScanRule(config: BleScanRuleConfig) {
        this.scanRule = config
    }

    fun getScanState(): BleScanState = scanState

    /**
     * List mode: only the list finish callback is set, and it receives the deduplicated results.
     */
    fun startScan(callback: BleScanCallback) {
        startInternal(
            presenter = callback,
            onListFinished = { list -> callback.onScanFinished(list) },
            onSingleFinished = null,
            macFilter = scanRule.deviceMac,
        )
    }

    /**
     * Single mode: only the single finish callback is set, and it receives one device or null.
     */
    fun startScanAndConnect(callback: BleScanAndConnectCallback) {
        startInternal(
            presenter = callback,
            onListFinished = null,
            onSingleFinished = { device -> callback.onScanFinished(device) },
            macFilter = scanRule.deviceMac,
        )
    }

    /**
     * Unlike stopInternal, this also drops the callbacks, so a cancelled round delivers no finish
     * result.
     */
    fun stopScan() {
        stopInternal()
        mainHandler.removeCallbacks(timeoutRunnable)
        clearFinishCallbacks()
    }

    private fun startInternal(
        presenter: BleScanPresenterImp,
        onListFinished: ((List<BleDevice>) -> Unit)?,
        onSingleFinished: ((BleDevice?) -> Unit)?,
        macFilter: String?,
    ) {
        // 先停掉上一轮扫描
        stopScan()
        // Each round starts with an empty list; stopScan has already detached the previous round's
        // callbacks.
        results.clear()
        activeCallback = presenter
        scanFinishListCallback = onListFinished
        scanFinishSingleCallback = onSingleFinished
        targetMac = macFilter

        val adapter = adapterProvider()
        val scanner = adapter?.bluetoothLeScanner
        // With no adapter, Bluetooth off or no LE scanner, the failure and an empty finish result
        // are delivered synchronously from inside the start call.
        if (adapter == null || !adapter.isEnabled || scanner == null) {
            LogUtils.e(TAG, "Bluetooth not enable")
            presenter.onScanStarted(false)
            onListFinished?.invoke(emptyList())
            onSingleFinished?.invoke(null)
            clearFinishCallbacks()
            return
        }

        // An empty list means no platform filtering. With a mac filter and one UUID filter, a
        // device matching either one is reported, because the platform ORs filters.
        val filters = buildFilters()
        val settings = ScanSettings.Builder()
            .setScanMode(ScanSettings.SCAN_MODE_LOW_LATENCY)
            .build()

        try {
            scanner.startScan(filters, settings, leScanCallback)
            // State and onScanStarted(true) are set only after startScan returns without throwing.
            scanState = BleScanState.STATE_SCANNING
            presenter.onScanStarted(true)
            // Floors the timeout at 1000 ms: a scanTimeOut of 0 or -1 becomes 1000, while 10000
            // stays 10000.
            val timeout = scanRule.scanTimeOut.coerceAtLeast(1000L)
            mainHandler.postDelayed(timeoutRunnable, timeout)
        } catch (e: Exception) {
            // 启动失败：通知调用方并清理回调
            LogUtils.e(TAG, "startScan error: ${e.message}")
            presenter.onScanStarted(false)
            onListFinished?.invoke(emptyList())
            onSingleFinished?.invoke(null)
            clearFinishCallbacks()
        }
    }

    /**
     * Cancels the timeout, stops the platform scan and sets the state to idle. It leaves the
     * callbacks in place, so callers decide whether to finish or clear them afterwards.
     */
    private fun stopInternal() {
        mainHandler.removeCallbacks(timeoutRunnable)
        try {
            adapterProvider()?.bluetoothLeScanner?.stopScan(leScanCallback)
        } catch (e: Exception) {}
        scanState = BleScanState.STATE_IDLE
    }

    private fun clearFinishCallbacks() {
        scanFinishListCallback = null
        scanFinishSingleCallback = null
        // Dropping the presenter stops onScanning from reaching the caller for results that arrive
        // after the round ended.
        activeCallback = null
        targetMac = null
    }

    private fun buildFilters(): List<ScanFilter> {
        val out = mutableListOf<ScanFilter>()
        scanRule.deviceMac?.takeIf { it.isNotEmpty() }?.let {
            // Upper-cased because the platform's address check accepts only upper-case hex, so
            // "aa:bb:cc:dd:ee:ff" becomes "AA:BB:CC:DD:EE:FF".
            out += ScanFilter.Builder().setDeviceAddress(it.uppercase(Locale.US)).build()
        }
        // One filter per service UUID, so a device advertising any one of them passes.
        scanRule.serviceUuids?.forEach { uuid ->
            out += ScanFilter.Builder()
                .setServiceUuid(ParcelUuid(uuid))
                .build()
        }
        return out
    }

    private fun matchFilter(device: BluetoothDevice, result: ScanResult): Boolean {
        val fix = scanRule.deviceMac
        // Repeats the mac check, because the OR-ed platform filters can let through devices that
        // match only a UUID filter.
        if (!fix.isNullOrEmpty() && !device.address.equals(fix, ignoreCase = true)) {
            return false
        }
        val names = scanRule.deviceNames
        if (!names.isNullOrEmpty()) {
            // Uses the device name, then the advertised name, then "". A nameless device therefore
            // fails any name check, since empty entries in names are skipped.
            val actual = device.name
                ?: result.scanRecord?.deviceName
                ?: ""
            // Fuzzy mode matches substrings, so "Band" matches "My Band 5"; otherwise the whole
            // name must match, ignoring case.
            val matched = if (scanRule.isFuzzy) {
                names.any { !it.isNullOrEmpty() && actual.contains(it, ignoreCase = true) }
            } else {
                names.any { !it.isNullOrEmpty() && actual.equals(it, ignoreCase = true) }
            }
            if (!matched) return false
        }
        // With no mac and no names in the rule, every result is accepted.
        return true
    }
}
