/*
 * Runs a mini app's service layer inside one WebView, which WebViewFactory either takes from its
 * pool or builds new. The constructor wires that WebView before anything loads: it sets the
 * publish and invoke handlers, answers resource requests from the app, and reports console errors.
 * AppService then loads the service URL, forwards resume and pause to the WebView, and on destroy
 * releases the WebView before the bridge.
 */
package com.prinora.mini.core.engine.web

import android.webkit.ConsoleMessage
import android.webkit.ValueCallback
import android.widget.FrameLayout
import com.prinora.mini.MiniSDK
import com.prinora.mini.core.api.ApiManager
import com.prinora.mini.core.api.WebApiBridge
import com.prinora.mini.core.app.MiniApp
import com.prinora.mini.core.engine.AppPublishBridge
import com.prinora.mini.core.engine.AppService
import com.prinora.mini.core.web.MiniJSCore
import com.prinora.mini.core.web.MiniWebChromeClient
import com.prinora.mini.core.web.MiniWebView
import com.prinora.mini.core.web.MiniWebViewClient

class WebAppService(app: MiniApp, apiManager: ApiManager) : AppService(app, apiManager) {
    companion object {
        private const val TAG = "WebAppService"
    }

    /**
     * A pooled view has already had its history cleared and its context rebound to this app by the
     * factory.
     */
    val webView: MiniWebView = WebViewFactory.obtainAppWebView(app)
    override val jsCore: MiniJSCore = webView.jsCore
    private val apiBridge = WebApiBridge(app, webView, apiManager, "service")

    init {
        webView.setPublishHandler(AppPublishBridge(app))
        webView.webViewClient = MiniWebViewClient(false) {
            app.resource?.shouldInterceptRequest(it)
        }
        webView.webChromeClient = object : MiniWebChromeClient() {
            override fun onConsoleMessage(consoleMessage: ConsoleMessage): Boolean {
                // isDebug() is compared with true because it may return null. In release builds,
                // and for messages below error level, the message only goes to the base client.
                if (MiniSDK.isDebug() == true && consoleMessage.messageLevel() == ConsoleMessage.MessageLevel.ERROR) {
                    app.track.onWebViewConsoleError(
                        webView.url,
                        consoleMessage.message() ?: "",
                        consoleMessage.sourceId(),
                        consoleMessage.lineNumber()
                    )
                }
                return super.onConsoleMessage(consoleMessage)
            }
        }
        // -1 is MATCH_PARENT for both sides, so the WebView fills the whole service view.
        addView(webView, FrameLayout.LayoutParams(-1, -1))
        webView.setInvokeHandler(apiBridge)
    }

    override fun onLoadService() {
        webView.loadUrl(app.serviceUrl)
    }

    override fun onDestroyService() {
        webView.destroy()
        apiBridge.onDestroy()
    }

    override fun evaluateJavascript(script: String, callback: ValueCallback<String>?) {
        webView.evaluateJavascript(script, callback)
    }

    /**
     * src is ignored, so this runs the script in the same WebView as the two-argument overload.
     */
    override fun evaluateJavascript(
        src: String,
        script: String,
        callback: ValueCallback<String>?
    ) {
        webView.evaluateJavascript(script, callback)
    }

    override fun onResume() {
        webView.onResume()
    }

    override fun onPause() {
        webView.onPause()
    }
}
