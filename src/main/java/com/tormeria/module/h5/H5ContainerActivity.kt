/*
 * Shows a web page or HTML snippet described by the H5Config passed in the "config" extra.
 * onCreate reads the config early to decide on whole-document drawing, initData stores it in
 * mConfig, and initViews builds the title bar, background and loading mask before initWebView sets
 * up the clients and JS interfaces and starts loading. The WebChromeClient and WebViewClient share
 * pageLoadingVisible, errFlag and the custom-view fields with the back and finish handling. A file
 * pick is returned to the page through mFilePathCallback in onActivityResult. EventMgr events are
 * turned into window function calls until onDestroy unsubscribes.
 */
package com.tormeria.module.h5

import android.content.ActivityNotFoundException
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.util.DisplayMetrics
import android.view.View
import android.view.WindowManager
import android.webkit.CookieManager
import android.webkit.HttpAuthHandler
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient

import com.tormeria.common.EventMgr
import com.tormeria.common.base.BaseActivity
import com.tormeria.common.base.BaseViewModel
import com.tormeria.common.device.DevicePerfOpt
import com.tormeria.common.log.LogUtils
import com.tormeria.commonui.MyTitleBar
import com.tormeria.commonui.utils.CommonUtil
import com.tormeria.commponent.WpOnboardingBindHelper
import com.tormeria.commponent.module.h5.H5Config
import com.tormeria.commponent.module.h5.JsApi
import com.tormeria.commponent.module.h5.api.CommonJsApi
import com.tormeria.module.h5.databinding.ActivityH5ContainerBinding

class H5ContainerActivity : BaseActivity<BaseViewModel, ActivityH5ContainerBinding>() {

    /** 加载失败页面 */
    private val errHtml = "file:///android_asset/wearfitPro404.html"

    /** 加载失败标识 */
    private var errFlag = false

    /**
     * Assigned in initData; reading it before then throws UninitializedPropertyAccessException.
     */
    lateinit var mConfig: H5Config

    /**
     * Registered on the WebView before any config-supplied interfaces.
     */
    private val mCommonApiList = arrayListOf<JsApi>(CommonJsApi())

    /**
     * Main-looper handler used to apply fullscreen-video view swaps.
     */
    private var mHandler = Handler(Looper.getMainLooper())
    /**
     * Non-null exactly while a fullscreen video view is attached to flVideo; a second show request
     * is rejected while it is set.
     */
    private var mCustomView: View? = null
    private var mCustomViewCallback: WebChromeClient.CustomViewCallback? = null

    /** 用于文件选择回调 */
    private var mFilePathCallback: ValueCallback<Array<Uri>>? = null
    /**
     * Request code that routes the picker result back to onActivityResult.
     */
    private val REQUEST_SELECT_FILE = 101

    /** 页面加载中遮罩是否可见 */
    private var pageLoadingVisible = false

