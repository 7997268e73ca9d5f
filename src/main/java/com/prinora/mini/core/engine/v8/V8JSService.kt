/*
 * Runs a mini app's service JavaScript in a V8 runtime rather than a web view. Construction takes
 * a context from the cache and links the core plugin to this service's MiniJSCore. It then
 * attaches the app, which sends runtime errors to that app. Evaluation is queued on the runtime
 * thread and results reach callbacks on the UI thread. Destroying releases the bridge and then
 * closes the context.
 */
package com.prinora.mini.core.engine.v8

import android.webkit.ValueCallback
import com.prinora.mini.MiniSDK
import com.prinora.mini.core.api.ApiManager
import com.prinora.mini.core.app.MiniApp
import com.prinora.mini.core.engine.AppPublishBridge
import com.prinora.mini.core.engine.AppService
import com.prinora.mini.core.engine.v8.plugin.P4JSCoreJSPlugin
import com.prinora.mini.core.web.MiniJSCore
import com.eclipsesource.v8.Releasable

class V8JSService(app: MiniApp, apiManager: ApiManager) : AppService(app, apiManager) {

    companion object {
        private const val TAG = "V8JSService"
    }

    /**
     * Obtained during construction; when the cache is empty, this blocks until a new runtime is
     * built.
     */
    val jsContext = V8Context.obtainV8Context()

    private val apiBridge = V8JSBridge(app, jsContext, apiManager)
    override val jsCore = MiniJSCore().apply {
        this.apiBridge = this@V8JSService.apiBridge
        publishBridge = AppPublishBridge(app)
    }

    private var hasLoad = false

    init { init() }

    private fun init() {
        // If no core plugin is registered, the link is skipped without error.
        jsContext.findPlugin(P4JSCoreJSPlugin::class.java)?.jsCore = jsCore
        jsContext.attach(app)
    }

    override fun evaluateJavascript(script: String, result: ValueCallback<String>?) =
        evaluateJavascript("", script, result)

    override fun evaluateJavascript(src: String, script: String,
                                    callback: ValueCallback<String>?) = jsContext.post {
        // An empty src falls back to the service URL as the script's name.
        val result = jsContext.v8.executeScript(script, src.takeIf { it.isNotEmpty() } ?: app.serviceUrl)
        // Converted to a string before release, since a released V8 value cannot be read.
        val s = result?.toString()
        (result as? Releasable)?.release()
        callback?.let { c -> MiniSDK.runOnUiThread { c.onReceiveValue(s) } }
    }

    override fun onLoadService() {
        // Only the first call acts; if there is no activity then, the flag is still set and the
        // script is never evaluated.
        if (!hasLoad) {
            hasLoad = true
            if (app.activity != null) MiniSDK.runOnSubThread { evaluateServiceHtmlJavaScript() }
        }
    }

    override fun onDestroyService() {
        apiBridge.onDestroy()
        jsContext.close()
    }

    override fun onResume() {
        MiniSDK.d(TAG, "onResume: ${app.appId}")
    }

    override fun onPause() {
        MiniSDK.d(TAG, "onPause: ${app.appId}")
    }

}
