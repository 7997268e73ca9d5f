package com.tormeria.common.utils

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import android.net.wifi.WifiConfiguration
import android.net.wifi.WifiManager
import android.net.wifi.WifiNetworkSpecifier
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import androidx.annotation.RequiresApi
import com.blankj.utilcode.util.CollectionUtils
import com.tormeria.common.base.BaseApplication
import com.tormeria.common.base.BaseCallback
import com.tormeria.common.log.LogUtils

/**
 * Results are delivered through a single stored callback, so a newer startScan caller replaces the
 * older one.
 */
object WifiUtils {

    private val TAG = "WifiUtils"

    // 回调
    private var callback: BaseCallback<List<WifiInfo>>? = null

    //上次刷新时间(10秒刷新一次)
    private var lastRefreshTime: Long = 0

    //缓存wifi列表
    private val cache: MutableList<WifiInfo> = ArrayList()

    //搜索wifi广播接收类
    private val wifiScanReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            val action = intent.action
            if (WifiManager.SCAN_RESULTS_AVAILABLE_ACTION == action) {
                //处理扫描结果
                processScanResults()
            }
        }
    }

    // WIFI锁
    private var lock: WifiManager.MulticastLock? = null

    // 上一次网络请求的回调
    private var lastNetworkCallback: ConnectivityManager.NetworkCallback? = null

    private const val STATUS_IDLE = 0
    private const val STATUS_CONNECTED = 1
    var status = STATUS_IDLE
    val handler = Handler(Looper.getMainLooper())

    /**
     * 开始扫描
     */
    @JvmStatic
    fun startScan(callback: BaseCallback<List<WifiInfo>>) {
        this.callback = callback
        val wifiManager = getWifiMgr()
        if (!wifiManager.isWifiEnabled) {
            LogUtils.w(TAG, "startScan isWifiEnabled == false")
            this.callback?.callback(-1, emptyList())
            return
        }
        if (!wifiManager.isWifiEnabled && !wifiManager.isScanAlwaysAvailable) {
            LogUtils.w(TAG, "startScan isScanAlwaysAvailable == false")
            this.callback?.callback(-1, emptyList())
            return
        }
        // A scan less than 10 seconds after the last result reuses a non-empty cache. With a
        // refresh at 0 ms, a call at 9000 ms gets the cache and a call at 10000 ms rescans.
        if (System.currentTimeMillis() - lastRefreshTime < 1000 * 10
            && CollectionUtils.isNotEmpty(cache)
        ) {
            LogUtils.i(TAG, "startScan return cache")
            callback.callback(1, cache)
            return
        }
        //注册广播
        registerReceiver()
        //开始扫描，当扫描结束，扫描结果可用时，会发送一个扫描完毕的广播
        val startScan: Boolean = wifiManager.startScan()
        val available: Boolean = wifiManager.isScanAlwaysAvailable
        if (startScan) {
            LogUtils.i(TAG, "startScan success")
        } else {
            LogUtils.w(TAG, "startScan fail")
            //若扫描失败需要 unregisterReceiver
            unregisterReceiver()
            this.callback?.callback(-1, emptyList())
        }
    }

    /**
     * 停止扫描（或者取消注册广播）
     */
    fun stopScan() {
        callback = null
        //停止扫描时，也需要 unregisterReceiver
        unregisterReceiver()
    }

    /**
     * 注册接收者
     */
    private fun registerReceiver() {
        BaseApplication.getContext().registerReceiver(
            wifiScanReceiver,
            IntentFilter(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION)
        )
    }

    /**
     * 注销接收者
     */
    private fun unregisterReceiver() {
        // Unregistering a receiver that is not registered throws, so this swallows it and repeated
        // stop or unregister calls are harmless.
        try {
            BaseApplication.getContext().unregisterReceiver(wifiScanReceiver)
        } catch (e: Exception) { }
    }

    /**
     * 处理扫描结果
     */
    private fun processScanResults() {
        //记录刷新时间
        lastRefreshTime = System.currentTimeMillis()
        //注销广播
        unregisterReceiver()
        //获取 wifi 管理类实例
        val wifiManager: WifiManager = getWifiMgr()
        try {
            //获取扫描结果
            val scanResults = wifiManager.scanResults
            // An empty result leaves the old cache in place, while lastRefreshTime has still been
            // updated.
            if (CollectionUtils.isEmpty(scanResults)) {
                LogUtils.w(TAG, "processScanResults scanResults is empty")
                callback?.callback(1, emptyList())
                return
            }
            // Hidden networks with an empty SSID are dropped and only 2.4 GHz entries are kept.
            // Each SSID appears once, with the capabilities of all its access points joined by ",
            // ", for example "[WPA2-PSK-CCMP][ESS], [WPA-PSK][ESS]".
            val list = scanResults
                .filter { !TextUtils.isEmpty(it.SSID) }
                .filter { is4G(it.frequency) }
                .groupBy { it.SSID }
                .map {
                    val capabilities = it.value.joinToString { it.capabilities }
                    WifiInfo(it.key, capabilities)
                }
            //回调扫描结果
            callback?.callback(1, list)
            //记录缓存
            cache.clear()
            cache.addAll(list)
            LogUtils.i(TAG, "processScanResults success")
        } catch (e: Exception) {
            LogUtils.e(TAG, "processScanResults error: ", e)
            //回调扫描失败
            callback?.callback(-1, emptyList())
        }
    }

    fun isWifiEnabled(): Boolean {
        return getWifiMgr().isWifiEnabled
    }

    /**
     * 获取WifiManager
     * @return
     */
    private fun getWifiMgr(): WifiManager {
        return BaseApplication.getContext().getSystemService(Context.WIFI_SERVICE) as WifiManager
    }

    fun connectWifi(
        ssid: String,
        password: String,
        callback: (success: Boolean) -> Unit
    ) {
        // Reset on every attempt so onAvailable can report success once per connect call.
        status = STATUS_IDLE
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            LogUtils.i(TAG, "newConnectWifi ssid: $ssid")
            newConnectWifi(ssid, password, callback)
        } else {
            LogUtils.i(TAG, "oldConnectWifi ssid: $ssid")
            oldConnectWifi(ssid, password, callback)
        }
    }

    /**
     * Android Q and later must connect through a network request with a WPA2 passphrase; older
     * versions add a saved WifiConfiguration.
     */
    @RequiresApi(Build.VERSION_CODES.Q)
    private fun newConnectWifi(
        ssid: String,
        password: String,
        callback: (success: Boolean) -> Unit
    ) {
        //创建指定WIFI信息
        val specifier: WifiNetworkSpecifier = WifiNetworkSpecifier.Builder()
            .setSsid(ssid)
            .setWpa2Passphrase(password)
            .build()
        //创建网络请求
        val request: NetworkRequest = NetworkRequest.Builder()
            .addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
            //设置WIFI信息
            .setNetworkSpecifier(specifier)
            .build()

        //获取连接管理类实例
        val manager = BaseApplication.getContext()
            .getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

        val networkCallback = object : ConnectivityManager.NetworkCallback() {
            override fun onAvailable(network: Network) {
                // onAvailable can fire more than once; only the first call reports.
                if (status != STATUS_IDLE) return
                status = STATUS_CONNECTED
                LogUtils.i(TAG, "connectWifi onAvailable")
                // This clears every pending post on the shared handler, including results from
                // earlier attempts not yet delivered.
                handler.removeCallbacksAndMessages(null)
                // Posted so the caller always gets the result on the main thread.
                handler.post { callback(true) }
                // Routes this process's traffic over the requested network until
                // cancelBindProcessToNetwork clears it.
                manager.bindProcessToNetwork(network)
            }

            override fun onUnavailable() {
                LogUtils.i(TAG, "connectWifi onUnavailable")
                handler.removeCallbacksAndMessages(null)
                handler.post { callback(false) }
            }
        }

        // 注销上一次的网络请求
        lastNetworkCallback?.let {
            try {
                manager.unregisterNetworkCallback(it)
            } catch (e: Exception) { }
        }
        lastNetworkCallback = networkCallback
        //发送网络请求给Android
        manager.requestNetwork(request, networkCallback)
    }

    private fun oldConnectWifi(
        ssid: String,
        password: String,
        callback: (success: Boolean) -> Unit
    ) {
        val configuration = WifiConfiguration()

        // WifiConfiguration needs ASCII SSID and passphrase wrapped in double quotes; unquoted
        // values are read as hex.
        configuration.SSID = "\"$ssid\""
        configuration.preSharedKey = "\"$password\""
        configuration.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.WPA_PSK)
        configuration.allowedAuthAlgorithms.set(WifiConfiguration.AuthAlgorithm.OPEN)

        //获取wifi管理类实例
        val wifiManager = getWifiMgr()
        // addNetwork returns -1 when the configuration is rejected.
        val netId: Int = wifiManager.addNetwork(configuration)
        if (netId == -1) {
            //失败
            LogUtils.i(TAG, "connectWifi wifi配置添加失败")
            handler.removeCallbacksAndMessages(null)
            callback(false)
            return
        }
        //启用并连接该网络
        val result = wifiManager.enableNetwork(netId, true)
        //重新连接
        wifiManager.reconnect()
        LogUtils.i(TAG, "connectWifi wifi连接结果: $result")
        handler.removeCallbacksAndMessages(null)
        // The result only says whether enableNetwork was accepted, not that the connection
        // finished. It is delivered synchronously on the caller's thread.
        callback(result)
    }

    /**
     * 解除进程的网络绑定
     * （针对安卓Q及以上系统）
     */
    fun cancelBindProcessToNetwork() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            //获取连接管理类实例
            val manager = BaseApplication.getContext()
                .getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            //解除绑定
            manager.bindProcessToNetwork(null)
        }
    }

    /**
     * 打开 WIFI 锁
     */
    fun startWifiLock() {
        LogUtils.i(TAG, "startWifiLock")
        val wifiManager = getWifiMgr()
        try {
            lock = wifiManager.createMulticastLock("test wifi")
            lock?.acquire()
        } catch (e: Exception) {
        }
    }

    /**
     * 解除 WIFI 锁
     */
    fun stopWifiLock() {
        LogUtils.i(TAG, "stopWifiLock")
        try {
            lock?.release()
        } catch (e: Exception) {
        }
        lock = null
    }

    /**
     * 判断 2.4G
     * @param frequency
     * @return 频率是否在2400MHz～2500MHz之间
     */
    fun is4G(frequency: Int): Boolean {
        // The range is [2400, 2500) MHz. Channel 1 at 2412 passes and 5180 fails.
        return 2400 <= frequency && frequency < 2500
    }
}
