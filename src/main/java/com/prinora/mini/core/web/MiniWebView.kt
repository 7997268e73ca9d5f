/*
 * Sets up a WebView for mini-program pages: each constructor configures settings, builds a user
 * agent, removes several built-in JavaScript interface names and registers a MiniJSCore as
 * P4JSCore. Callers hand the API and publish bridges to that core through the two setters. The
 * destroyed flag makes later loadUrl calls return early, and webActive stops onPause and onResume
 * from calling through twice in a row.
 */
package com.prinora.mini.core.web

import android.content.Context
import android.util.AttributeSet
import android.view.accessibility.AccessibilityManager
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import com.prinora.mini.MiniSDK
import com.prinora.mini.core.IApiBridge
import com.prinora.mini.core.IPublishBridge
import com.prinora.mini.utils.getAppVersion
import java.util.concurrent.atomic.AtomicLong
import java.util.concurrent.atomic.AtomicReference

open class MiniWebView : WebView {
    /**
     * Set to true only inside destroy; loadUrl checks it to ignore loads on a torn-down view.
     */
    var destroyed: Boolean = false
        private set
    val jsCore = MiniJSCore()
    /**
     * Starts true, so an onResume before any onPause does nothing.
     */
    var webActive: Boolean = true
        private set

    val viewId get() = hashCode()

    private var accessibilityEnabledOriginal: Boolean? = null

    // 是否X5内核
    val isX5Core: Boolean = false

    constructor(context: Context) : super(context) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(
        context,
        attrs,
        defStyle
    ) {
        init()
    }

    /**
     * Called by every constructor; an override that skips super leaves the view without these
     * settings, the user agent and the JavaScript bridge.
     */
    protected open fun init() {
        fixedAccessibilityInjectorException()
        removeUnsafeJavaInterface()
        val ws = settings
        ws.allowFileAccess = true
        ws.builtInZoomControls = true
        ws.displayZoomControls = false
        ws.setSupportMultipleWindows(false)
        ws.domStorageEnabled = true
        ws.databaseEnabled = true
        ws.javaScriptEnabled = true
        ws.setGeolocationEnabled(true)
        ws.useWideViewPort = true
        ws.cacheMode = WebSettings.LOAD_DEFAULT
        // Example: a base string X with appFeatureVersion 2.3 becomes "X Prinora/2.3
        // PrinoraMini/1.0.0", and a non-empty extraUserAgent adds one more space-separated part.
        val ua = StringBuilder()
        ua.append(ws.userAgentString)
        ua.append(" Prinora/")
        ua.append(
            MiniSDK.settings.getString("appFeatureVersion")
                ?: getAppVersion(context)
        )
        // obtainExtraUserAgent supplies its own leading space; a subclass returning null adds
        // nothing.
        obtainExtraUserAgent()?.let { ua.append(it) }
        val extraUserAgent = MiniSDK.settings.getString("extraUserAgent")
        if (!extraUserAgent.isNullOrEmpty()) {
            ua.append(' ').append(extraUserAgent)
        }
        val userAgentStr = ua.toString()
        ws.userAgentString = userAgentStr
        isVerticalScrollBarEnabled = false
        isHorizontalScrollBarEnabled = false
        setBackgroundColor(-0x70708)
        MiniSDK.d(TAG, "isX5WebView: $isX5Core UA: $userAgentStr")
        // 统计
        INSTANCE_COUNT.incrementAndGet()
        // Overwritten by each new view, so UA holds only the latest user agent.
        UA.set(userAgentStr)
        // Registered last, after the user agent is set; page scripts reach jsCore through the
        // global P4JSCore.
        addJavascriptInterface(jsCore, P4_JS_CORE)
    }

    protected open fun obtainExtraUserAgent(): CharSequence? {
        val sb = StringBuilder()
        sb.append(" PrinoraMini/1.0.0")
        return sb
    }

    fun setInvokeHandler(invokeHandler: IApiBridge?) {
        jsCore.apiBridge = invokeHandler
    }

    fun setPublishHandler(publishHandler: IPublishBridge?) {
        jsCore.publishBridge = publishHandler
    }

