/*
 * Implements the analytics service by only logging each event name and its bundle contents in
 * debug mode; nothing is stored or sent.
 */
package com.prinora.mini.service.builtin

import android.os.Bundle
import com.prinora.mini.MiniSDK
import com.prinora.mini.service.BaseService
import com.prinora.mini.service.IAnalytics
import com.prinora.mini.utils.printBundle

class BuiltinAnalytics : BaseService(), IAnalytics {

    override fun logEvent(event: String, params: Bundle) {
        // isDebug() is compared with true, so a null result counts as not debug and nothing is
        // logged.
        if (MiniSDK.isDebug() == true) MiniSDK.d(TAG, "logEvent: $event ${params.printBundle()}")
    }

    companion object {
        private const val TAG = "BuiltinAnalytics"
    }
}
