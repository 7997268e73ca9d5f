/*
 * Holds one BLE scanner and one device activator, creates each lazily, and forwards scan and
 * activation calls to them.
 */
package com.telrolin.iot.smartsdk.delegate

import android.content.Context
import com.telrolin.iot.smartsdk.core.ble.BleDeviceActivator
import com.telrolin.iot.smartsdk.core.ble.BleScan
import com.telrolin.iot.smartsdk.options.BkSmartBleActivateOptions
import com.telrolin.iot.smartsdk.options.BkSmartBleScanOptions

class BKSmartBleDelegate {
    /**
     * This is only set by setActivateOptions, so activate and stopActivate do nothing until
     * options have been set at least once.
     */
    private var bleActivate: BleDeviceActivator? = null
    private var bleScan: BleScan? = null

    /**
     * 设置配网参数
     */
    fun setActivateOptions(options: BkSmartBleActivateOptions) {
        // Later calls reuse the same activator and only pass it the new options.
        if (bleActivate == null) {
            bleActivate = BleDeviceActivator()
        }
        bleActivate?.setOptions(options)
    }

    /**
     * 设置扫描参数
     */
    fun setScanOptions(options: BkSmartBleScanOptions) {
        if (bleScan == null) {
            bleScan = BleScan()
        }
        bleScan?.setOptions(options)
    }

    /**
     * 启动扫描
     */
    fun startScan(context: Context) {
        // A scan may start without options, and a scanner built here has received none from this
        // class.
        if (bleScan == null) {
            bleScan = BleScan()
        }
        bleScan?.startScan(context)
    }

    /**
     * 关闭扫描
     */
    fun stopScan(context: Context) {
        // This does nothing if the scanner was never configured or started.
        bleScan?.stopScan(context)
    }

    /**
     * 开始配网
     */
    fun activate(context: Context) {
        bleActivate?.connect(context)
    }

    /**
     * 停止配网
     */
    fun stopActivate(context: Context) {
        bleActivate?.disConnect()
    }
}