    /**
     * The config is read here because enableSlowWholeDocumentDraw must be called before any
     * WebView exists, so it has to run before super.onCreate; an exception from it is only printed
     * and the page still opens.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        val config = intent.getSerializableExtra("config") as? H5Config
        // 未开启加载遮罩时，在创建 WebView 之前启用整页绘制
        if (config == null || !config.isShowPageLoading) {
            try {
                WebView.enableSlowWholeDocumentDraw()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        super.onCreate(savedInstanceState)
    }

    override fun initData() {
        // A missing extra closes the screen immediately.
        val config = intent.getSerializableExtra("config") as H5Config?
        if (config == null) {
            LogUtils.e(TAG, "initData config is null")
            finish()
            return
        }
        mConfig = config
    }

    override fun initViews() {
        //顶部
        if (!TextUtils.isEmpty(mConfig.title)) {
            mBinding.titleBar.setTitle(mConfig.title)
        }
        // A non-zero resource id turns the title bar white and shows it as the menu icon.
        if (mConfig.titleImg != 0) {
            mBinding.titleBar.setBackgroundColor(Color.WHITE)
            mBinding.titleBar.setIvMenu(mConfig.titleImg)
        }
        if (mConfig.expandImage != 0) {
            mBinding.titleBar.isShowMenuExpand(true)
            mBinding.titleBar.setMenuExpandImage(mConfig.expandImage)
        }
        // Hiding the title shows the placeholder instead, unless isGoneStatusView below hides that
        // too.
        if (!mConfig.isShowTitle) {
            mBinding.titleBar.visibility = View.GONE

            mBinding.placeholderView.visibility = View.VISIBLE
        }
        if (mConfig.isGoneStatusView) {
            mBinding.placeholderView.visibility = View.GONE
        }
        // Runs after the placeholder visibility is settled, because the placeholder is only tinted
        // when it ends up visible.
        applyWebBackgroundColor()
        if (mConfig.isShowPageLoading) {
            showPageLoading()
        }
        mBinding.titleBar.setCallBack(object : MyTitleBar.OnTopBarCallBack {
            override fun onClickBack() {
                // On the error page or with isFinish set, the screen closes at once instead of
                // stepping back through WebView history.
                if (mConfig.isFinish || errFlag) {
                    finish()
                } else {
                    onBackPressed()
                }
            }

            override fun onClickExpand() {
                super.onClickExpand()
                // The callback receives the WebView so it can act on the current page.
                if (mConfig.titleCallback != null) {
                    mConfig.titleCallback!!.onClickExpand(context, mBinding.webView)
                }

            }

            override fun onClickMenu() {
                if (mConfig.titleCallback != null) {
                    mConfig.titleCallback!!.onClickMenu(context, mBinding.webView)
                }

            }


        })

        //网页
        initWebView()
    }

    /**
     * 设置网页容器、加载遮罩及占位视图的背景色，未配置时默认白色。
     */
    private fun applyWebBackgroundColor() {
        // Zero counts as unset, so a configured 0 (fully transparent) becomes white; any other
        // value is used unchanged.
        val color = if (mConfig.webBackgroundColor != 0) {
            mConfig.webBackgroundColor
        } else {
            Color.WHITE
        }
        mBinding.webViewContainer.setBackgroundColor(color)
        mBinding.pageLoading.setBackgroundColor(color)
        if (mBinding.placeholderView.visibility == View.VISIBLE) {
            mBinding.placeholderView.setBackgroundColor(color)
        }
    }

    private fun showPageLoading() {
        pageLoadingVisible = true
        mBinding.pageLoading.visibility = View.VISIBLE
    }

    private fun hidePageLoading() {
        // Makes repeated hide calls from progress and page-finish events no-ops.
        if (!pageLoadingVisible) return
        pageLoadingVisible = false
        mBinding.pageLoading.visibility = View.GONE
    }

