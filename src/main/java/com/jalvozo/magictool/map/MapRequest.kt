/*
 * Requests a map key from a remote service, registers the device once the key arrives, and reports
 * monitoring events, all through OkHttpUtils posts signed with the caller's clientId and
 * clientSecret. auth sends form parameters and reports the result to its MapCallback; register and
 * mapMonitor send JSON bodies and report nothing back. State shared across calls is the
 * registration time kept by MapRegisterTime. auth calls register only while that stored time reads
 * as 0, and register writes the current time after a status-0 reply. So once a registration
 * succeeds, later auth calls stop registering.
 */
package com.jalvozo.magictool.map

import android.os.Build
import android.text.TextUtils
import com.jalvozo.du.AppContext
import com.jalvozo.du.ClientLog
import com.jalvozo.du.DeviceInfo
import com.jalvozo.du.MapRegisterTime
import com.jalvozo.magictool.bean.MapBean
import com.jalvozo.magictool.okhttp.OkHttpUtils
import com.jalvozo.magictool.okhttp.callback.StringCallback
import okhttp3.Call
import org.json.JSONObject

object MapRequest {

    private val TAG = "MapRequest"

    /**
     * Builds a new JSONObject on every read, holding the device model and the fixed platform name,
     * for nesting inside mapMonitor's report.
     */
    private val mapMonitorEvent: JSONObject
        get() {
            val event = JSONObject()
            event.put("model", Build.MODEL)
            event.put("mobileType", "Android")
            return event
        }

    /**
     * Called from auth after a key has been handed out. If any put below throws, the exception is
     * printed and the request still goes out with the fields added before it.
     */
    internal fun register(clientId: String, clientSecret: String, pkgName: String, imei: String) {
        val params = JSONObject()
        try {
            params.put("imei", imei)
            params.put("pkgName", pkgName)
            params.put("mobId", DeviceInfo.getAndroidId())
            params.put("model", DeviceInfo.getModel())
            // The value is three comma-joined fields: manufacturer, serial, then DeviceInfo.getVersionName(AppContext.get()).
            params.put("ext", Build.MANUFACTURER + "," + Build.SERIAL + "," + DeviceInfo.getVersionName(AppContext.get()))
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // The JSON text is posted as the raw body. The reply is only logged or used to store the
        // registration time, so no caller learns the outcome.
        OkHttpUtils
                .postString()
                .clientId(clientId).clientSecret(clientSecret)
                .url("https://kids-service.example/botwatch/openapi/device/map/register")
                .content(params.toString())
                .build()
                .execute(object : StringCallback() {
                    // No time is stored here, so the next successful auth tries register again.
                    override fun onError(call: Call, e: Exception, id: Int) {
                        ClientLog.error(TAG, "onError register = " + e.message)
                    }

                    override fun onResponse(response: String, id: Int) {
                        ClientLog.debug(TAG, "onResponse register = $response")
                        try {
                            val jsonResponse = JSONObject(response)
                            // A missing status reads as -1, so only an explicit 0 reaches MapRegisterTime.save. A
                            // body that is not JSON falls into the catch.
                            val status = jsonResponse.optInt("status", -1)
                            if (status == 0) {
                                MapRegisterTime.save(AppContext.get(), System.currentTimeMillis())
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }

                    }
                })
    }


    /**
     * 鉴权
     */
    fun auth(clientId: String, clientSecret: String, pkgName: String, imei: String, callback: MapCallback?) {
        // The outcome reaches the callback's success only when the reply holds a "data" object
        // with a non-empty "key". A null callback still sends the request; results are then only
        // logged.
        OkHttpUtils
                .post()
                .clientId(clientId).clientSecret(clientSecret)
                .url("https://iot-openapi.example/v2/account/clientKey")
                .addParams("clientId", clientId)
                .addParams("pkgName", pkgName)
                .addParams("imei", imei)
                .build()
                .execute(object : StringCallback() {
                    // e.message may be null, and it is passed on as is.
                    override fun onError(call: Call, e: Exception, id: Int) {
                        ClientLog.error(TAG, "onError response = " + e.message)
                        if (callback != null) {
                            callback.failure(e.message)
                        }
                    }

                    override fun onResponse(response: String, id: Int) {
                        ClientLog.debug(TAG, "onResponse response = $response")
                        try {
                            val jsonResponse = JSONObject(response)
                            val json = jsonResponse.optJSONObject("data")
                            if (json != null) {
                                // optString yields an empty string for a missing key, so the
                                // isEmpty check rejects it. For example, {"data":{"key":"abc"}}
                                // gives a MapBean whose mapAk is "abc".
                                val key = json.optString("key")
                                if (!TextUtils.isEmpty(key)) {
                                    if (null != callback) {
                                        val bean = MapBean()
                                        bean.mapAk = key
                                        callback.success(bean)
                                    }
                                    // register runs only when MapRegisterTime.get(AppContext.get(), 0L) gives back 0. A
                                    // non-Long result makes the cast throw into the catch below.
                                    val fistRegister = MapRegisterTime.get(AppContext.get(), 0L) as Long
                                    if (fistRegister == 0L) {
                                        register(clientId, clientSecret, pkgName, imei)
                                    }
                                    // Returning here skips the failure call below, so a reply with
                                    // a valid key is not also reported as failure.
                                    return
                                }
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }

                        // Reached when "data" is absent, the key is empty, or parsing or the cast
                        // threw. The raw reply text is passed as the failure reason.
                        if (callback != null) {
                            callback.failure(response)
                        }
                    }
                })
    }



    /**
     * 上报监控
     */
    fun mapMonitor(type: String, clientId: String, clientSecret: String, imei: String) {
        // appId carries clientId and deviceId carries imei. The event type is the caller's string,
        // stored unchanged.
        val monitorEvent = JSONObject()
        try {
            monitorEvent.put("appId", clientId)
            monitorEvent.put("eventType", type)
            monitorEvent.put("event", mapMonitorEvent)
            monitorEvent.put("deviceId", imei)
            // This is the same DeviceInfo.getAndroidId() value that register sends as mobId.
            monitorEvent.put("userId", DeviceInfo.getAndroidId())
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // Both outcomes are only logged, so a failed report is neither retried nor surfaced.
        OkHttpUtils
                .postString()
                .clientId(clientId).clientSecret(clientSecret)
                .url("https://kids-service.example/botwatch/api/operation/statistic/report")
                .content(monitorEvent.toString())
                .build()
                .execute(object : StringCallback() {
                    override fun onError(call: Call, e: Exception, id: Int) {
                        ClientLog.error(TAG, "(mapMonitor)onError response = " + e.message)
                    }

                    override fun onResponse(response: String, id: Int) {
                        ClientLog.debug(TAG, "(mapMonitor)onResponse response = $response")
                    }
                })
    }
}
