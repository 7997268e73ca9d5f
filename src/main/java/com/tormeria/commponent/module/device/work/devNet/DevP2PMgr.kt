package com.tormeria.commponent.module.device.work.devNet

import android.Manifest
import android.annotation.SuppressLint
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.wifi.p2p.WifiP2pConfig
import android.net.wifi.p2p.WifiP2pManager
import android.os.Build
import android.os.Handler
import android.os.Looper
import com.tormeria.common.base.BaseApplication
import com.tormeria.common.log.LogUtils
import com.tormeria.common.permissions.PermissionsManager
import com.tormeria.commponent.ServiceManager
import com.tormeria.commponent.module.ble.BleOrderManager
import com.tormeria.commponent.module.device.EventType
import com.tormeria.commponent.module.device.OnEventListener
import java.util.concurrent.ConcurrentHashMap

/**
 * The Wi-Fi P2P link to the glasses, used for the live view, file download and OTA. [start] asks
 * the glasses over BLE to open their P2P group; they answer with the group's name, the phone joins
 * that peer and hands the glasses' address to the registered callbacks. The link stays up while
 * any of its uses (show, file, ota) is on; switching the last one off closes it.
 */
object DevP2PMgr {
    private const val TAG = "DevP2PMgr"
    private const val CONNECT_TIMEOUT = 30_000L

    interface OnP2PCallback {
        fun onConnectSuccess(ip: String)

        fun onConnectFail()

        fun onDisconnect()
    }

    private val callbacks = ConcurrentHashMap<Any, OnP2PCallback>()
    private val handler = Handler(Looper.getMainLooper())
    private var showOn = false
    private var fileOn = false
    private var otaOn = false
    private var connecting = false
    private var groupName: String? = null
    private var address: String? = null
    private var manager: WifiP2pManager? = null
    private var channel: WifiP2pManager.Channel? = null

    /**
     * The glasses' address on the link, "" while not connected.
     */
    val ip: String
        @JvmName("ipAddress") get() = address ?: ""

    @JvmStatic
    fun getIp(): String = ip

    val isConnected: Boolean
        @JvmName("connected") get() = address != null

    @JvmStatic
    fun isConnected(): Boolean = isConnected

    @JvmStatic
    fun registerCallback(key: Any, callback: OnP2PCallback) {
        callbacks[key] = callback
    }

    @JvmStatic
    fun unregister(key: Any) {
        callbacks.remove(key)
    }

    /**
     * Runs [block] once the phone may look for Wi-Fi peers.
     */
    @JvmStatic
    fun queryWifiPermission(block: () -> Unit) {
        val permission = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            Manifest.permission.NEARBY_WIFI_DEVICES
        } else {
            Manifest.permission.ACCESS_FINE_LOCATION
        }
        PermissionsManager.queryPermission(object : PermissionsManager.Callback() {
            override fun onGranted() {
                block()
            }

            override fun onDenied() {
                LogUtils.w(TAG, "wifi permission denied")
            }
        }, permission)
    }

    @JvmStatic
    fun setShowVideo() {
        showOn = true
    }

    @JvmStatic
    fun setFile() {
        fileOn = true
    }

    @JvmStatic
    fun setOta() {
        otaOn = true
    }

    @JvmStatic
    fun stopShow() {
        showOn = false
        closeIfUnused()
    }

    @JvmStatic
    fun stopFile() {
        fileOn = false
        closeIfUnused()
    }

    @JvmStatic
    fun stopOta() {
        otaOn = false
        closeIfUnused()
    }

    /**
     * Opens the link, or reports the open one at once.
     */
    @JvmStatic
    fun start() {
        address?.let { ip ->
            callbacks.values.forEach { it.onConnectSuccess(ip) }
            return
        }
        if (connecting) return
        connecting = true
        ServiceManager.getDeviceService().registerListener(openListener, EventType.TYPE_GLASSES_OPEN_WIFI_P2P)
        ServiceManager.getDeviceService().sendData(BleOrderManager.getWatchService().switchWifiP2P(true))
        handler.postDelayed(timeout, CONNECT_TIMEOUT)
    }

    private val timeout = Runnable {
        LogUtils.w(TAG, "connect timeout")
        fail()
    }

    /**
     * The glasses' answer to the open order: code 0 with the group's name, else failure.
     */
    private val openListener = OnEventListener { _, code, data ->
        if (code == 0 && data is String) {
            groupName = data
            joinGroup()
        } else {
            fail()
        }
    }

    @SuppressLint("MissingPermission")
    private fun joinGroup() {
        val context = BaseApplication.getContext()
        val p2p = context.getSystemService(Context.WIFI_P2P_SERVICE) as? WifiP2pManager
        if (p2p == null) {
            fail()
            return
        }
        manager = p2p
        val ch = p2p.initialize(context, Looper.getMainLooper(), null)
        channel = ch
        context.registerReceiver(receiver, IntentFilter().apply {
            addAction(WifiP2pManager.WIFI_P2P_PEERS_CHANGED_ACTION)
            addAction(WifiP2pManager.WIFI_P2P_CONNECTION_CHANGED_ACTION)
        })
        p2p.discoverPeers(ch, object : WifiP2pManager.ActionListener {
            override fun onSuccess() {}

            override fun onFailure(reason: Int) {
                LogUtils.w(TAG, "discoverPeers failed $reason")
                fail()
            }
        })
    }

    private val receiver = object : BroadcastReceiver() {
        @SuppressLint("MissingPermission")
        override fun onReceive(context: Context, intent: Intent) {
            val p2p = manager ?: return
            val ch = channel ?: return
            when (intent.action) {
                WifiP2pManager.WIFI_P2P_PEERS_CHANGED_ACTION -> p2p.requestPeers(ch) { peers ->
                    val glasses = peers.deviceList.firstOrNull { it.deviceName == groupName } ?: return@requestPeers
                    if (address != null) return@requestPeers
                    p2p.connect(ch, WifiP2pConfig().apply { deviceAddress = glasses.deviceAddress }, null)
                }

                WifiP2pManager.WIFI_P2P_CONNECTION_CHANGED_ACTION -> p2p.requestConnectionInfo(ch) { info ->
                    val owner = info?.groupOwnerAddress?.hostAddress
                    if (info != null && info.groupFormed && owner != null) {
                        if (address == null) connected(owner)
                    } else if (address != null) {
                        disconnected()
                    }
                }
            }
        }
    }

    private fun connected(ip: String) {
        handler.removeCallbacks(timeout)
        ServiceManager.getDeviceService().unregisterListener(openListener)
        connecting = false
        address = ip
        LogUtils.i(TAG, "connected $ip")
        callbacks.values.forEach { it.onConnectSuccess(ip) }
    }

    private fun fail() {
        handler.removeCallbacks(timeout)
        release()
        callbacks.values.forEach { it.onConnectFail() }
    }

    private fun disconnected() {
        release()
        callbacks.values.forEach { it.onDisconnect() }
    }

    private fun closeIfUnused() {
        if (showOn || fileOn || otaOn) return
        if (address == null && !connecting) return
        handler.removeCallbacks(timeout)
        ServiceManager.getDeviceService().sendData(BleOrderManager.getWatchService().switchWifiP2P(false))
        manager?.let { p2p -> channel?.let { p2p.removeGroup(it, null) } }
        disconnected()
    }

    private fun release() {
        connecting = false
        address = null
        groupName = null
        ServiceManager.getDeviceService().unregisterListener(openListener)
        if (manager != null) {
            runCatching { BaseApplication.getContext().unregisterReceiver(receiver) }
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) channel?.close()
        manager = null
        channel = null
    }
}
