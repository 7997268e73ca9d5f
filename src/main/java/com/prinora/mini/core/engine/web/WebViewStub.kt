/*
 * Wraps a page's MiniWebView in a pull-to-refresh layout. Pull-down is enabled per URL from app
 * config, and when fired it is sent to the owning WebPage as an "onPullDownRefresh" event with an
 * empty JSON object. The web view is created on first read of webView, which configures its
 * clients and handlers and adds it as the first child. webViewExists lets callers check for it
 * without forcing that creation.
 */
package com.prinora.mini.core.engine.web

import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import android.webkit.ConsoleMessage
import android.webkit.WebChromeClient

import com.prinora.mini.MiniSDK
import com.prinora.mini.core.api.WebApiBridge
import com.prinora.mini.core.web.MiniWebChromeClient
import com.prinora.mini.core.web.MiniWebView
import com.prinora.mini.core.web.MiniWebViewClient
import com.prinora.mini.core.web.X5SwipeLayout
import com.prinora.mini.utils.H5Color

open class WebViewStub(val webPage: WebPage, val url: String?) : X5SwipeLayout(webPage.context) {

    companion object {
        private val TAG = "WebViewStub"
    }

    val app = webPage.app

    init {
        // Stores the URL, which may be null, as this view's tag.
        tag = url
        isEnabled = app.appConfig.isEnablePullDownRefresh(url)
        setColorSchemeColors(Color.GRAY)
        setOnRefreshListener {
            MiniSDK.d(TAG, "start onPullDownRefresh")
            webPage.onPageEvent("onPullDownRefresh", "{}")
        }
    }

    /**
     * Built once, on first read; any read, even a check, creates and attaches the view, so use
     * webViewExists to test without that side effect.
     */
    val webView: MiniWebView by lazy {
        createWebView()
    }

    /**
     * True when the first child is a MiniWebView, as createWebView leaves it; reading this does
     * not trigger the lazy creation.
     */
    val webViewExists: Boolean
        get() = childCount > 0 && getChildAt(0) is MiniWebView

    /**
     * Subclasses may override; whatever this returns becomes webView.
     */
    protected open fun createWebView(): MiniWebView {
        val webView = WebViewFactory.obtainAppWebView(app)
        // Each request URL is passed to app.resource for interception; when resource is null the
        // lambda yields null.
        webView.webViewClient = MiniWebViewClient(true) { requestUrl ->
            app.resource?.shouldInterceptRequest(requestUrl)
        }
        webView.webChromeClient = object : MiniWebChromeClient() {

            override fun onConsoleMessage(consoleMessage: ConsoleMessage): Boolean {
                // Errors are reported only in debug mode; comparing with true treats a null result
                // as not debug.
                if (MiniSDK.isDebug() == true &&
                    consoleMessage.messageLevel() == ConsoleMessage.MessageLevel.ERROR
                ) {
                    //报告webview报错给开发者
                    app.track.onWebViewConsoleError(
                        webView.getUrl(),
                        consoleMessage.message(),
                        consoleMessage.sourceId(),
                        consoleMessage.lineNumber()
                    )
                }
                return super.onConsoleMessage(consoleMessage)
            }

            override fun onShowCustomView(
                view: View?,
                customViewCallback: WebChromeClient.CustomViewCallback?,
            ) {
                MiniSDK.d(TAG, "onShowCustomView: $view")
                // Full-screen content such as HTML5 video is handed to the window's full-screen
                // layer with the owning web view; if no layer is set this step does nothing and
                // the base handler still runs.
                app.window.fullScreenLayer.value?.onShowCustomView(
                    webView,
                    view,
                    customViewCallback
                )
                super.onShowCustomView(view, customViewCallback)
            }

            override fun onHideCustomView() {
                MiniSDK.d(TAG, "onHideCustomView")
                app.window.fullScreenLayer.value?.onHideCustomView(
                    webView
                )
                super.onHideCustomView()
            }
        }
        webView.setPublishHandler(webPage)
        webView.setBackgroundColor(H5Color.parseColor(app.appConfig.getWindowBackgroundColor()))
        // Index 0 makes it the first child, which webViewExists checks; MATCH_PARENT fills the
        // refresh layout.
        addView(
            webView,
            0,
            ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
        )
        webView.setInvokeHandler(WebApiBridge(app, webView, webPage.apiManager, "page"))
        return webView
    }

}
