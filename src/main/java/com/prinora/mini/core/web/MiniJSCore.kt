/*
 * Carries JavaScript calls from the page to the bridges its WebView assigns: publish events reach
 * publishBridge and API calls reach apiBridge. A null or empty event, or an unset bridge, returns
 * an empty string at once; otherwise the work is posted to the UI thread and the script gets an
 * empty string back.
 */
package com.prinora.mini.core.web

import android.webkit.JavascriptInterface
import com.prinora.mini.MiniSDK
import com.prinora.mini.core.IApiBridge
import com.prinora.mini.core.IPublishBridge
import com.prinora.mini.core.api.ApiBridge

class MiniJSCore {
    var apiBridge: IApiBridge? = null
    var publishBridge: IPublishBridge? = null

    @JavascriptInterface
    fun publishHandler(event: String?, params: String?, viewIds: String?): String {
        val e = event ?: ""
        if (e.isEmpty()) return ""
        val phancePublishHandler = publishBridge ?: return ""
        MiniSDK.d(TAG, "publishHandler: $e $viewIds $params")
        MiniSDK.runOnUiThread { phancePublishHandler.publish(e, params, viewIds) }
        return ""
    }

    @JavascriptInterface
    fun invokeHandler(event: String?, params: String?, callbackId: String?): String {
        val e = event ?: ""
        if (e.isEmpty()) return ""
        MiniSDK.d(TAG, "invokeHandler: $e $callbackId $params")
        val invokeHandler = apiBridge ?: return ""
        if (invokeHandler is ApiBridge) invokeHandler.app.storage.setting.beforeInvokeApi()
        // Intercepted sync events are answered in place, so their result goes straight back to the
        // calling script.
        if (invokeHandler.shouldInterceptSyncEvent(e, params)) {
            return invokeHandler.onInvokeSyncEvent(e, params, callbackId)
        }
        MiniSDK.runOnUiThread {
            invokeHandler.invoke(e, params, callbackId)
        }
        return ""
    }

    companion object {
        private const val TAG = "MiniJSCore"
    }

}
