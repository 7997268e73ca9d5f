/*
 * Shows a payment page in a WebView that is set up from the H5Config passed in the "config" extra.
 * initData reads that config, and initViews styles the title bar from it and calls initWebView,
 * which registers the JavaScript bridge objects and then loads the URL or the inline HTML. A
 * layout listener on the root view watches the visible window frame and sets the root's bottom
 * padding to the keyboard height while the keyboard is open, then restores it when the keyboard
 * closes. File uploads go through a system chooser, and its result comes back in onActivityResult
 * to the callback stored from the page. The Back key closes the screen on the overseas payment
 * host's payment and result routes, and a redemption-code success event also closes it.
 */
package com.tormeria.module.h5

import android.content.ActivityNotFoundException
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.Rect
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.util.DisplayMetrics
import android.view.View
import android.view.ViewTreeObserver
import android.view.WindowManager
import android.webkit.CookieManager
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient

import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat

import com.tormeria.common.EventMgr
import com.tormeria.common.base.BaseActivity
import com.tormeria.common.base.BaseViewModel
import com.tormeria.common.log.LogUtils
import com.tormeria.common.network.host.Host
import com.tormeria.commonui.MyTitleBar
import com.tormeria.commponent.module.h5.H5Config
import com.tormeria.commponent.module.h5.JsApi
import com.tormeria.commponent.module.h5.api.CommonJsApi
import com.tormeria.module.h5.databinding.ActivityPaymentContainerBinding

