/*
 * Shows the SDK's web view in a full-screen activity. initViews makes the status bar transparent,
 * creates the IWebView through the SDK, and attaches it with progress, title and console handling.
 * It then loads either the URL in EXTRA_URL or the SDK's default page, and onNewIntent reloads
 * through that same path. Back presses step through page history until the index page or the start
 * of history, then show or hide XmlyHelper's floating player by playback state before leaving. The
 * webView field is shared by all these paths and is null before initWebView and after onDestroy.
 */
package com.tormeria.module.xmly

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.os.Build
import android.text.TextUtils
import android.view.View
import android.webkit.ConsoleMessage
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebView

import androidx.core.content.ContextCompat

import com.tormeria.common.base.BaseActivity
import com.tormeria.common.base.BaseViewModel
import com.tormeria.common.log.LogUtils
import com.tormeria.common.utils.ToastUtils
import com.tormeria.module.xmly.databinding.ActivityXmlyWebBinding
import com.galnevex.businesssdk.BusinessSDK
import com.galnevex.businesssdk.webview.BusinessWebViewClient
import com.galnevex.businesssdk.webview.IWebView
import com.galnevex.businesssdk.webview.PageLoadCallback
import com.galnevex.businesssdk.webview.bridge.callback.UIEventCallback

class XmlyWebViewActivity :
    BaseActivity<BaseViewModel, ActivityXmlyWebBinding>() {

    /**
     * Set in initWebView and cleared in onDestroy; every use goes through a null check, so calls
     * made while it is null do nothing.
     */
    private var webView: IWebView? = null

    companion object {
        /**
         * Intent extra key for the page to open; a missing or empty value falls back to the SDK
         * default page.
         */
        const val EXTRA_URL = "extra_url"
    }

    /**
     * Order matters: handleIntent loads through webView, so it must come after initWebView or the
     * load is skipped.
     */
    override fun initViews() {
        super.initViews()
        setupStatusBar()
        mBinding.progressBar.progressDrawable =
            ContextCompat.getDrawable(this, R.drawable.web_progress_bar_drawable)
        initWebView()
        handleIntent(intent)
    }

    /**
     * setIntent keeps getIntent in step with the newest launch; the existing web view is reused
     * and moves to the new target.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        setIntent(intent)
        handleIntent(intent)
    }

    /**
     * 设置沉浸式状态栏
     */
    private fun setupStatusBar() {
        try {
            // API 30 and above use setDecorFitsSystemWindows; older versions reach the same
            // edge-to-edge layout with the layout flags. Any exception is logged instead of
            // stopping view setup.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                window.setDecorFitsSystemWindows(false)
                window.statusBarColor = Color.TRANSPARENT
            } else {
                window.decorView.systemUiVisibility =
                    View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                window.statusBarColor = Color.TRANSPARENT
            }
        } catch (e: Exception) {
            LogUtils.w(TAG, "设置沉浸式状态栏失败: ${e.message}")
        }
    }

    // ==================================================================================
    // 核心：WebView 初始化
    // ==================================================================================

    private fun initWebView() {
        // 1. 使用 SDK 提供的 Factory 方法创建 WebView
        // 注意：传入 this (Activity Context)
        webView = BusinessSDK.getInstance().getWebViewManager().createWebView(this)

        // 2. 设置标题栏回调
        binding_setCallBack()

        // 3. 设置 UI 回调
        webView?.setUIEventCallback(object : UIEventCallback {
            // Closing the container is handled by finishing the activity; the other three UI
            // requests are only logged.
            override fun onCloseWebViewContainerRequested(resultCallback: (Boolean, String?) -> Unit) {
                finish()
                LogUtils.d(TAG, "onCloseWebViewContainerRequested")
            }

            override fun onNotifyPageUrl(url: String, resultCallback: (Boolean, String?) -> Unit) {
                LogUtils.d(TAG, "onNotifyPageUrl")
            }

            override fun onTabLayoutVisibilityChangeRequested(
                isVisible: Boolean,
                resultCallback: (Boolean, String?) -> Unit
            ) {
                LogUtils.d(TAG, "onTabLayoutVisibilityChangeRequested")
            }

            override fun onTabLayoutVisibilityQueryRequested(resultCallback: (Boolean, String?) -> Unit) {
                LogUtils.d(TAG, "onTabLayoutVisibilityQueryRequested")
            }
        })

        // 4. 添加到容器
        val realWebView = webView?.view
        // Only an Android WebView can be added to the container and given the clients below; any
        // other view type is neither shown nor configured.
        if (realWebView is WebView) {
            mBinding.webViewContainer.addView(realWebView)

            // 5. 设置 WebViewClient 和 ChromeClient
            setupWebViewClient(realWebView)

            LogUtils.d(TAG, "WebView 初始化完成，SDK 已注册标准桥接器")
        }
    }

    private fun binding_setCallBack() {
        // The title bar's back action goes through onBackPressed, so it follows the same history
        // and floating-player rules as the system back key.
        mBinding.titleBar.setCallBack { onBackPressed() }
    }

    private fun setupWebViewClient(webView: WebView) {
        // Web Chrome Client (处理进度条、标题、控制台日志)
        webView.webChromeClient = object : WebChromeClient() {
            override fun onProgressChanged(view: WebView?, newProgress: Int) {
                mBinding.progressBar.apply {
                    // For example, progress 40 shows the bar at 40, while 100 hides it.
                    visibility = if (newProgress < 100) View.VISIBLE else View.GONE
                    progress = newProgress
                }
            }

            override fun onReceivedTitle(view: WebView?, title: String?) {
                super.onReceivedTitle(view, title)
                // A null or empty title leaves the previous title bar text in place.
                if (!TextUtils.isEmpty(title)) {
                    // 设置标题栏文字
                    mBinding.titleBar.setTitle(title)
                }
            }

            override fun onConsoleMessage(consoleMessage: ConsoleMessage?): Boolean {
                consoleMessage?.let {
                    LogUtils.d(
                        TAG,
                        "Console: ${it.message()}(${it.sourceId()}:${it.lineNumber()})"
                    )
                }
                // 返回 true，拦截默认处理
                return true
            }
        }

        // Web View Client (处理页面加载、Scheme 拦截)
        // 使用 BusinessWebViewClient 替代默认 WebViewClient
        webView.webViewClient = BusinessWebViewClient(object : PageLoadCallback {
            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                LogUtils.i(TAG, "页面开始加载: $url")
                // The title bar is hidden only when the URL contains the index page address; any
                // other page, or a null URL, shows it.
                mBinding.titleBar.visibility =
                    if (url?.contains("https://m.ximalaya.com/gatekeeper/aiot-common-h5") == true) View.GONE else View.VISIBLE
            }

            override fun onPageFinished(view: WebView?, url: String?) {
                LogUtils.i(TAG, "页面加载完成: $url")
            }

            // 接收错误回调
            override fun onSchemeError(url: String, e: Exception) {
                LogUtils.e(TAG, "处理 Scheme 失败: $url", e)
                ToastUtils.showToast("无法打开链接")
            }

            // Returning false from both overloads lets the WebView load every navigation itself.
            override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
                return false
            }

            override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
                return false
            }
        })
    }

    // ==================================================================================
    // 路由处理逻辑
    // ==================================================================================
    private fun handleIntent(intent: Intent?) {
        // A null intent still gets a page: the SDK default.
        if (intent == null) {
            loadDefaultUrl()
            return
        }

        val targetUrl = intent.getStringExtra(EXTRA_URL)

        if (!targetUrl.isNullOrEmpty()) {
            LogUtils.d(TAG, "加载指定 URL: $targetUrl")
            // 加载指定 URL（如带参数的场景页）
            webView?.loadUrl(targetUrl!!)
        } else {
            loadDefaultUrl()
        }
    }

    /**
     * 加载 SDK 默认 URL
     */
    private fun loadDefaultUrl() {
        LogUtils.d(TAG, "加载默认 URL")
        //  使用 SDK 提供的方法加载默认 URL
        val instance = BusinessSDK.getInstance()
        // Skipped when webView is null, for example if the activity was already destroyed.
        webView?.let { instance.loadDefaultUrl(it) }
    }

    override fun onBackPressed() {
        // The index page is detected from the live WebView's current URL; no WebView or a null URL
        // counts as not the index page.
        val webView = webView?.view as? WebView
        val indexPage = webView?.url?.contains("https://m.ximalaya.com/gatekeeper/aiot-common-h5") ?: false
        LogUtils.i(TAG, "onBackPressed indexPage $indexPage")
        // On the index page, back leaves the activity even if history remains, after showing the
        // floating player if playing or hiding it otherwise.
        if (indexPage) {
            if (XmlyHelper.isPlaying()) {
                XmlyHelper.showFloating()
            } else {
                XmlyHelper.hideFloating()
            }
            super.onBackPressed()
            return
        }
        // Elsewhere, back steps through page history, and only at the start of history does it
        // leave with the same floating-player choice.
        if (webView != null && webView.canGoBack()) {
            webView.goBack()
        } else {
            if (XmlyHelper.isPlaying()) {
                XmlyHelper.showFloating()
            } else {
                XmlyHelper.hideFloating()
            }
            super.onBackPressed()
        }
    }

    override fun onDestroy() {
        // The view is detached from the container before it is destroyed, and the field is then
        // set to null so later calls through webView do nothing.
        mBinding.webViewContainer.removeAllViews()
        val webView = webView?.view as? WebView
        webView?.destroy()
        this.webView = null
        super.onDestroy()
    }
}
