/*
 * Looks up the device's public IPv4 address over HTTP and reports it through a callback.
 * getIpv4NetIP reads the first response line, takes the first dotted-quad match, passes it to the
 * callback, then stores it in the shared IP field and in CacheManager under IPAddress. On a null
 * line, no match or any exception it only logs, so the callback is not invoked and IP keeps its
 * previous value.
 */
package com.tormeria.common.burypoint.utils

import android.text.TextUtils
import android.util.Log
import com.tormeria.common.log.LogUtils
import com.tormeria.common.network.NetWorkUtils
import com.tormeria.common.network.host.EvnMgr
import com.tormeria.common.storage.CacheManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.io.BufferedReader
import java.io.InputStreamReader
import java.net.HttpURLConnection
import java.net.URL
import java.util.regex.Pattern

object EventTrackingIPKotlinUtil {
    private const val TAG = "EventTrackingIPKotlinUtil"
    var IP: String = ""
    var videoParam: Boolean = CacheManager.getBoolean("wk_video_prefer_params", false)

    fun getIpv4NetIP(callback: (String) -> Unit) {
        // Each call starts a new coroutine in a fresh scope tied to no lifecycle and returns at
        // once; the callback runs on an IO thread, not the main thread.
        CoroutineScope(Dispatchers.IO).launch {
            try {
                val url = URL(EvnMgr.redirect("https://checkip.amazonaws.com/"))
                val connection = url.openConnection() as HttpURLConnection
                connection.requestMethod = "GET"

                // The finally block disconnects even when reading throws, and the exception then
                // reaches the outer catch.
                val ipAddress = try {
                    BufferedReader(InputStreamReader(connection.inputStream)).use { `in` ->
                        `in`.readLine()
                    }
                } finally {
                    connection.disconnect()
                }
                LogUtils.d(TAG, "IP Address: $ipAddress")

                if (ipAddress != null) {
                    // Accepts four dot-separated runs of one to three digits within word
                    // boundaries and uses the first such run in the line.
                    val ipPattern =
                        Pattern.compile("\\b(?:\\d{1,3}\\.){3}\\d{1,3}\\b")
                    val matcher = ipPattern.matcher(ipAddress)
                    if (matcher.find()) {
                        callback(matcher.group())
                        IP = matcher.group()
                        CacheManager.saveString("IPAddress",IP)
                        if (TextUtils.isEmpty(IP)){
                            IP = NetWorkUtils.getDeviceIp()
                        }
                    } else {
                        Log.e(TAG, "Invalid IP address format")
                    }
                } else {
                    Log.e(TAG, "Failed to get IP address")
                }
            } catch (e: Exception) {
                Log.e(TAG, "Exception occurred while creating URL", e)
            }
        }
    }

}