    /**
     * 设置WebView
     */
    private fun initWebView() {
        //webView 基本设置
        val webSettings = mBinding.webView.settings
        //是否允许在WebView中打开窗口
        webSettings.javaScriptCanOpenWindowsAutomatically = true

        webSettings.apply {
            layoutAlgorithm = WebSettings.LayoutAlgorithm.SINGLE_COLUMN
            
            // 禁止混合内容
            mixedContentMode = WebSettings.MIXED_CONTENT_NEVER_ALLOW
            
            // 隐藏原生的缩放按钮
            setDisplayZoomControls(false)

            javaScriptEnabled = true
            //开启 DOM storage 功能
            domStorageEnabled = true
            
            //图片自动加载
            loadsImagesAutomatically = true
            // Together with the wide viewport, the page is first shown zoomed out to fit the
            // screen width.
            loadWithOverviewMode = true
            useWideViewPort = true
            
            //默认编码
            defaultTextEncodingName = "utf-8"
            //默认缓存模式
            cacheMode = WebSettings.LOAD_DEFAULT
            //不支持多窗口
            setSupportMultipleWindows(false)

            // Either zoom is fully enabled with a density-based default, or both pinch zoom and
            // the built-in controls are off.
            if (mConfig.isSupportZoom) {
                //支持缩放
                setZoom(this)
            } else {
                //关闭内置缩放控件
                builtInZoomControls = false
                //设置不支持缩放
                setSupportZoom(false)
            }

        }

        // 接受 cookie 及第三方 cookie
        CookieManager.getInstance().apply {
            setAcceptCookie(true)
            // Third-party cookies are enabled for this WebView only.
            setAcceptThirdPartyCookies(mBinding.webView, true)
        }

        //设置WebChromeClient处理标题、进度、文件选择及全屏视频
        mBinding.webView.setWebChromeClient(createWebChromeClient())

        //设置WebViewClient来处理网页加载
        mBinding.webView.setWebViewClient(createWebViewClient())

        //添加JS调用的接口
        for (api in mCommonApiList) {
            // getName becomes the global JS object name; onMount is called right after
            // registration with the activity context and config.
            mBinding.webView.addJavascriptInterface(api, api.getName())
            api.onMount(context, mConfig)
        }
        //添加自定义的JS接口
        val apiList = mConfig.apiList
        apiList?.forEach {
            mBinding.webView.addJavascriptInterface(it, it.getName())
            it.onMount(context, mConfig)
        }

        //加载网页或html代码
        if (!TextUtils.isEmpty(mConfig.url)) {
            // 追加设备性能等级参数，返回 null 时使用原始 url
            val finalUrl = DevicePerfOpt.appendDeviceLevelQuery(mConfig.url!!)
                ?: mConfig.url!!
            LogUtils.i(TAG, "loadUrl: $finalUrl")
            mBinding.webView.loadUrl(finalUrl!!)
        } else if (!TextUtils.isEmpty(mConfig.content)) {
            LogUtils.i(TAG, "loadContent: ${mConfig.content}")
            // No base URL is given, so the content loads as UTF-8 HTML with no origin of its own.
            mBinding.webView.loadDataWithBaseURL(null, mConfig.content!!, "text/html", "utf-8", null)
        }

    }

    /**
     * 设置缩放
     */
    private fun setZoom(webSettings: WebSettings) {
        //设置可以支持缩放
        webSettings.setSupportZoom(true)
        //设置出现缩放工具
        webSettings.builtInZoomControls = true
        //按屏幕密度设置默认缩放
        val metrics = DisplayMetrics()
        windowManager.defaultDisplay.getMetrics(metrics)
        when (metrics.densityDpi) {
            DisplayMetrics.DENSITY_HIGH -> {
                webSettings.defaultZoom = WebSettings.ZoomDensity.FAR
            }
            DisplayMetrics.DENSITY_MEDIUM -> {
                webSettings.defaultZoom = WebSettings.ZoomDensity.MEDIUM
            }
            DisplayMetrics.DENSITY_LOW -> {
                webSettings.defaultZoom = WebSettings.ZoomDensity.CLOSE
            }
            DisplayMetrics.DENSITY_XHIGH -> {
                webSettings.defaultZoom = WebSettings.ZoomDensity.FAR
            }
            DisplayMetrics.DENSITY_TV -> {
                webSettings.defaultZoom = WebSettings.ZoomDensity.FAR
            }

            else -> {
                webSettings.defaultZoom = WebSettings.ZoomDensity.MEDIUM
            }
        }

    }

