/*
 * Asks the connected glasses for their Wi-Fi state over BLE and turns the answer into one of the
 * result codes below, delivered through a single BaseCallback. Call init() first so that the
 * wifi-state listener is registered. startCheckNet() stores the callback, sets isChecking, sends
 * the request and starts an 8-second timeout. The reply and the timeout race each other: whichever
 * comes first clears isChecking, and only that one reports. A valid reply leads to an IP lookup
 * for the last device: SUCCESS if an IP comes back, otherwise WIFI_DIFFERENT.
 */
package com.tormeria.commponent.module.device.glasses

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import com.tormeria.common.base.BaseCallback
import com.tormeria.common.log.LogUtils
import com.tormeria.common.storage.DeviceDao
import com.tormeria.commponent.ServiceManager
import com.tormeria.commponent.module.ble.BleOrderManager
import com.tormeria.commponent.module.device.EventType
import com.tormeria.commponent.module.device.OnEventListener
import com.tormeria.commponent.module.device.work.devNet.DevSocketMgr
import kotlin.jvm.JvmStatic
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

object GlassesNetCheck {
    const val SUCCESS = 0 //成功
    const val NOT_ENABLED_WIFI = -1 //手机未开启wifi
    const val GET_DEV_STATE_FAIL = -2 //获取设备当前状态失败
    const val CONNECT_DEV_HOTSPOT_FAIL = -3 //连接设备热点失败
    const val WIFI_DIFFERENT = -4;//wifi名称不同（未连接设备热点)
    private const val TAG = "GlassesNetCheck"

    /**
     * Only the latest caller's callback is held; each startCheckNet call replaces it.
     */
    internal var callback: BaseCallback<Any>? = null
    private val scope = MainScope()
    private val handler = Handler(Looper.getMainLooper())

    /**
     * Volatile so that the reply path and the timeout path see each other's writes to the flag.
     */
    @Volatile
    private var isChecking = false

    /**
     * Without this registration no reply can arrive, and every check ends through the timeout.
     */
    fun init() {
        ServiceManager.getDeviceService()
            .registerListener(bleCallback, EventType.TYPE_GLASSES_WIFI_STATE)
    }

    @JvmStatic
    fun startCheckNet(callback: BaseCallback<Any>) {
        LogUtils.i(TAG, "startCheckNet")
        isChecking = true
        GlassesNetCheck.callback = callback
        ServiceManager.getDeviceService().sendData(BleOrderManager.getWatchService().getWifiState())
        // If no TYPE_GLASSES_WIFI_STATE event comes within 8000 ms, getWifiStateTimeout reports
        // GET_DEV_STATE_FAIL.
        handler.postDelayed(getWifiStateTimeout, 8000)
    }

    private val bleCallback = object : OnEventListener {
        override fun onEvent(eventType: EventType, code: Int, data: Any?) {
            if (eventType == EventType.TYPE_GLASSES_WIFI_STATE) {
                // The timeout is cancelled even when the event arrives after the check has ended,
                // which is harmless because it has already run by then.
                handler.removeCallbacks(getWifiStateTimeout)
                if (!isChecking) return
                isChecking = false
                handleWifiState(code, data as Bundle)
            }
        }
    }


    private fun handleWifiState(state: Int, bundle: Bundle) {
        // Only state 1 goes on to the SSID and IP steps; any other code fails at once.
        if (state != 1) {
            LogUtils.i(TAG, "handleWifiState state != 1")
            callback?.callback(GET_DEV_STATE_FAIL, null)
            return
        }
        // A missing ssid becomes "", so one emptiness check covers both cases.
        val ssidContent = bundle.getString("ssid") ?: ""
        if (TextUtils.isEmpty(ssidContent)) {
            LogUtils.i(TAG, "handleWifiState ssid is empty")
            callback?.callback(GET_DEV_STATE_FAIL, null)
            return
        }

        // The SSID is checked only for emptiness; whether an IP for the last device resolves
        // decides between SUCCESS and WIFI_DIFFERENT.
        scope.launch {
            val mac =  DeviceDao.getLastDeviceMac()
            val ip = DevSocketMgr.getDeviceIpNotCache(mac)
            LogUtils.i(TAG, "handleWifiState ip $ip")
            if (!TextUtils.isEmpty(ip)) {
                callback?.callback(SUCCESS, ip)
            } else {
                LogUtils.i(TAG, "handleWifiState ssid different")
                callback?.callback(WIFI_DIFFERENT, null)
            }
        }
    }

    /**
     * The timeout clears isChecking before reporting, so a late reply is ignored by bleCallback.
     */
    private val getWifiStateTimeout = Runnable {
        LogUtils.i(TAG, "getWIfiState timeout")
        isChecking = false
        callback?.callback(GET_DEV_STATE_FAIL, null)
    }
}
