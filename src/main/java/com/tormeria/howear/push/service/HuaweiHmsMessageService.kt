/*
 * Receives Huawei HMS push service callbacks for service creation, new tokens, both with and
 * without a Bundle, and token errors. Each override calls the base implementation first and then
 * only logs, so no token is stored here.
 */
package com.tormeria.howear.push.service

import android.os.Bundle
import android.util.Log
import com.huawei.hms.push.HmsMessageService

class HuaweiHmsMessageService : HmsMessageService() {

    private val tag = HuaweiHmsMessageService::class.java.simpleName

    override fun onCreate() {
        super.onCreate()
        Log.i(tag, "huawei push service created")
    }

    override fun onNewToken(p0: String?) {
        super.onNewToken(p0)
        Log.i(tag, "huawei push new token $p0")
    }

    override fun onNewToken(p0: String?, p1: Bundle?) {
        super.onNewToken(p0, p1)
        Log.i(tag, "huawei push new token with bundle $p0")
    }

    override fun onTokenError(p0: Exception?) {
        super.onTokenError(p0)
        Log.e(tag, "huawei push token error $p0")
    }
}