    private fun createWebChromeClient(): WebChromeClient {
        return object : WebChromeClient() {
            // 文件选择器回调
            override fun onShowFileChooser(
                webView: WebView?,
                filePathCallback: ValueCallback<Array<Uri>>?,
                fileChooserParams: FileChooserParams?
            ): Boolean {
                // Accepts any MIME type and returns at most one file.
                val intent = Intent(Intent.ACTION_GET_CONTENT).apply {
                    addCategory(Intent.CATEGORY_OPENABLE)
                    type = "*/*"
                }

                // If no app can pick files, the page's callback is answered with null and false is
                // returned so WebView knows no chooser was shown.
                try {
                    startActivityForResult(
                        Intent.createChooser(intent, "Select File to Upload"),
                        REQUEST_SELECT_FILE
                    )
                } catch (e: ActivityNotFoundException) {
                    filePathCallback?.onReceiveValue(null)
                    return false
                }
                // Stored only after the picker started, so onActivityResult has a callback to
                // answer.
                mFilePathCallback = filePathCallback
                return true
            }

            override fun onReceivedTitle(view: WebView, title: String) {
                super.onReceivedTitle(view, title)
                // The page's title is used only when the config gives no title at all.
                if (mConfig.title == null && !TextUtils.isEmpty(title)) {
                    mBinding.titleBar.setTitle(title)
                }
            }

            override fun onProgressChanged(view: WebView?, newProgress: Int) {
                super.onProgressChanged(view, newProgress)
                
                if (mConfig.isShowPageLoading) {
                    // The mask is removed at 90% progress, before onPageFinished fires.
                    if (newProgress >= 90) {
                        hidePageLoading()
                    }
                }
            }

            override fun onShowCustomView(view: View, callback: CustomViewCallback) {
                super.onShowCustomView(view, callback)

                //自定义的播放视频时候的回调
                LogUtils.i(TAG, "onShowCustomView")
                // A second fullscreen request while one is shown is refused by telling its
                // callback it is already hidden.
                if (mCustomView != null) {
                    callback.onCustomViewHidden()
                    return
                }
                // The view swap is posted to the main looper: flVideo is shown on top while the
                // title bar and WebView are hidden.
                mHandler.post {
                    mCustomView = view
                    mCustomView!!.visibility = View.VISIBLE
                    mCustomViewCallback = callback

                    mBinding.flVideo.addView(mCustomView)
                    mBinding.flVideo.visibility = View.VISIBLE
                    mBinding.titleBar.visibility = View.GONE
                    mBinding.webView.visibility = View.GONE
                    mBinding.flVideo.bringToFront()

                    // 强制横屏
                    requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
                }

            }

            override fun onHideCustomView() {
                super.onHideCustomView()
                LogUtils.i(TAG, "onHideCustomView")
                // Nothing to undo if no custom view is attached.
                if (mCustomView == null) {
                    return
                }
                mHandler.post {
                    mCustomView!!.visibility = View.GONE
                    mBinding.flVideo.removeView(mCustomView)
                    mCustomView = null
                    mBinding.flVideo.visibility = View.GONE
                    mBinding.titleBar.visibility = View.VISIBLE
                    mBinding.webView.visibility = View.VISIBLE
                    // Errors from the player's callback are swallowed so orientation is still
                    // restored.
                    try {
                        mCustomViewCallback?.onCustomViewHidden()
                        mCustomViewCallback = null
                    } catch (e: Exception) {
                    }

                    // 恢复竖屏
                    requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                }
            }
        }
    }

    /**
     * 视频播放配置窗口变化
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Landscape makes the window fullscreen and portrait forces it out of fullscreen; other
        // orientations leave the flags as they are.
        when (newConfig.orientation) {
            Configuration.ORIENTATION_LANDSCAPE -> {
                window.clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN)
                window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
            }
            Configuration.ORIENTATION_PORTRAIT -> {
                window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
                window.addFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN)
            }
            else -> {
            }
        }
    }

    /**
     * 创建WebViewClient
     */
    private fun createWebViewClient(): WebViewClient {
        return object : WebViewClient() {


            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                super.onPageStarted(view, url, favicon)
                // The mask reappears for each navigation, but not while the error page loads.
                if (mConfig.isShowPageLoading && !errFlag) {
                    showPageLoading()
                }
            }

            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
                // Runs even when isShowPageLoading is off; hidePageLoading then does nothing.
                hidePageLoading()
            }

