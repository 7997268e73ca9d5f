/*
 * Hosts a web page in a fragment and loads its index URL once, the first time the fragment is both
 * set up and visible. initViews gets a web view from the business SDK, wires its UI-event
 * callbacks, puts it in the container, installs the progress, console and page-load clients, and
 * then marks the fragment prepared. onResume and setUserVisibleHint both go through lazyLoad,
 * which checks the prepared, visible and not-yet-loaded flags before loadWebUrl runs. onDestroy
 * detaches and destroys the underlying WebView and drops the reference.
 */
package com.tormeria.feature.weilife

import android.graphics.Bitmap
import android.view.View
import android.webkit.ConsoleMessage
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebView

import androidx.core.content.ContextCompat

import com.tormeria.common.base.BaseFragment
import com.tormeria.common.base.NoViewModel
import com.tormeria.common.log.LogUtils
import com.tormeria.common.utils.ToastUtils
import com.tormeria.commponent.ServiceManager
import com.tormeria.feature.weilife.databinding.FragmentListeningBookBinding
import com.galnevex.businesssdk.BusinessSDK
import com.galnevex.businesssdk.webview.BusinessWebViewClient
import com.galnevex.businesssdk.webview.IWebView
import com.galnevex.businesssdk.webview.PageLoadCallback
import com.galnevex.businesssdk.webview.bridge.callback.UIEventCallback

class ListeningBookFragment : BaseFragment<NoViewModel, FragmentListeningBookBinding>() {
    
    /**
     * Wrapper returned by the SDK; the Android WebView is reached through its view property, and
     * this stays null if initViews returned early.
     */
    private var webView: IWebView? = null
    /**
     * Guard inside loadWebUrl, so the index URL is requested at most once even if loadWebUrl is
     * called again.
     */
    private var isFlag: Boolean = false
    /**
     * Set only at the end of initViews; until then lazyLoad does nothing, so a visibility change
     * before the views exist cannot load the page.
     */
    private var isPrepared: Boolean = false
    /**
     * Set by lazyLoad after its load call, so later resumes or visibility changes do not reload.
     */
    private var hasLoaderOnce: Boolean = false

    override fun initViews() {
        super.initViews()
        // Returning here skips setting isPrepared, so lazyLoad never loads anything for this
        // fragment instance.
        if (!BusinessSDK.isInitialized()) {
            LogUtils.w(TAG, "initViews 未初始化BusinessSDK")
            return
        }
        //创建WebView
        webView = BusinessSDK.getInstance().getWebViewManager().createWebView(context)
        //设置进度条
        mBinding.progressBar.progressDrawable =
            ContextCompat.getDrawable(context, R.drawable.web_progress_bar_drawable)
        webView?.setUIEventCallback(object : UIEventCallback {
            override fun onCloseWebViewContainerRequested(resultCallback: (Boolean, String?) -> Unit) {
                LogUtils.d(TAG, "onCloseWebViewContainerRequested")
            }

            override fun onNotifyPageUrl(url: String, resultCallback: (Boolean, String?) -> Unit) {
                LogUtils.d(TAG, "onNotifyPageUrl")
            }

            override fun onTabLayoutVisibilityChangeRequested(
                visible: Boolean,
                resultCallback: (Boolean, String?) -> Unit
            ) {
                LogUtils.d(TAG, "onTabLayoutVisibilityChangeRequested")
            }

            override fun onTabLayoutVisibilityQueryRequested(resultCallback: (Boolean, String?) -> Unit) {
                LogUtils.d(TAG, "onTabLayoutVisibilityQueryRequested")
            }
        })
        // 设置WebView到容器
        val webView = webView?.view as? WebView
        webView?.let { actualWebView ->
            mBinding.webViewContainer.addView(actualWebView)
            setupWebViewClient(actualWebView)
            LogUtils.d(TAG, "WebView 初始化完成，SDK 已注册标准桥接器")
        }
        
        isPrepared = true
    }

    override fun onResume() {
        super.onResume()
        // Covers the fragment becoming visible by resuming rather than through a visibility-hint
        // change.
        lazyLoad()
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        // May be called before initViews; the isPrepared check in lazyLoad makes such early calls
        // do nothing.
        lazyLoad()
    }

    /**
     * 延迟加载
     */
    private fun lazyLoad() {
        // All three must hold: a resume while hidden (userVisibleHint false) skips, and a later
        // hint change to true performs the single load.
        if (isPrepared && !hasLoaderOnce && userVisibleHint) {
            loadWebUrl()
            hasLoaderOnce = true
        }
    }

    /**
     * 加载首页 URL（只加载一次）
     */
    private fun loadWebUrl() {
        if (isFlag) {
            return
        }
        isFlag = true
        ServiceManager.getXmlyService().checkUserInfo("")
        webView?.loadUrl(ServiceManager.getXmlyService().getIndexPageUrl())
    }

    /**
     * 配置 WebViewClient
     */
    private fun setupWebViewClient(webView: WebView) {
        // 创建 WebChromeClient（处理页面进度、控制台消息、页面标题等）
        webView.webChromeClient = object : WebChromeClient() {
            override fun onProgressChanged(view: WebView?, newProgress: Int) {
                // 更新进度条
                mBinding.progressBar.apply {
                    // The bar shows while loading and hides at 100: progress 40 shows it at 40,
                    // and progress 100 sets it to GONE.
                    visibility = if (newProgress < 100) View.VISIBLE else View.GONE
                    progress = newProgress
                }
            }

            override fun onReceivedTitle(view: WebView?, title: String?) {
                super.onReceivedTitle(view, title)
            }

            override fun onConsoleMessage(consoleMessage: ConsoleMessage?): Boolean {
                consoleMessage?.let {
                    LogUtils.d(TAG, "Console: ${it.message()}(${it.sourceId()}:${it.lineNumber()})")
                }
                return true  // 返回 true 表示消息已被处理
            }
        }

        // 为 WebView 设置 WebViewClient（用于拦截 URL）
        webView.webViewClient = BusinessWebViewClient(object : PageLoadCallback {

            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                LogUtils.i(TAG, "页面开始加载: $url")
                if (url?.contains(ServiceManager.getXmlyService().getIndexPageUrl()) == true) {
                    // 这是主页加载
                }
            }

            override fun onPageFinished(view: WebView?, url: String?) {
                LogUtils.i(TAG, "页面加载完成: $url")
            }

            // A scheme URL that fails to open is logged with its exception, and the user sees a
            // short toast.
            override fun onSchemeError(url: String, error: Exception) {
                LogUtils.e(TAG, "处理 Scheme 失败: $url", error)
                ToastUtils.showToast("无法打开链接")
            }

            // Returning false from both overloads lets the WebView load the URL itself instead of
            // this callback taking it over.
            override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
                return false
            }

            override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
                return false
            }
        })
    }


    override fun onDestroy() {
        // The view is taken out of the container before destroy, so destroy runs on a WebView that
        // is no longer attached, and the field is cleared last.
        mBinding.webViewContainer.removeAllViews()
        val webView = webView?.view as? WebView
        webView?.destroy()
        this.webView = null
        super.onDestroy()
    }
}
