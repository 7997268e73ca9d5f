/*
 * Handles classic Bluetooth bonding for a MAC. sendBtState reports to the device service whether
 * that MAC is bonding or bonded, and tryPairBt starts bonding through ClsUtils. btTimer polls the
 * bond state and retries pairing once. Timers sit in a companion map shared by all instances,
 * keyed by the uppercased MAC, so cancelBtTimer can stop them from elsewhere.
 */
package com.tormeria.module.device.work.utils

import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice

import com.tormeria.common.log.LogUtils
import com.tormeria.common.utils.ClsUtils
import com.tormeria.common.utils.RxTimerUtil
import com.tormeria.commponent.ServiceManager
import com.tormeria.commponent.module.ble.BleOrderManager

import java.util.Locale
import java.util.concurrent.ConcurrentHashMap

class ConnectPairHelper {
    private val TAG = "ConnectAnalyzer"

    fun sendBtState(mac: String) {
        LogUtils.i(TAG, "一键双联bt配对 mac: $mac")
        // Stays 0 unless the device is bonding or bonded, including when the lookup throws.
        var state = 0
        try {
            val device = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(mac)
            if (device != null && (device.bondState == BluetoothDevice.BOND_BONDING ||
                    device.bondState == BluetoothDevice.BOND_BONDED)
            ) {
                state = 1
            }
        } catch (e: Exception) {
            LogUtils.e(TAG, "一键双联bt配对 获取配对状态error")
        }
        ServiceManager.getDeviceService().apply {
            sendData(BleOrderManager.getWatchService().sendBtStatus(state))
        }
    }

    fun tryPairBt(mac: String) {
        try {
            val device = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(mac)
            val ret = ClsUtils.createBond(device.javaClass, device)
            LogUtils.i(TAG, "pair isSuccess: $ret")
        } catch (e: Exception) {
            LogUtils.e(TAG, "pair error")
        }
    }

    /**
     * 启动一键双联bt配对倒计时
     * 等待设备连接
     */
    fun btTimer(mac: String) {
        try {
            val device = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(mac)
            val timer = RxTimerUtil()
            val normalizedMac = normalizeMac(mac)
            val timerKey = normalizedMac
            // Cancels any earlier timer for this MAC, so each device has one countdown.
            btTimers.remove(timerKey)?.cancel()
            btTimers[timerKey] = timer
            val countdown = 12
            timer.intervalRange(
                12000,
                1000
            ) {
                try {
                    val t = btTimers[timerKey]
                    // Ticks from a timer that was replaced or removed do nothing.
                    if (t != timer) return@intervalRange
                    if (device.bondState == BluetoothDevice.BOND_BONDED) {
                        LogUtils.i(TAG, "一键双联bt 配对成功 倒计时取消")
                        cancelBtTimer(timerKey)
                    } else if (it == (countdown - 1).toLong()) {
                        LogUtils.i(TAG, "一键双联bt 再次尝试连接")
                        tryPairBt(mac)
                        // Removes the entry only if it still maps to this timer, leaving a newer
                        // timer for the MAC in place.
                        btTimers.remove(timerKey, timer)
                    }
                } catch (e: Exception) {
                    LogUtils.e(TAG, "一键双联bt倒计时 error")
                    cancelBtTimer(timerKey)
                }
            }
        } catch (e: Exception) {
            LogUtils.e(TAG, "一键双联bt倒计时 getRemoteDevice error")
        }
    }

    companion object {
        private val btTimers = ConcurrentHashMap<String, RxTimerUtil>()

        @JvmStatic
        fun cancelBtTimer(mac: String?) {
            // Null or empty input is ignored. Normalizing lets a lowercase MAC match the stored
            // key.
            if (mac.isNullOrEmpty()) return
            btTimers.remove(normalizeMac(mac))?.cancel()
        }

        private fun normalizeMac(mac: String): String = mac.uppercase(Locale.ROOT)
    }
}