            @Deprecated("Deprecated in Java")
            override fun shouldOverrideUrlLoading(view: WebView, url: String?): Boolean {
                if (url == null) return false
                try {
                    if (!url.startsWith("http://") && !url.startsWith("https://")) {
                        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url)).apply {
                            addCategory(Intent.CATEGORY_BROWSABLE)
                            component = null
                            selector = null
                        }
                        startActivity(intent)
                        return true
                    }
                } catch (e: Exception) { //防止crash (如果手机上没有安装处理该URL的应用)
                    return false
                }

                //http和https开头的url交给WebView加载
                return false
            }


            /**
             * Credentials are supplied only when the challenging host equals httpAuthHost exactly
             * and both username and password are non-empty; otherwise the default handling
             * applies.
             */
            override fun onReceivedHttpAuthRequest(view: WebView, handler: HttpAuthHandler, host: String, realm: String?) {
                //设置具备HTTP认证功能
                val mHost = mConfig.httpAuthHost
                if (!TextUtils.isEmpty(mHost) && mHost == host
                    && !TextUtils.isEmpty(mConfig.httpAuthUsername)
                    && !TextUtils.isEmpty(mConfig.httpAuthPassword)
                ) {
                    handler.proceed(mConfig.httpAuthUsername, mConfig.httpAuthPassword)
                } else {
                    super.onReceivedHttpAuthRequest(view, handler, host, realm)
                }
            }

            override fun onReceivedError(view: WebView, request: WebResourceRequest, error: WebResourceError) {
                super.onReceivedError(view, request, error)
                LogUtils.i(TAG, "onReceivedError ${error.errorCode} description ${error.description} ")
                //-2：域名解析失败（ERROR_HOST_LOOKUP）
                if (request.isForMainFrame && (error.errorCode == -2)) {
                    errFlag = true
                    hidePageLoading()
                    val lang = if (CommonUtil.isZh()) "zh" else "en"
                    mBinding.webView.loadUrl("$errHtml?language=$lang")
                }
            }

        }
    }

    /**
     * A cancelled pick leaves data null, so the page receives null; only the single data Uri is
     * passed, and the callback is cleared so it is answered once.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == REQUEST_SELECT_FILE) {
            if (mFilePathCallback == null) return

            val results: Array<Uri>? = data?.data?.let { arrayOf(it) }

            mFilePathCallback?.onReceiveValue(results)
            mFilePathCallback = null
        }
    }


    override fun addObserve() {
        super.addObserve()
        // 订阅调用 JS 方法的事件
        EventMgr.getCallJsMethodEvent().subscribe(this) {
            callJsMethod(it.first, it.second)
        }
    }

    private fun callJsMethod(functionName: String, jsonParams: String?) {
        // The parameters are inserted verbatim as the JS argument, e.g. ("onSync", "{\"a\":1}")
        // gives window.onSync({"a":1}), while null or empty gives window.onSync().
        val scriptCode = if (TextUtils.isEmpty(jsonParams)) {
            "window.$functionName()"
        } else {
            "window.$functionName($jsonParams)"
        }
        LogUtils.i(TAG, "callJsMethod: $scriptCode")
        mBinding.webView.evaluateJavascript(scriptCode, null)
    }

    override fun onBackPressed() {
        // From the error page, back closes the screen rather than returning to the failed
        // navigation.
        if (errFlag) {
            finish()
            return
        }
        if (mBinding.webView.canGoBack()) {
            mBinding.webView.goBack()
        } else {
            finish()
        }
    }

    override fun finish() {
        // 绑定流程进行中时不直接关闭，统一导航回首页
        if (WpOnboardingBindHelper.bindSessionActive) {
            WpOnboardingBindHelper.goHome(this)
            return
        }
        super.finish()
    }

    override fun onDestroy() {
        super.onDestroy()
        if (mBinding.webView != null) {
            //清理所有缓存
            mBinding.webView.clearCache(true)
            mBinding.webView.clearHistory()
            //删除所有的View
            mBinding.webView.removeAllViews()
            //销毁 WebView
            mBinding.webView.destroy()
        }
        // Only the config-supplied interfaces are unmounted here.
        val apiList = mConfig.apiList
        if(apiList != null){
            for (api in apiList) {
                api.unMount()
            }
        }

        // 取消订阅调用 JS 方法的事件
        EventMgr.getCallJsMethodEvent().unsubscribe(this)
    }
}
