/*
 * Service layer contract: a layout, lifecycle hooks, subscription dispatch to one view id,
 * JavaScript evaluation with an optional result callback, and its JS core.
 */
package com.prinora.mini.core

import android.webkit.ValueCallback
import android.widget.FrameLayout

import com.prinora.mini.core.web.MiniJSCore

interface IAppService {
    val appServiceLayout: FrameLayout?

    fun onResume()

    fun onPause()

    fun subscribeHandler(event: String, params: String?, viewIds: Int)

    fun evaluateJavascript(script: String, result: ValueCallback<String>?)

    val jsCore: MiniJSCore?
}
