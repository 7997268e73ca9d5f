package com.tormeria.common.network

import android.annotation.SuppressLint
import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.wifi.WifiManager
import android.telephony.TelephonyManager
import com.tormeria.common.base.BaseApplication
import java.net.Inet4Address
import java.net.NetworkInterface

/**
 * What network the phone is on: its kind, its signal and this device's address on it.
 */
object NetWorkUtils {
    const val NETWORK_NONE = 0
    const val NETWORK_WIFI = 1
    const val NETWORK_2G = 2
    const val NETWORK_3G = 3
    const val NETWORK_4G = 4
    const val NETWORK_5G = 5
    const val NETWORK_UNKNOWN = 6

    /** One of the NETWORK_ values. */
    @JvmStatic
    @SuppressLint("MissingPermission")
    fun getAPNType(context: Context): Int {
        val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager ?: return NETWORK_NONE
        val caps = try {
            cm.getNetworkCapabilities(cm.activeNetwork)
        } catch (e: SecurityException) {
            null
        } ?: return NETWORK_NONE
        if (caps.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)) return NETWORK_WIFI
        if (!caps.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)) return NETWORK_UNKNOWN
        val tm = context.getSystemService(Context.TELEPHONY_SERVICE) as? TelephonyManager ?: return NETWORK_UNKNOWN
        val type = try {
            tm.dataNetworkType
        } catch (e: SecurityException) {
            TelephonyManager.NETWORK_TYPE_UNKNOWN
        }
        return when (type) {
            TelephonyManager.NETWORK_TYPE_GPRS, TelephonyManager.NETWORK_TYPE_EDGE, TelephonyManager.NETWORK_TYPE_CDMA,
            TelephonyManager.NETWORK_TYPE_1xRTT, TelephonyManager.NETWORK_TYPE_IDEN, TelephonyManager.NETWORK_TYPE_GSM -> NETWORK_2G
            TelephonyManager.NETWORK_TYPE_UMTS, TelephonyManager.NETWORK_TYPE_EVDO_0, TelephonyManager.NETWORK_TYPE_EVDO_A,
            TelephonyManager.NETWORK_TYPE_HSDPA, TelephonyManager.NETWORK_TYPE_HSUPA, TelephonyManager.NETWORK_TYPE_HSPA,
            TelephonyManager.NETWORK_TYPE_EVDO_B, TelephonyManager.NETWORK_TYPE_EHRPD, TelephonyManager.NETWORK_TYPE_HSPAP,
            TelephonyManager.NETWORK_TYPE_TD_SCDMA -> NETWORK_3G
            TelephonyManager.NETWORK_TYPE_LTE, TelephonyManager.NETWORK_TYPE_IWLAN -> NETWORK_4G
            TelephonyManager.NETWORK_TYPE_NR -> NETWORK_5G
            else -> NETWORK_UNKNOWN
        }
    }

    /** "none", "wifi", "2G" to "5G", or "unknown". */
    @JvmStatic
    fun getNetWorkType(): String = when (getAPNType(BaseApplication.getContext())) {
        NETWORK_NONE -> "none"
        NETWORK_WIFI -> "wifi"
        NETWORK_2G -> "2G"
        NETWORK_3G -> "3G"
        NETWORK_4G -> "4G"
        NETWORK_5G -> "5G"
        else -> "unknown"
    }

    /** The Wi-Fi signal in dBm. */
    @JvmStatic
    @Suppress("DEPRECATION")
    fun getWifiSignalStrength(context: Context): Int? {
        val wm = context.applicationContext.getSystemService(Context.WIFI_SERVICE) as? WifiManager ?: return null
        return wm.connectionInfo?.rssi
    }

    /** The cellular signal in dBm, when the phone tells it. */
    @JvmStatic
    @SuppressLint("MissingPermission")
    fun getCellSignalStrength(context: Context): Int? {
        val tm = context.getSystemService(Context.TELEPHONY_SERVICE) as? TelephonyManager ?: return null
        return try {
            tm.signalStrength?.cellSignalStrengths?.firstOrNull()?.dbm
        } catch (e: SecurityException) {
            null
        }
    }

    /** This device's first IPv4 address that is not the loopback one, or "". */
    @JvmStatic
    fun getDeviceIp(): String = try {
        NetworkInterface.getNetworkInterfaces()?.toList().orEmpty()
            .flatMap { it.inetAddresses.toList() }
            .firstOrNull { !it.isLoopbackAddress && it is Inet4Address }?.hostAddress ?: ""
    } catch (e: Exception) {
        ""
    }
}
