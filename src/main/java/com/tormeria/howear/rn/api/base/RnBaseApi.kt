/*
 * Resolves a snapshot of app and device facts to React Native as PhBase.getSystemInfo. It holds a
 * fixed overseas flag and version name, the installed version code, and a container SDK level. It
 * also passes on location and IP values that other code stored earlier.
 */
package com.tormeria.howear.rn.api.base

import com.blankj.utilcode.util.AppUtils
import com.facebook.react.bridge.Arguments
import com.facebook.react.bridge.Promise
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactMethod
import com.facebook.react.bridge.WritableMap
import com.tormeria.common.PreferencesUtils
import com.tormeria.common.burypoint.utils.EventTrackingIPKotlinUtil
import com.tormeria.howear.rn.api.specs.NativePhBaseSpec

class RnBaseApi(reactContext: ReactApplicationContext) : NativePhBaseSpec(reactContext) {

    companion object {
        const val NAME = "PhBase"
        private const val TAG = "RnBaseApi"
    }

    override fun getName(): String {
        return NAME
    }

    @ReactMethod
    override fun getSystemInfo(promise: Promise) {
        val resultMap: WritableMap = Arguments.createMap()
        resultMap.putBoolean("isOverseas", true)
        //version
        resultMap.putString("appVersionName", "hw_5.6.23")
        // -1 marks a failed lookup; like every other field here, the code is passed to JS as a
        // string.
        var appVersionCode = -1
        try {
            appVersionCode = AppUtils.getAppVersionCode()
        } catch (e: java.lang.Exception) {
        }
        resultMap.putString("appVersionCode", "$appVersionCode")
        // Fixed at "3" and not read from any source, so it changes only when this line does.
        resultMap.putString("containerSDKVersion", "3")
        //geo
        resultMap.putString("latitude", PreferencesUtils.getString("latitude"))
        resultMap.putString("longitude", PreferencesUtils.getString("longitude"))
        resultMap.putString("country", PreferencesUtils.getString("countryName"))
        resultMap.putString("city", PreferencesUtils.getString("cityCode"))
        resultMap.putString("province", PreferencesUtils.getString("provinceCode"))
        // Takes whatever IP the tracking utility holds at the moment of the call.
        resultMap.putString("ip", EventTrackingIPKotlinUtil.IP)
        promise.resolve(resultMap)
    }
}
