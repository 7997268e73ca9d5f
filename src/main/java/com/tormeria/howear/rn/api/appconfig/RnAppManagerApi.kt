/*
 * Answers React Native queries about the build, environment and network under the name
 * PhAppManager. getAppConfig gathers the API domain, test-environment flag, distribution channel,
 * version name and code, and an overseas flag into one map. getNetworkStatus resolves a single
 * status boolean, and checkAppUpdate passes the current activity to the app service.
 */
package com.tormeria.howear.rn.api.appconfig

import androidx.appcompat.app.AppCompatActivity
import com.blankj.utilcode.util.AppUtils
import com.facebook.react.bridge.Arguments
import com.facebook.react.bridge.Promise
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.WritableMap
import com.tormeria.common.base.BaseApplication
import com.tormeria.common.common.config.DomainConfig
import com.tormeria.common.log.LogUtils
import com.tormeria.common.network.host.EvnMgr
import com.tormeria.common.utils.ChannelUtil
import com.tormeria.common.utils.SystemUtils
import com.tormeria.commponent.ServiceManager
import com.tormeria.howear.rn.api.specs.NativePhAppManagerSpec

class RnAppManagerApi(reactContext: ReactApplicationContext) : NativePhAppManagerSpec(reactContext) {

    companion object {
        const val NAME = "PhAppManager"
        private const val TAG = "RnAppManagerApi"
    }

    override fun getName(): String {
        return NAME
    }

    override fun getAppConfig(promise: Promise) {
        val resultMap: WritableMap = Arguments.createMap()
        val domain = DomainConfig.getDomain()
        val isTest: Boolean = EvnMgr.isTest()
        resultMap.putString("domain", domain)
        resultMap.putBoolean("isTest", isTest)
        // Only logs the missing application context; the channel lookup below still receives that
        // null context.
        if (BaseApplication.getContext() == null) {
            LogUtils.i(TAG, "context is null when getAppConfig")
        }
        val channel = ChannelUtil.getChannel(BaseApplication.getContext())
        resultMap.putString("channel", channel)
        resultMap.putString("appVersionName", "hw_5.6.23")
        // Stays -1 if AppUtils throws, so JS sees "-1" when the code could not be read; the code
        // is sent as a string, not a number.
        var appVersionCode = -1
        try {
            appVersionCode = AppUtils.getAppVersionCode()
        } catch (e: java.lang.Exception) {
        }
        resultMap.putString("appVersionCode", "$appVersionCode")
        // Set to true unconditionally, matching the same field in RnBaseApi.getSystemInfo.
        resultMap.putBoolean("isOverseas", true)
        LogUtils.i(TAG, "channel = $channel,appVersionName=hw_5.6.23,appVersionCode=$appVersionCode")
        promise.resolve(resultMap)
    }

    override fun checkAppUpdate(promise: Promise?) {
        // Casts currentActivity to AppCompatActivity, so this must be called while such an
        // activity is current.
        ServiceManager.getAppService().checkAppUpdate(currentActivity as AppCompatActivity)
    }

    override fun getNetworkStatus(promise: Promise) {
        val status = SystemUtils.hasNetwork()
        LogUtils.i(TAG, "getNetworkStatus == $status")
        val resultMap: WritableMap = Arguments.createMap()
        resultMap.putBoolean("status", status)
        promise.resolve(resultMap)
    }
}
