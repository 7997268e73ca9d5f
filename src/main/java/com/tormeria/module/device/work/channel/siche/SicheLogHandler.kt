/*
 * Drives log retrieval from the connected device over a dedicated BLE service. getSicheLog only
 * subscribes to notifications through a SicheLogNotify that holds this handler. sendGetLogOrder
 * writes the log request built by the watch service. Both return with a warning when no device is
 * connected.
 */
package com.tormeria.module.device.work.channel.siche

import com.tormeria.common.log.LogUtils
import com.tormeria.commponent.module.ble.BleOrderManager
import com.tormeria.module.device.stack.BleStackFactory
import com.tormeria.module.device.work.siche.SicheLogWrite

class SicheLogHandler {

    private val TAG = "SicheLog"

    private val mNotify = SicheLogNotify(this)
    private val mWrite = SicheLogWrite()

    /**
     * Lazy, so the BLE stack is fetched on first use rather than at construction.
     */
    private val mBleManager by lazy {
        BleStackFactory.get()
    }

    fun sendGetLogOrder() {
        LogUtils.i(TAG, "sendGetLogOrder")
        val device = mBleManager.getConnectedDevice()
        if (device == null) {
            LogUtils.w(TAG, "getSicheLog device == null")
            return
        }
        // The first component of the order is unused; the payload, split and interval are passed
        // straight to the stack's write, and mWrite receives the write callbacks.
        val (_, data, split, interval) = BleOrderManager.getWatchService().getSicheLog()
        val uuidService = "00000000-0000-0000-6473-5f696c666973"
        val uuidWrite = "00000000-0000-0200-6473-5f696c666973"
        mBleManager.write(device, uuidService, uuidWrite, data, split, interval, mWrite)
    }

    fun getSicheLog() {
        openSicheLogNotify()
    }

    /**
     * 开启通知
     */
    private fun openSicheLogNotify() {
        val device = mBleManager.getConnectedDevice()
        if (device == null) {
            LogUtils.w(TAG, "openSicheLogNotify device == null")
            return
        }
        val uuidService = "00000000-0000-0000-6473-5f696c666973"
        val uuidNotify = "00000000-0000-0200-6473-5f696c666973"
        mBleManager.notify(device, uuidService, uuidNotify, mNotify)
    }

}
