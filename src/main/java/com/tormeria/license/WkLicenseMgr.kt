/*
 * Activates a device license. init loads or creates a persistent UUID. activate wraps the caller's
 * device string with that UUID and a fixed version, encrypts it through Utils, and posts it with
 * OkhttpHelper. init must run before activate, and setHost must run before activate to choose the
 * gateway. Every outcome, local checks included, is reported through WkLicenseCallback.
 */
package com.tormeria.license

import android.content.Context
import android.text.TextUtils

import java.io.IOException
import java.util.UUID

import kotlin.jvm.JvmStatic

import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response

import org.json.JSONException
import org.json.JSONObject

/**
 * 必须参数 version： 用于标识接口 适配版本
 *
 * 初始化流程
 * 1. init()
 *
 */
object WkLicenseMgr {

    /**
     * Empty until init runs; activate refuses to proceed while it is empty.
     */
    private var uuid = ""
    private val version: String = "1.0.0"

    @JvmStatic
    fun init(context: Context) {
        val sharedPreferences =
            context.applicationContext.getSharedPreferences("wk_license", Context.MODE_PRIVATE)
        // Kept in private preferences so the same UUID is sent on later launches; a new one is
        // generated only when none is saved.
        uuid = sharedPreferences.getString("wk_license_uuid", "") ?: ""
        if (TextUtils.isEmpty(uuid)) {
            uuid = UUID.randomUUID().toString()
            val edit = sharedPreferences.edit()
            edit.putString("wk_license_uuid", uuid)
            // commit writes synchronously, so the UUID is stored before init returns.
            edit.commit()
        }
    }
/**
 * Forwards the selector: 1 chooses the production host, 2 the overseas host, and anything else the
 * test host.
 */
@JvmStatic
    fun setHost( version:Int){
        OkhttpHelper.setHost(version)
    }
    @JvmStatic
    @Throws(JSONException::class)
    fun activate(data:String, callback: WkLicenseCallback) {
        // Codes -1 to -3 are local checks reported synchronously before any network call. -4, -5
        // and HTTP or server codes arrive later on OkHttp's thread.
        if (TextUtils.isEmpty(uuid)) {
            callback.onFailure(-1, "未初始化 dk")
            return
        }

        if (TextUtils.isEmpty(data)) {
            callback.onFailure(-2, "data is empty")
            return
        }
        val deviceJson = JSONObject()
        deviceJson.put("device", data)
        deviceJson.put("uuid", uuid)
        deviceJson.put("version", version)
        // The plain JSON with device, uuid and version is never sent; only its encrypted text goes
        // out as encryptedInfo, with platform fixed at "1".
        val info = Utils.encrypt(deviceJson.toString())
        if (TextUtils.isEmpty(info)) {
            callback.onFailure(-3, "encrypt fail")
            return
        }
        val params = mapOf("platform" to "1", "encryptedInfo" to info)
        OkhttpHelper.post(params, object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                //网络请求失败
                callback.onFailure(-4, "request fail: ${e.message}")
            }

            override fun onResponse(call: Call, response: Response) {
                //网络请求成功
                if (!response.isSuccessful) {
                    // A non-2xx HTTP status, for example 404, is passed through as the error code.
                    callback.onFailure(response.code, "request fail")
                    return
                }
                try {
                    // The body can be read only once; a null body and an empty body both fail with
                    // -5.
                    val responseBody = response.body?.string()
                    if (TextUtils.isEmpty(responseBody)) {
                        callback.onFailure(-5, "response body is empty")
                        return
                    }
                    val responseJson = JSONObject(responseBody!!)
                    // optInt returns 0 when code is missing or not numeric, so such replies fail
                    // here with code 0.
                    val code = responseJson.optInt("code")
                    if (code != 200) {
                        callback.onFailure(code, "response fail msg: ${responseJson.optString("msg") ?: ""}")
                        return
                    }
                    // A missing data field gives an empty string; a nested JSON value is returned
                    // as its text.
                    val data = responseJson.optString("data") ?: ""
                    if (TextUtils.isEmpty(data)) {
                        callback.onFailure(-5, "response data is empty")
                        return
                    }
                    callback.onSuccess(data)
                } catch (e: Exception) {
                    // Malformed JSON ends up here and is reported as -5.
                    callback.onFailure(-5, "response body parse fail")
                }
            }

        })
    }

}
