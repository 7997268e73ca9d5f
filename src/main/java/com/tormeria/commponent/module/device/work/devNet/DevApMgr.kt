package com.tormeria.commponent.module.device.work.devNet

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import android.net.wifi.WifiNetworkSpecifier
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import com.tormeria.common.base.BaseApplication
import com.tormeria.common.log.LogUtils
import com.tormeria.commponent.ServiceManager
import com.tormeria.commponent.module.ble.BleOrderManager
import com.tormeria.commponent.module.device.EventType
import com.tormeria.commponent.module.device.OnEventListener
import java.util.concurrent.ConcurrentHashMap

/**
 * The Wi-Fi hotspot link to the glasses, used for the live preview and the file download.
 * [start] asks the glasses over BLE to open their hotspot; they answer with its name and password
 * (onOpenSuccess), the phone joins it (onConnectSuccess / onConnectFail). The hotspot stays open
 * while the preview or the file download is on; closing the last of them, or [stop], closes it
 * (onClose).
 */
object DevApMgr {
    private const val TAG = "DevApMgr"
    private const val CONNECT_TIMEOUT = 30_000L

    interface OnApCallback {
        fun onOpenSuccess() {}

        fun onConnectSuccess() {}

        fun onConnectFail() {}

        fun onClose() {}
    }

    private val callbacks = ConcurrentHashMap<Any, OnApCallback>()
    private val handler = Handler(Looper.getMainLooper())
    private var previewOn = false
    private var fileOn = false
    private var opening = false
    private var networkCallback: ConnectivityManager.NetworkCallback? = null

    @JvmStatic
    fun registerCallback(key: Any, callback: OnApCallback) {
        callbacks[key] = callback
    }

    @JvmStatic
    fun unregister(key: Any) {
        callbacks.remove(key)
    }

    @JvmStatic
    fun startPreview() {
        previewOn = true
    }

    @JvmStatic
    fun startFile() {
        fileOn = true
    }

    @JvmStatic
    fun closePreview() {
        previewOn = false
        if (!fileOn) stop()
    }

    @JvmStatic
    fun closeFile() {
        fileOn = false
        if (!previewOn) stop()
    }

    /**
     * Asks the glasses to open their hotspot and joins it.
     */
    @JvmStatic
    fun start() {
        if (opening || networkCallback != null) return
        opening = true
        ServiceManager.getDeviceService().registerListener(openListener, EventType.TYPE_GLASSES_HOTSPOT_OPEN)
        ServiceManager.getDeviceService().sendData(BleOrderManager.getWatchService().switchWifiAP(true))
        handler.postDelayed(timeout, CONNECT_TIMEOUT)
    }

    /**
     * Leaves and closes the hotspot.
     */
    @JvmStatic
    fun stop() {
        previewOn = false
        fileOn = false
        if (!opening && networkCallback == null) return
        handler.removeCallbacks(timeout)
        ServiceManager.getDeviceService().unregisterListener(openListener)
        ServiceManager.getDeviceService().sendData(BleOrderManager.getWatchService().switchWifiAP(false))
        release()
        callbacks.values.forEach { it.onClose() }
    }

    private val timeout = Runnable {
        LogUtils.w(TAG, "open timeout")
        fail()
    }

    /**
     * The glasses' answer: state 0 with the hotspot's "ssid" and "pwd", else failure.
     */
    private val openListener = OnEventListener { _, code, data ->
        val info = data as? Bundle
        val ssid = info?.getString("ssid")
        if (code == 0 && !ssid.isNullOrEmpty()) {
            callbacks.values.forEach { it.onOpenSuccess() }
            join(ssid, info?.getString("pwd"))
        } else {
            fail()
        }
    }

    private fun join(ssid: String, pwd: String?) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            fail()
            return
        }
        val specifier = WifiNetworkSpecifier.Builder().setSsid(ssid).apply {
            if (!pwd.isNullOrEmpty()) setWpa2Passphrase(pwd)
        }.build()
        val request = NetworkRequest.Builder()
            .addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
            .removeCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
            .setNetworkSpecifier(specifier)
            .build()
        val callback = object : ConnectivityManager.NetworkCallback() {
            override fun onAvailable(network: Network) {
                handler.post {
                    handler.removeCallbacks(timeout)
                    ServiceManager.getDeviceService().unregisterListener(openListener)
                    opening = false
                    callbacks.values.forEach { it.onConnectSuccess() }
                }
            }

            override fun onUnavailable() {
                handler.post { fail() }
            }
        }
        networkCallback = callback
        connectivity().requestNetwork(request, callback)
    }

    private fun fail() {
        handler.removeCallbacks(timeout)
        ServiceManager.getDeviceService().unregisterListener(openListener)
        release()
        callbacks.values.forEach { it.onConnectFail() }
    }

    private fun release() {
        opening = false
        networkCallback?.let { runCatching { connectivity().unregisterNetworkCallback(it) } }
        networkCallback = null
    }

    private fun connectivity(): ConnectivityManager =
        BaseApplication.getContext().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
}
