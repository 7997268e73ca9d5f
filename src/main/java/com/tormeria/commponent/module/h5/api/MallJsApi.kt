/*
 * Serves the mall page under the JS name "live". isClose and isBack only write a log line, and
 * wakeUpWechatMiniProgram hands a code and path to CommonUtils to launch a mini program. pubrep
 * returns a JSON string of user, fixed app and cached location fields.
 */
package com.tormeria.commponent.module.h5.api

import android.app.Activity
import android.webkit.JavascriptInterface

import com.blankj.utilcode.util.GsonUtils
import com.tormeria.common.location.LocationManager
import com.tormeria.common.log.LogUtils
import com.tormeria.common.storage.UserDao
import com.tormeria.commponent.module.h5.CommonUtils
import com.tormeria.commponent.module.h5.JsApi

import org.json.JSONObject

class MallJsApi : JsApi() {
    val TAG = "MallJsApi"
    override fun getName(): String {
        return "live"
    }


    @JavascriptInterface
    fun isClose() {
        LogUtils.d(TAG, "商城 isClose接口")
    }

    @JavascriptInterface
    fun isBack() {
        LogUtils.d(TAG, "商城 isBack接口")
    }

    @JavascriptInterface
    fun wakeUpWechatMiniProgram(path: String, code: String) {
        LogUtils.d(TAG, "商城 wakeUpWechatMiniProgram接口 $path $code")
        // mContext must be an Activity, or this cast throws ClassCastException. Note that code is
        // passed before path here.
        CommonUtils().launchLittleApp(mContext as Activity, code, path)
    }

    @JavascriptInterface
    fun pubrep(): String {
        val user = UserDao.getUser()
        val userId = user?.userIdEncrypt
        val mobile = user?.phone
        // This reads only the cached last location, which may be null and leaves city, lat and lon
        // null.
        val common = LocationManager.getLastLocationByCache()
        val locality = common?.city
        val lat = common?.lat
        val lng = common?.lon


        // org.json drops a key when put is given null, so a missing user or location leaves those
        // keys out of the result.
        var job = JSONObject()
        try {
            job.put("userId", userId)
            job.put("mobile", mobile)
            job.put("appversion", "4.0.0")
            job.put("appname", "Wearfit Pro")
            // The cast picks put(String, Object), because the numeric overloads cannot take a null
            // coordinate.
            job.put("longitude", lng as Any?)
            job.put("latitude", lat as Any?)
            job.put("locality", locality)
            LogUtils.d(TAG, "商城 pubrep接口 " + GsonUtils.toJson(job))
        } catch (exception: Exception) {
            LogUtils.e(TAG, "报错啦 - $exception")
        }

        // The string is returned synchronously to the JS caller, even if a put above failed
        // partway.
        return job.toString()
    }
}