    /**
     * destroyed is set first so later loadUrl calls are ignored; the clients and the P4JSCore
     * interface are detached before super.destroy, and any exception is printed rather than
     * thrown.
     */
    override fun destroy() {
        try {
            MiniSDK.d(TAG, "destroy: $url $this")
            destroyed = true
            webViewClient = WebViewClient()
            webChromeClient = null
            removeJavascriptInterface(P4_JS_CORE)
            releaseConfigCallback()
            resetAccessibilityEnabled()
            super.destroy()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun releaseConfigCallback() {
    }

    private fun fixedAccessibilityInjectorException() {
    }

    private fun removeUnsafeJavaInterface() {
        try {
            removeJavascriptInterface("searchBoxJavaBridge_")
            removeJavascriptInterface("accessibility")
            removeJavascriptInterface("accessibilityTraversal")
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun isAccessibilityEnabled(): Boolean {
        val accessibilityManager = context.getSystemService(Context.ACCESSIBILITY_SERVICE)
        if (accessibilityManager is AccessibilityManager) {
            return accessibilityManager.isEnabled
        }
        return false
    }

    /**
     * Calls the hidden setAccessibilityState through reflection; any Throwable, such as a missing
     * method, is printed and ignored.
     */
    private fun setAccessibilityEnabled(enabled: Boolean) {
        val accessibilityManager = context.getSystemService(Context.ACCESSIBILITY_SERVICE)
        try {
            if (accessibilityManager is AccessibilityManager) {
                val setAccessibilityState =
                    AccessibilityManager::class.java.getDeclaredMethod("setAccessibilityState", Boolean::class.javaPrimitiveType)
                setAccessibilityState.isAccessible = true
                setAccessibilityState.invoke(accessibilityManager, enabled)
                setAccessibilityState.isAccessible = false
            }
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }

    private fun resetAccessibilityEnabled() {
        accessibilityEnabledOriginal?.let { setAccessibilityEnabled(it) }
    }

    /**
     * Catches any Throwable from the superclass; when MiniWebViewCompat reports a WebView package
     * problem the view destroys itself, otherwise the error is only printed.
     */
    override fun setOverScrollMode(mode: Int) {
        try {
            super.setOverScrollMode(mode)
        } catch (e: Throwable) {
            e.printStackTrace()
            // 判断WebView异常
            val packageException = MiniWebViewCompat.isWebViewPackageException(e)
            if (packageException.first) {
                MiniSDK.e(TAG, "WebView Package Exception: ${packageException.second}")
                // 销毁WebView
                destroy()
            }
        }
    }

    /**
     * javascript: URLs run through evaluateJavascript with no callback instead of navigating; http
     * and https loads are logged, and every other URL goes to super.loadUrl.
     */
    override fun loadUrl(url: String) {
        if (destroyed) {
            MiniSDK.w(TAG, "load url when destroyed: $url")
            return
        }
        // 执行js代码
        if (url.startsWith("javascript:")) {
            evaluateJavascript(url, null)
            return
        }
        if (url.startsWith("https://") || url.startsWith("http://")) {
            MiniSDK.d(TAG, "loadUrl: $url $this")
        }
        super.loadUrl(url)
    }

    override fun onResume() {
        if (!webActive) {
            MiniSDK.d(TAG, "onResume: $url $this")
            super.onResume()
            webActive = true
        }
    }

    override fun onPause() {
        if (webActive) {
            MiniSDK.d(TAG, "onPause: $url $this")
            super.onPause()
            webActive = false
        }
    }

    companion object {
        private const val TAG = "MiniWebView"
        /**
         * Global JavaScript name under which jsCore is added in init and removed in destroy.
         */
        private const val P4_JS_CORE = "P4JSCore"

        // 常量
        const val ABOUT_BLANK = "about:blank"

        // WebView实例计数器
        @JvmStatic
        val INSTANCE_COUNT = AtomicLong()

        // 最近一次设置的UA
        @JvmStatic
        val UA = AtomicReference<String>(null)
    }
}
