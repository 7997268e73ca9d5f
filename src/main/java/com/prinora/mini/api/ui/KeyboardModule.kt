/*
 * Exposes an API that turns keyboard-height reporting on or off, and handles keyboard changes by
 * telling the service the new height and padding the top page's embedded web view. The subscribe
 * flag decides whether onChanged acts. The watcher is created lazily, reports back through
 * onChanged, and is kept after unsubscribing, so later changes are still received but ignored.
 * onDestroy dismisses the watcher before the base teardown runs.
 */
package com.prinora.mini.api.ui

import com.alibaba.fastjson.JSONObject
import com.prinora.mini.MiniSDK
import com.prinora.mini.core.api.Api
import com.prinora.mini.core.api.ApiContext
import com.prinora.mini.core.api.ApiError
import com.prinora.mini.core.api.ApiVariable
import com.prinora.mini.core.api.BaseApi
import com.prinora.mini.utils.px2dip

class KeyboardModule(context: ApiContext)
    : BaseApi(context), KeyboardWatcher.KeyboardListener {

    private var watcher: KeyboardWatcher? = null
    private var subscribe = false
    
    /**
     * Creates at most one watcher; with no activity it stays null and a later subscribe call
     * retries.
     */
    private fun ensureWatcher() {
        if (watcher == null) {
            MiniSDK.d(TAG, "create watcher")
            activity?.let {
                watcher = KeyboardWatcher(it, this)
            }
        }
    }
    
    override fun onDestroy() {
        // A dismiss failure is printed rather than thrown, so super.onDestroy still runs.
        try {
            watcher?.dismiss()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        super.onDestroy()
    }

    @Api
    fun subscribeKeyboardHeightChange(
        @ApiVariable(name = "subscribe", initBoolean = true) subscribe: Boolean
    ): JSONObject {
        // Repeating the current state only retries creating a missing watcher and still returns OK.
        if (this.subscribe == subscribe) {
            if (subscribe) {
                ensureWatcher()
            }
            return ApiError.OK
        }
        this.subscribe = subscribe
        // Unsubscribing only clears the flag; the existing watcher stays.
        if (!subscribe) {
            return ApiError.OK
        }
        ensureWatcher()
        return ApiError.OK
    }

    override fun onChanged(showKeyboard: Boolean, keyboardHeight: Int) {
        MiniSDK.d(TAG, "onChanged: $showKeyboard $keyboardHeight")
        if (subscribe) {
            // notify service
            val params = JSONObject()
            // The service receives the height in dip, while the padding below uses the raw pixel
            // value.
            params["height"] = keyboardHeight.px2dip(context)
            app.notifyServiceSubscribeHandler(ON_KEYBOARD_HEIGHT_CHANGE, params)
            
            // set padding to embed web
            MiniSDK.runOnUiThread({
                val window = app.window
                val topPage = app.engine?.topPage
                val embedWebView = window.findEmbedWebView(topPage)
                // Skips the call when the bottom padding already matches; setting it also resets
                // the left, top and right padding to 0.
                if (embedWebView != null && embedWebView.paddingBottom != keyboardHeight) {
                    MiniSDK.d(TAG, "set padding of embed web view: $keyboardHeight $embedWebView")
                    embedWebView.setPadding(0, 0, 0, keyboardHeight)
                }
            }, 0L)
        }
    }
    
    companion object {
        private const val TAG = "KeyboardModule"
        
        const val SUBSCRIBE_KEYBOARD_HEIGHT_CHANGE = "subscribeKeyboardHeightChange"
        const val ON_KEYBOARD_HEIGHT_CHANGE = "onKeyboardHeightChange"
    }
}
