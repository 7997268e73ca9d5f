/*
 * Tracks the device's network connection type and availability, answers on-demand queries about
 * signal strength, local IPv4 address, netmask and proxy settings, and passes changes on to
 * registered listeners. init must run first: it fetches the three system services and registers a
 * connectivity broadcast receiver, and until then queries return None or false, or throw when
 * debug mode is on. The receiver caches the last type and availability in currentConnectType and
 * netAvailable, which getConnectType and isConnected prefer over a fresh query. A disconnect is
 * confirmed only after a 500 ms delay on the main thread, so a quick reconnect suppresses its
 * notification.
 */
package com.prinora.mini.api.device

import android.Manifest
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.net.wifi.WifiManager
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.telephony.CellInfoCdma
import android.telephony.CellInfoGsm
import android.telephony.CellInfoLte
import android.telephony.CellInfoNr
import android.telephony.CellInfoWcdma
import android.telephony.CellSignalStrengthNr
import android.telephony.TelephonyManager
import androidx.core.app.ActivityCompat
import com.prinora.mini.MiniSDK
import java.net.Inet4Address
import java.net.NetworkInterface
import java.net.SocketException
import java.util.concurrent.CopyOnWriteArrayList

/**
 * Delay in milliseconds before a disconnect broadcast is confirmed; a connect broadcast arriving
 * within it prevents the disconnected notification.
 */
private const val DEFAULT_TIMEOUT = 500L


class NetConnectManager(val context: Context) {

    /**
     * Created on first use, so init and destroy register and unregister the same receiver
     * instance.
     */
    private val netConnectReceiver by lazy { NetConnectReceiver() }

    /**
     * Filled only by init; all three must be non-null for isInitialized, so the public queries
     * stay on their fallback until init has run.
     */
    private var connectivityManager: ConnectivityManager? = null
    private var telephonyManager: TelephonyManager? = null
    private var wifiManager: WifiManager? = null

    /**
     * Last type cached by the receiver; null until the first broadcast, after which getConnectType
     * returns it instead of querying.
     */
    private var currentConnectType: ConnectType? = null
    private val mainHandler: Handler = Handler(Looper.getMainLooper())

    /**
     * Tri-state availability: null before any connect broadcast, true after one, false only after
     * a confirmed disconnect; null makes isConnected query the system.
     */
    private var netAvailable: Boolean? = null

    /**
     * Copy-on-write lists let the receiver iterate while listeners are added or removed;
     * duplicates are kept, so adding one listener twice delivers each event twice, and remove
     * drops one occurrence.
     */
    private val netTypeListener: CopyOnWriteArrayList<NetTypeListener> = CopyOnWriteArrayList()
    private val netStateListener: CopyOnWriteArrayList<NetStateListener> = CopyOnWriteArrayList()

    /**
     * Must be called before any query, since the services it fetches are what isInitialized
     * checks.
     */
    fun init(context: Context) {
        connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
        telephonyManager = context.getSystemService(Context.TELEPHONY_SERVICE) as? TelephonyManager
        wifiManager = context.getSystemService(Context.WIFI_SERVICE) as? WifiManager
        registerReceiver(context)
    }

