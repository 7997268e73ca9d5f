/*
 * Runs a low-latency Bluetooth LE scan and passes on only results whose manufacturer data has the
 * TELROLIN_COMPANY_ID key. startScan and stopScan share the scanner, timer and timeout task
 * fields, so stopScan acts on whatever scan this instance last started. A Timer fires after
 * options.scanTimeout milliseconds, stops the scan and reports error 106, unless a matching result
 * cancels the task first. If Checker reports BLE unavailable, either call reports error 100
 * instead. If options are not set before startScan, no timeout is armed and nothing is reported.
 */
package com.telrolin.iot.smartsdk.core.ble

import android.bluetooth.BluetoothManager
import android.bluetooth.le.ScanCallback
import android.bluetooth.le.ScanResult
import android.bluetooth.le.ScanSettings
import android.bluetooth.le.BluetoothLeScanner
import android.content.Context
import com.telrolin.iot.smartsdk.core.log.BKSmartLog
import com.telrolin.iot.smartsdk.core.utils.Checker
import com.telrolin.iot.smartsdk.options.BkSmartBleScanOptions
import java.util.Timer
import java.util.TimerTask

class BleScan {
    companion object {
        /**
         * This key is compared with each manufacturer entry in convertResult, and only matching
         * entries are reported.
         */
        private const val TELROLIN_COMPANY_ID = 0x05F0
    }

    /**
     * Kept from the last startScan or stopScan call so the timeout task can stop the scan without
     * a caller passing a context.
     */
    internal var context: Context? = null
    internal var options: BkSmartBleScanOptions? = null

    /**
     * Set by startScan. If no scanner was obtained, stopScan has nothing to stop.
     */
    private var scanner: BluetoothLeScanner? = null

    private var timer: Timer? = null

    fun setOptions(options: BkSmartBleScanOptions) {
        printD("setOptions $options")
        this.options = options
    }

    fun startScan(context: Context?) {
        printD("startScan")
        // A null context throws instead of being skipped, so callers must always pass one.
        if (context == null) {
            printD("startScan context is null")
            throw RuntimeException("context is null")
        }

        this.context = context
        if (Checker.isBleAvailable(context)) {
            val bleManager = context.getSystemService(Context.BLUETOOTH_SERVICE) as? BluetoothManager
            if (bleManager != null) {
                val settings = ScanSettings.Builder()
                    .setScanMode(ScanSettings.SCAN_MODE_LOW_LATENCY)
                    .build()
                // The adapter or its LE scanner may be null, for example when Bluetooth is off. In
                // that case no scan starts, but the timeout timer is still armed.
                scanner = bleManager.adapter?.bluetoothLeScanner
                scanner?.startScan(null, settings, scanCallback)
                startTimeoutTimer()
            }
        } else {
            // BLE not available
            options?.onBleScanCallback?.onError(100)
        }
    }

    fun stopScan(context: Context?) {
        printD("stopScan")
        if (context == null) {
            printD("context is null")
            throw RuntimeException("context is null")
        }

        this.context = context
        // The pending timeout is cancelled before stopping, so a manual stop does not later report
        // error 106. Any throwable raised here is ignored.
        try {
            timeoutTask.cancel()
            timer?.cancel()
        } catch (t: Throwable) {

        }
        if (Checker.isBleAvailable(context)) {
            scanner?.stopScan(scanCallback)
        } else {
            // BLE not available
            options?.onBleScanCallback?.onError(100)
        }
    }

    private fun startTimeoutTimer() {
        try {
            printD("startTimeoutTimer")
            options?.scanTimeout?.also {
                // Waits scanTimeout milliseconds, then repeats every 20 s. A TimerTask cannot be
                // scheduled twice, so each startScan uses a new task and a new timer.
                timeoutTask.cancel()
                timeoutTask = newTimeoutTask()
                timer?.cancel()
                timer = Timer()
                // Example: with a scanTimeout of 10000, the task first runs at 10 s. It cancels
                // itself on that run, so the 20 s repeat never fires.
                timer?.schedule(timeoutTask, it, 20 * 1000L)
            }
        } catch (t: Throwable) {

        }
    }

    /**
     * This field is replaced on each startTimeoutTimer call. The first instance is only ever
     * cancelled and never scheduled.
     */
    private var timeoutTask: TimerTask = newTimeoutTask()

    private fun newTimeoutTask(): TimerTask {
        return object : TimerTask() {
            /**
             * Runs on the Timer's background thread, so stopScan and the error callback are called
             * off the caller's thread.
             */
            override fun run() {
                try {
                    cancel()
                } catch (t: Throwable) {

                }
                context?.also {
                    stopScan(it)
                }
                // scan timed out
                options?.onBleScanCallback?.onError(106)
            }
        }
    }

    /**
     * Held in a field so that stopScan passes the same callback instance that startScan
     * registered.
     */
    private val scanCallback = object : ScanCallback() {
        override fun onScanResult(callbackType: Int, result: ScanResult?) {
            super.onScanResult(callbackType, result)
            convertResult(result)
        }

        override fun onBatchScanResults(results: MutableList<ScanResult>?) {
            super.onBatchScanResults(results)
            printD("onBatchScanResults")
        }

        // Scan failures are only logged and never reach the options' error callback.
        override fun onScanFailed(errorCode: Int) {
            super.onScanFailed(errorCode)
            printD("onScanFailed errorCode => $errorCode")
        }
    }

    private fun convertResult(result: ScanResult?) {
        if (result == null) return
        val device = result.device

        val manufacturerData = result.scanRecord?.manufacturerSpecificData
        if (manufacturerData != null) {
            // An advertisement may carry several manufacturer entries. Each matching entry
            // triggers its own onScanResult call, and the payload bytes are not passed on.
            for (i in 0 until manufacturerData.size()) {
                val manufacturer = manufacturerData.keyAt(i)
                val bytes = manufacturerData.valueAt(i)

                if (manufacturer == TELROLIN_COMPANY_ID) {
                    // The first match cancels the timeout, so scanning then continues until
                    // stopScan is called.
                    timeoutTask.cancel()
                    options?.onBleScanCallback?.onScanResult(device, result.rssi)
                }
            }
        }
    }

    private fun printD(msg: String) {
        BKSmartLog.d("BleScan", msg)
    }
}