class PaymentContainerActivity : BaseActivity<BaseViewModel,
        ActivityPaymentContainerBinding>() {
    /**
     * Assigned in initData from the "config" extra; initViews, initWebView, both WebView clients
     * and the title bar callbacks all read it.
     */
    lateinit var mConfig: H5Config
    /**
     * Built-in bridge objects, registered before any bridge objects from the config.
     */
    private val mCommonApiList: ArrayList<JsApi> = arrayListOf(CommonJsApi())
    /**
     * Bottom system bar inset, used as bottom padding once the keyboard closes on API 35 and
     * above; 0 means it has not been measured yet.
     */
    private var systemBarsHeight: Int = 0
    // onGlobalLayout 的实例对象，这样我们可以移除它。
    private val onGlobalLayoutListener = object : ViewTreeObserver.OnGlobalLayoutListener {
        // Runs on every layout pass and compares the root view's height with the bottom of the
        // visible frame. Example: a root of 2000 px with a visible bottom of 1200 gives 800, which
        // is more than the 300 px threshold, so the bottom padding becomes 800. A 120 px bar gives
        // 120, which is below the threshold, so the keyboard counts as closed.
        override fun onGlobalLayout() {
            val r = Rect()
            // 获取可视区域
            mBinding.root.getWindowVisibleDisplayFrame(r)
            // 获取屏幕的高度
            val screenHeight = mBinding.root.rootView.height
            // 我们计算键盘的高度
            val keypadHeight = screenHeight - r.bottom
            // 如果键盘的高度超过了屏幕高度的约 15%，
            // 我们认为键盘是打开的。
            if (keypadHeight > screenHeight * 0.15) {
                adjustWebViewLayoutForKeyboard(keypadHeight)
            } else {
                resizeWebViewLayoutForKeyboard()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        try {
            // The WebView API needs this call before any WebView is created, so it runs before
            // super.onCreate; a failure is only printed.
            WebView.enableSlowWholeDocumentDraw()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        super.onCreate(savedInstanceState)
    }

    override fun initData() {
        // If the extra is missing, the screen closes at once and mConfig stays unassigned.
        val config = intent.getSerializableExtra("config") as H5Config?
        if (config == null) {
            LogUtils.e(TAG, "initData config is null")
            finish()
            return
        }
        mConfig = config
    }

    override fun initViews() {
        // Asks the window to resize for the soft keyboard instead of panning.
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
        if (!TextUtils.isEmpty(mConfig.title)) {
            mBinding.titleBar.setTitle(mConfig.title)
        }
        // A non-zero menu icon resource also turns the title bar white.
        if (mConfig.titleImg != 0) {
            mBinding.titleBar.setBackgroundColor(Color.WHITE)
            mBinding.titleBar.setIvMenu(mConfig.titleImg)
        }
        if (mConfig.expandImage != 0) {
            mBinding.titleBar.isShowMenuExpand(true)
            mBinding.titleBar.setMenuExpandImage(mConfig.expandImage)
        }
        // When the title is hidden, the placeholder view is shown in its place; isGoneStatusView
        // then hides the placeholder too, whatever the title setting is.
        if (!mConfig.isShowTitle) {
            mBinding.titleBar.visibility = View.GONE
            mBinding.placeholderView.visibility = View.VISIBLE
        }
        if (mConfig.isGoneStatusView) {
            mBinding.placeholderView.visibility = View.GONE
        }

        mBinding.titleBar.setCallBack(object : MyTitleBar.OnTopBarCallBack {
            override fun onClickBack() {
                // isFinish closes the screen directly and skips the history and payment-route
                // logic in onBackPressed.
                if (mConfig.isFinish) {
                    finish()
                } else {
                    onBackPressed()
                }
            }

            override fun onClickExpand() {
                super.onClickExpand()
                // Expand and menu taps go to the config's callback together with the WebView;
                // nothing happens when no callback is set.
                mConfig.titleCallback?.onClickExpand(context, mBinding.webView)
            }

            override fun onClickMenu() {
                mConfig.titleCallback?.onClickMenu(context, mBinding.webView)
            }
        })

        initWebView()
        // The same held listener instance is removed in onDestroy.
        mBinding.root.viewTreeObserver.addOnGlobalLayoutListener(onGlobalLayoutListener)
        // A successful redemption code closes this screen unless it is already finishing or
        // destroyed; the subscription ends in onDestroy.
        EventMgr
            .getRedemptionCodeSuccess()
            .subscribe(this) { success ->
                if (success && !isFinishing && !isDestroyed) {
                    finish()
                }
            }
    }

    /**
     * The page's pending upload callback. It is stored only after the chooser has launched and is
     * cleared once a result is delivered.
     */
    private var mFilePathCallback: ValueCallback<Array<Uri>>? = null
    /**
     * Request code matched in onActivityResult.
     */
    private val REQUEST_SELECT_FILE: Int = 101
    /**
     * True from onPageFinished until the next onPageStarted.
     */
    private var isPageLoaded: Boolean = false

    /**
     * Settings, clients and bridge objects are all set before loading, because interfaces added
     * with addJavascriptInterface only appear on pages loaded afterwards.
     */
    private fun initWebView() {
        val webSettings: WebSettings = mBinding.webView.getSettings()
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true)
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN)
        webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW)
        webSettings.displayZoomControls = false
        webSettings.setJavaScriptEnabled(true)
        webSettings.domStorageEnabled = true
        webSettings.loadsImagesAutomatically = true
        webSettings.loadWithOverviewMode = true
        webSettings.setUseWideViewPort(true)
        webSettings.defaultTextEncodingName = "utf-8"
        webSettings.cacheMode = WebSettings.LOAD_DEFAULT
        webSettings.setSupportMultipleWindows(false)
        webSettings.setGeolocationEnabled(true)
        webSettings.mixedContentMode = WebSettings.MIXED_CONTENT_NEVER_ALLOW
        // File access is allowed, but pages loaded from file URLs may not read other files or
        // other origins.
        webSettings.allowFileAccess = true
        webSettings.allowFileAccessFromFileURLs = false
        webSettings.allowUniversalAccessFromFileURLs = false
        if (mConfig.isSupportZoom) {
            setZoom(webSettings)
        } else {
            webSettings.setBuiltInZoomControls(false)
            webSettings.setSupportZoom(false)
        }
        CookieManager.getInstance().setAcceptCookie(true)
        CookieManager.getInstance()
            .setAcceptThirdPartyCookies(mBinding.webView, true)
        mBinding.webView.setWebChromeClient(createWebChromeClient())
        mBinding.webView.setWebViewClient(createWebViewClient())

        // Each API object is exposed to JavaScript under its name and then receives the context
        // and config through onMount; the common APIs are registered before those from the config.
        for (api in mCommonApiList) {
            mBinding.webView.addJavascriptInterface(api, api.name)
            api.onMount(context, mConfig)
        }
        mConfig.apiList?.forEach {
            mBinding.webView.addJavascriptInterface(it, it.name)
            it.onMount(context, mConfig)
        }

        // A URL takes precedence over inline content; if both are empty, nothing is loaded and the
        // WebView stays blank.
        if (!TextUtils.isEmpty(mConfig.url)) {
            LogUtils.i(TAG, "loadUrl: ${mConfig.url}")
            mBinding.webView.loadUrl(mConfig.url!!)
        } else if (!TextUtils.isEmpty(mConfig.content)) {
            LogUtils.i(TAG, "loadContent: ${mConfig.content}")
            // The inline HTML is loaded with a null base URL and a null history URL.
            mBinding.webView.loadDataWithBaseURL(null, mConfig.content!!, "text/html", "utf-8", null)
        }
    }

    private fun setZoom(webSettings: WebSettings) {
        webSettings.setSupportZoom(true)
        webSettings.setBuiltInZoomControls(true)
        val dm = DisplayMetrics()
        windowManager.getDefaultDisplay().getMetrics(dm)

        // High, xhigh and TV densities map to FAR, low maps to CLOSE, and medium maps to MEDIUM;
        // any other value, such as 480 dpi, falls through to MEDIUM.
        when (dm.densityDpi) {
            DisplayMetrics.DENSITY_XHIGH -> {
                webSettings.setDefaultZoom(WebSettings.ZoomDensity.FAR)
            }

            DisplayMetrics.DENSITY_HIGH -> {
                webSettings.setDefaultZoom(WebSettings.ZoomDensity.FAR)
            }

            DisplayMetrics.DENSITY_MEDIUM -> {
                webSettings.setDefaultZoom(WebSettings.ZoomDensity.MEDIUM)
            }

            DisplayMetrics.DENSITY_LOW -> {
                webSettings.setDefaultZoom(WebSettings.ZoomDensity.CLOSE)
            }

            DisplayMetrics.DENSITY_TV -> {
                webSettings.setDefaultZoom(WebSettings.ZoomDensity.FAR)
            }

            else -> {
                webSettings.setDefaultZoom(WebSettings.ZoomDensity.MEDIUM)
            }
        }
    }


    private fun createWebChromeClient() = object : WebChromeClient() {
        // Opens a system chooser that accepts any openable file type, no matter what the page's
        // file input requests.
        override fun onShowFileChooser(
            webView: WebView?,
            filePathCallback: ValueCallback<Array<Uri>>?,
            fileChooserParams: FileChooserParams?,
        ): Boolean {
            // Handle file chooser intent here
            val intent = Intent(Intent.ACTION_GET_CONTENT)
            intent.addCategory(Intent.CATEGORY_OPENABLE)
            intent.setType("*/*")
            val chooserIntent = Intent.createChooser(arrayListOf(intent)[0], "Select File to Upload")
            try {
                startActivityForResult(chooserIntent, REQUEST_SELECT_FILE)
            } catch (e: ActivityNotFoundException) {
                // When no app can pick files, the page's callback gets null at once and false is
                // returned; the callback is not stored in that case.
                filePathCallback?.onReceiveValue(null)
                return false
            }
            mFilePathCallback = filePathCallback // Store the file path callback
            return true
        }

        override fun onReceivedTitle(view: WebView, title: String) {
            super.onReceivedTitle(view, title)
            // The page title is used only when the config title is null; an empty config title
            // blocks it, even though initViews also skips an empty title.
            if (mConfig.title == null && !TextUtils.isEmpty(title)) {
                mBinding.titleBar.setTitle(title)
            }
        }
    }

    private fun createWebViewClient() = object : WebViewClient() {
        @Deprecated("Deprecated in Java")
        override fun shouldOverrideUrlLoading(view: WebView, url: String?): Boolean {
            // Links that are not http or https, such as custom schemes, go to the system through
            // ACTION_VIEW and are not loaded in the WebView. If starting the activity throws,
            // false is returned and the WebView handles the URL itself.
            if (url == null) return false
            try {
                if (!url.startsWith("http://") && !url.startsWith("https://")) {
                    val intent = Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse(url)
                    )
                    startActivity(intent)
                    return true
                }
            } catch (e: Exception) {
                return false
            }
            return false
        }

        override fun onPageFinished(view: WebView?, url: String?) {
            super.onPageFinished(view, url)
            isPageLoaded = true
        }

        override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
            super.onPageStarted(view, url, favicon)
            isPageLoaded = false
        }
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == REQUEST_SELECT_FILE) {
            if (mFilePathCallback != null) {
                val results: Array<Uri>?
                // No data means nothing was picked
                results = WebChromeClient.FileChooserParams.parseResult(resultCode, data)
                // Send the result back to JavaScript
                mFilePathCallback?.onReceiveValue(results)
                mFilePathCallback = null // Reset the file path callback
            }
        }
    }

    /**
     * The keyboard height becomes the root's bottom padding; the left, top and right padding are
     * kept.
     */
    private fun adjustWebViewLayoutForKeyboard(keyboardHeight: Int) {
        // 在键盘弹出时调整 webView 的布局
        if (mBinding.root == null) return
        mBinding.root.setPadding(
            mBinding.root.paddingLeft,
            mBinding.root.paddingTop,
            mBinding.root.paddingRight,
            keyboardHeight
        )
    }

    private fun resizeWebViewLayoutForKeyboard() {
        // 在键盘收起时调整 webView 的布局
        if (mBinding.root == null) return
        // On API 35 and above, the bottom system bar inset stays as bottom padding after the
        // keyboard closes. Below that level, all four paddings are reset to zero.
        if (Build.VERSION.SDK_INT >= 35) {
            // While the inset is still 0, a listener is installed that measures it on the next
            // insets pass and applies it. Once it is known, the stored value is applied directly.
            if (systemBarsHeight == 0) {
                ViewCompat.setOnApplyWindowInsetsListener(
                    mBinding.root
                ) { v: View, insets: WindowInsetsCompat ->
                    if (systemBarsHeight == 0) {
                        val bars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
                        systemBarsHeight = bars.bottom
                        v.setPadding(
                            v.paddingLeft,
                            v.paddingTop,
                            v.paddingRight,
                            systemBarsHeight
                        )
                    }
                    insets
                }
            } else {
                mBinding.root.setPadding(
                    mBinding.root.paddingLeft,
                    mBinding.root.paddingTop,
                    mBinding.root.paddingRight,
                    systemBarsHeight
                )
            }
        } else {
            mBinding.root.setPadding(
                0, 0, 0,
                0
            )
        }
    }


    override fun onBackPressed() {
        // On the overseas payment host, the payment and payResult hash routes close the screen
        // instead of going back in history. For example, a URL that starts with that host and
        // contains "/#/payResult" finishes the activity.
        if (mBinding.webView != null && !mBinding.webView.url.isNullOrEmpty()) {
            if (mBinding.webView.getUrl()!!
                    .startsWith(Host.getOverseasPaymentHost())
                && (mBinding.webView.getUrl()!!.contains("/#/payment")
                        || mBinding.webView.getUrl()!!.contains("/#/payResult"))
            ) {
                finish()
            } else if (mBinding.webView.canGoBack()) {
                mBinding.webView.goBack()
            } else {
                super.onBackPressed()
            }
        } else {
            super.onBackPressed()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cleanup matches the setup in initViews: the event subscription and layout listener are
        // removed, then the cache (including disk files) and history are cleared, and the WebView
        // is destroyed last, after its child views are removed.
        EventMgr
            .getRedemptionCodeSuccess()
            .unsubscribe(this)
        if (mBinding.root != null){
            mBinding.root.viewTreeObserver
                .removeOnGlobalLayoutListener(onGlobalLayoutListener)
        }
        if (mBinding.webView != null){
            mBinding.webView.clearCache(true)
            mBinding.webView.clearHistory()
            mBinding.webView.removeAllViews()
            mBinding.webView.destroy()
        }
    }
}