    private fun registerReceiver(context: Context) {
        context.registerReceiver(netConnectReceiver, IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION))
    }

    /**
     * Unregisters first so no broadcast can reach listeners while the lists are cleared;
     * unregisterReceiver throws IllegalArgumentException if the receiver was never registered by
     * init.
     */
    fun destroy(context: Context) {
        unRegisterReceiver(context)
        clearNetStatusChangeListener()
        clearNetTypeChangeListener()
    }

    private fun unRegisterReceiver(context: Context) {
        context.unregisterReceiver(netConnectReceiver)
    }

    private fun addNetTypeChangeListener(listener: NetTypeListener) {
        netTypeListener.add(listener)
    }

    fun removeNetTypeChangeListener(listener: NetTypeListener) {
        netTypeListener.remove(listener)
    }

    /**
     * Single entry point for callers holding a subscribe flag: true adds the listener, false
     * removes it.
     */
    fun changeNetTypeListener(isAdd: Boolean, listener: NetTypeListener) {
        if (isAdd) {
            addNetTypeChangeListener(listener)
        } else {
            removeNetTypeChangeListener(listener)
        }
    }

    private fun clearNetTypeChangeListener() {
        netTypeListener.clear()
    }

    private fun addNetStatusChangeListener(listener: NetStateListener) {
        netStateListener.add(listener)
    }

    fun removeNetStatusChangeListener(listener: NetStateListener) {
        netStateListener.remove(listener)
    }
    fun changeNetStatusChangeListener(isAdd: Boolean, listener: NetStateListener) {
        if (isAdd) {
            addNetStatusChangeListener(listener)
        } else {
            removeNetStatusChangeListener(listener)
        }
    }
    private fun clearNetStatusChangeListener() {
        netStateListener.clear()
    }

    private fun isInitialized(): Boolean {
        return connectivityManager != null && telephonyManager != null && wifiManager != null
    }

    /**
     * Returns the receiver's cached type when present, otherwise classifies the active network
     * now; uninitialized use throws only when debug mode reports true, else yields None.
     */
    fun getConnectType(): ConnectType {
        if (!isInitialized()) {
            if (MiniSDK.isDebug() == true) {
                throw UninitializedPropertyAccessException()
            }
            return ConnectType.None
        }
        return currentConnectType ?: getNetworkType()
    }

    /**
     * Same fallback pattern as getConnectType: cached availability wins, else the active network
     * is checked; uninitialized use yields false outside debug.
     */
    fun isConnected(): Boolean {
        if (!isInitialized()) {
            if (MiniSDK.isDebug() == true) {
                throw UninitializedPropertyAccessException()
            }
            return false
        }
        return netAvailable ?: isNetConnected()
    }

    /**
     * Connected here means an active network of Wi-Fi or mobile type exists; any other type, or no
     * active network, gives false.
     */
    private fun isNetConnected(): Boolean {
        return connectivityManager?.run {
            activeNetworkInfo?.run {
                type == ConnectivityManager.TYPE_WIFI
                        || type == ConnectivityManager.TYPE_MOBILE
            } ?: false
        } ?: false
    }

    /**
     * Wi-Fi maps directly, mobile is refined by subtype into a generation, other types are
     * Unknown, and no active network or manager gives None.
     */
    private fun getNetworkType(): ConnectType {
        return connectivityManager?.run {
            activeNetworkInfo?.run {
                when (type) {
                    ConnectivityManager.TYPE_WIFI -> ConnectType.Wifi
                    ConnectivityManager.TYPE_MOBILE -> getMobileNetworkType(subtype)
                    else -> ConnectType.Unknown
                }
            } ?: ConnectType.None
        } ?: ConnectType.None
    }

    /**
     * Groups radio subtypes into generations; e.g. NETWORK_TYPE_HSPA falls in the 3G branch and
     * gives M3G, while any subtype not listed gives Unknown.
     */
    private fun getMobileNetworkType(type: Int): ConnectType {
        return when (type) {
            // 2G
            TelephonyManager.NETWORK_TYPE_1xRTT,
            TelephonyManager.NETWORK_TYPE_CDMA,
            TelephonyManager.NETWORK_TYPE_EDGE,
            TelephonyManager.NETWORK_TYPE_GPRS,
            TelephonyManager.NETWORK_TYPE_IDEN -> {
                ConnectType.M2G
            }
            // 3G
            TelephonyManager.NETWORK_TYPE_EVDO_0,
            TelephonyManager.NETWORK_TYPE_EVDO_A,
            TelephonyManager.NETWORK_TYPE_EVDO_B,
            TelephonyManager.NETWORK_TYPE_HSDPA,
            TelephonyManager.NETWORK_TYPE_EHRPD,
            TelephonyManager.NETWORK_TYPE_HSPA,
            TelephonyManager.NETWORK_TYPE_HSPAP,
            TelephonyManager.NETWORK_TYPE_HSUPA,
            TelephonyManager.NETWORK_TYPE_UMTS -> {
                ConnectType.M3G
            }
            // 4G
            TelephonyManager.NETWORK_TYPE_LTE -> {
                ConnectType.M4G
            }
            // 5G
            TelephonyManager.NETWORK_TYPE_NR -> ConnectType.M5G
            else -> ConnectType.Unknown
        }
    }

    /**
     * Picks the source by the current type, so any non-Wi-Fi state, including None, reads the
     * cellular value; both paths fall back to -100 when no reading is available.
     */
    fun getSignalStrength(): Int {
        return if (getConnectType() == ConnectType.Wifi) {
            getWifiSignalStrength()
        } else {
            getMobileSignalStrength()
        }
    }

    private fun getWifiSignalStrength(): Int {
        // RSSI in dBm of the current Wi-Fi connection; -100 if the manager or connection info is
        // missing.
        return wifiManager?.connectionInfo?.rssi ?: -100
    }

    private fun getMobileSignalStrength(): Int {
        // Cell info is read only with fine location permission granted; without it, or with no
        // cells reported, cellInfo is null and the result is -100.
        val cellInfo = if (ActivityCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            // Only the first reported cell is used.
            telephonyManager?.allCellInfo?.firstOrNull()
        } else {
            null
        }
        return when (cellInfo) {
            is CellInfoGsm -> {
                cellInfo.cellSignalStrength.dbm
            }
            is CellInfoCdma -> {
                cellInfo.cellSignalStrength.dbm
            }
            is CellInfoWcdma -> {
                cellInfo.cellSignalStrength.dbm
            }
            is CellInfoLte -> {
                cellInfo.cellSignalStrength.dbm
            }
            else -> {
                // CellInfoNr exists from API 29, so the type check is guarded by the version; its
                // strength is read as SS-RSRP in dBm.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && cellInfo is CellInfoNr) {
                    (cellInfo.cellSignalStrength as CellSignalStrengthNr).ssRsrp
                } else {
                    -100
                }
            }
        }
    }

    /**
     * Strictly below -100 dBm counts as weak, so the -100 fallback value is not weak.
     */
    private fun isNewMobileWeakNet(): Boolean {
        return getMobileSignalStrength() < -100
    }

    @Throws(SocketException::class)
    fun getIPAddressAndNetmask(): Pair<String, String> {
        val interfaces = NetworkInterface.getNetworkInterfaces()
        var localIpAddress = ""
        var netmask = ""

        for (networkInterface in interfaces) {
            if (networkInterface.isUp && !networkInterface.isVirtual && networkInterface.inetAddresses.hasMoreElements()) {
                // Get local IP address
                val inetAddresses = networkInterface.inetAddresses
                while (inetAddresses.hasMoreElements()) {
                    val inetAddress = inetAddresses.nextElement()
                    // For IPv4, site-local means the private ranges 10.x, 172.16–31.x and
                    // 192.168.x, so public addresses are skipped.
                    if (!inetAddress.isLoopbackAddress && inetAddress.isSiteLocalAddress) {
                        inetAddress.hostAddress?.let { localIpAddress = it }
                    }
                }

                // Get netmask
                val interfaceAddresses = networkInterface.interfaceAddresses
                for (interfaceAddress in interfaceAddresses) {
                    if (interfaceAddress.address is Inet4Address) {
                        // Builds the mask by shifting all-ones left past the host bits; e.g.
                        // prefix 24 gives -1 shl 8 = 0xFFFFFF00, printed byte by byte as
                        // 255.255.255.0.
                        val mask = -0x1 shl (32 - interfaceAddress.networkPrefixLength)
                        netmask = String.format(
                            "%d.%d.%d.%d",
                            mask ushr 24 and 0xFF,
                            mask ushr 16 and 0xFF,
                            mask ushr 8 and 0xFF,
                            mask and 0xFF
                        )
                    }
                }
            }
        }

        return Pair(localIpAddress, netmask)
    }

    /**
     * Reads the JVM-wide proxy properties; true only with a non-empty host and a port property
     * present, since a missing port becomes -1.
     */
    fun hasSystemProxy(): Boolean {
        val host = System.getProperty("http.proxyHost")
        val port = (System.getProperty("http.proxyPort") ?: "-1").toInt()
        return host != null && host.isNotEmpty() && port != -1
    }

    /**
     * weakNet defaults to false, which is what the disconnect path sends.
     */
    private fun onNetTypeChange(type: ConnectType, weakNet: Boolean = false) {
        netTypeListener.forEach { it.onNetTypeChange(type, weakNet) }
    }

    private fun onNetStateChange(state: Boolean) {
        netStateListener.forEach { it.onNetStateChange(state) }
    }

    private inner class NetConnectReceiver : BroadcastReceiver() {
        /**
         * Runs on each connectivity broadcast: a connected Wi-Fi or mobile network marks the net
         * available and notifies type listeners if its type differs from the cache; finding none
         * starts the delayed disconnect check.
         */
        override fun onReceive(context: Context, intent: Intent?) {
            var type: ConnectType = ConnectType.None
            connectivityManager?.run {
                val networkInfoArray = allNetworkInfo
                // Scans all networks rather than only the active one, taking the first connected
                // Wi-Fi or mobile entry.
                val availableNetworkInfo: NetworkInfo? = networkInfoArray?.firstOrNull {
                    it.isConnected && (it.type == ConnectivityManager.TYPE_MOBILE || it.type == ConnectivityManager.TYPE_WIFI)
                }
                availableNetworkInfo?.run {
                    type = ConnectType.convert2Type(this.type)
                    if (type != currentConnectType) {
                        var isWeakNet = false
                        // Mobile is refined here: e.g. subtype EDGE sets weakNet true and type
                        // M2G, and the refined type is what gets cached and reported.
                        if (type == ConnectType.Mobile) {
                            isWeakNet = isMobileWeakNet(subtype)
                            type = getMobileNetworkType(subtype)
                        }

                        currentConnectType = type
                        onNetTypeChange(currentConnectType!!, isWeakNet)
                    }
                    // State listeners fire only on a transition to available, from false or from
                    // the initial null.
                    if (netAvailable == false || netAvailable == null) {
                        netAvailable = true
                        onNetStateChange(true)
                    }
                    // Returns from onReceive itself, skipping the disconnect path below.
                    return
                }
            }

            // for async network
            currentConnectType = type
            // type is still None and has already been cached; after 500 ms listeners are told only
            // if no connect broadcast changed the cache meanwhile and the net was available, so
            // the initial null state sends nothing.
            mainHandler.postDelayed({
                // judge if among this time period, netConnectChanged was triggered
                if (currentConnectType == type && netAvailable == true) {
                    netAvailable = false
                    onNetTypeChange(type)
                    onNetStateChange(false)
                }
            }, DEFAULT_TIMEOUT)
        }
    }

    // 2G network types are treated as weak network
    private fun isMobileWeakNet(subType: Int): Boolean {
        // Same subtype set as the 2G branch of getMobileNetworkType, so weakNet is true exactly
        // when the reported type is M2G.
        return subType == TelephonyManager.NETWORK_TYPE_GPRS
                || subType == TelephonyManager.NETWORK_TYPE_EDGE
                || subType == TelephonyManager.NETWORK_TYPE_CDMA
                || subType == TelephonyManager.NETWORK_TYPE_1xRTT
                || subType == TelephonyManager.NETWORK_TYPE_IDEN
    }
}
