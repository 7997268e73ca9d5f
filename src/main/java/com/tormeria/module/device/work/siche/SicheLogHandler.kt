/*
 * Reads logs from the connected device's chip over BLE through DeviceService's BLE manager.
 * getSicheLog registers a BaseCallback on the notify handler and enables notifications, and
 * sendGetLogOrder writes the log request to the same service and characteristic. Both only log a
 * warning when no device is connected.
 */
package com.tormeria.module.device.work.siche

import com.tormeria.common.base.BaseCallback
import com.tormeria.common.log.LogUtils
import com.tormeria.commponent.module.ble.BleOrderManager
import com.tormeria.commponent.module.device.BleDevice
import com.tormeria.module.device.work.DeviceService

class SicheLogHandler(val mService: DeviceService) {

    private val TAG = "SicheLog"

    /**
     * Notify listener built with this handler; getSicheLog gives it the caller's callback before
     * notifications are enabled.
     */
    private val mNotify = SicheLogNotify(this)
    private val mWrite = SicheLogWrite()

    /**
     * 获取思哲晶片的日志，发送获取日志命令
     */
    fun sendGetLogOrder() {
        LogUtils.i(TAG, "sendGetLogOrder")
        val device: BleDevice? = mService.connectedDevice
        device?.let { _ ->
            val model = BleOrderManager.getWatchService().sicheLog
            // The first component of the order model is ignored; the other three are passed as the
            // ble, check and priority arguments of the write.
            val (_, ble, check, priority) = model
            mService.mBleManager.write((device),
                "00000000-0000-0000-6473-5f696c666973",
                "00000000-0000-0200-6473-5f696c666973",
                ble, check, priority, mWrite)
        } ?: kotlin.run {
            LogUtils.w(TAG, "getSicheLog device == null")
        }
    }

    /**
     * 设置封装通知的回调，然后开启通知
     */
    fun getSicheLog(callback: BaseCallback<Int>) {
        // The callback is set first so it is in place once notifications are enabled.
        mNotify.setCallback(callback)
        openSicheLogNotify()
    }

    /**
     * 开启通知
     */
    private fun openSicheLogNotify() {
        val device: BleDevice? = mService.connectedDevice
        device?.let { _ ->
            mService.mBleManager.notify((device),
                "00000000-0000-0000-6473-5f696c666973",
                "00000000-0000-0200-6473-5f696c666973",
                mNotify)
        } ?: run {
            LogUtils.w(TAG, "openSicheLogNotify device == null")
        }



    }
}
