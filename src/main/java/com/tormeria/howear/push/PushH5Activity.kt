/*
 * Shows a web page or launches a mini-program opened from a push, using webUrl, appletUrl, pushId
 * and source from the intent. initViews reports the push as read. It then either starts the
 * mini-program and finishes early, or configures the title bar and WebView and sets isPrepared.
 * The page itself is loaded from onResume through lazyLoad, and navigation inside the WebView goes
 * through handleUrl.
 */
package com.tormeria.howear.push

import android.content.Intent
import android.net.Uri
import android.text.TextUtils
import android.util.Log
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import com.google.gson.Gson
import com.prinora.mini.MiniSDK
import com.tormeria.common.base.BaseActivity
import com.tormeria.common.base.NoViewModel
import com.tormeria.common.burypoint.AppletClickExtentInfo
import com.tormeria.common.burypoint.BuryPointManager
import com.tormeria.commponent.Navigator
import com.tormeria.howear.databinding.ActivityPushH5Binding
import com.tormeria.howear.push.util.PushActivityChecker

class PushH5Activity : BaseActivity<NoViewModel, ActivityPushH5Binding>() {

    private var webUrl: String? = null
    private var appletUrl: String? = null
    private var pushId: String? = null
    private var source: String? = null

    override fun initViews() {
        super.initViews()
        val TAG = this.TAG
        Log.i(TAG, intent.toString())
        webUrl = intent.getStringExtra("webUrl")
        Log.i(TAG, "intent web url: $webUrl")
        appletUrl = intent.getStringExtra("appletUrl")
        Log.i(TAG, "intent applet url: $appletUrl")
        pushId = intent.getStringExtra("pushId")
        source = intent.getStringExtra("source")
        Log.i(TAG, "push pushId $pushId source $source")

        //通知已读
        pushId?.let {
            // This runs before any branching, so the read callback fires even when the activity
            // finishes right away for a mini-program.
            PushManager.pushReadCallback(it)
        }

        // 小程序地址判断是否有小程序scheme支持，有的话直接拉起小程序
        if (!TextUtils.isEmpty(appletUrl)) {
            // Only an appletUrl accepted by MiniSDK.isStartAppScheme takes this branch; any other
            // non-empty value falls through to the web view path.
            if (MiniSDK.isStartAppScheme(appletUrl)) {
                // 打开小程序行为上报
                val appletClickExtentInfo = appletUrl?.let {
                    AppletClickExtentInfo(
                        it,
                        BuryPointManager.launchId,
                        BuryPointManager.sessionId
                    )
                }
                val module = "agent_push"
                val pageCode = BuryPointManager.sourcePageId
                val currentTimeMillis = System.currentTimeMillis()
                val gson = Gson()
                val data = gson.toJson(appletClickExtentInfo)
                // The applet click is posted with the applet URL, launch id and session id
                // serialized as JSON.
                BuryPointManager.postEvent(
                    "click",
                    "travel_assistantAgent_push",
                    module,
                    pageCode,
                    currentTimeMillis,
                    data
                )
                // 小程序地址
                if (PushActivityChecker.isActivityExistsInStack("com.tormeria.howear.view.MainActivity")) {
                    MiniSDK.startApp(this, appletUrl?.let { Uri.parse(it) })
                } else {
                    Navigator.start(
                        this,
                        "/appPage/splash",
                        intent.extras
                    )
                }
                // Finishing and returning here skips the WebView setup, which leaves isPrepared
                // false so lazyLoad loads nothing.
                finish()
                return
            }
        }

        // --------------------------- title bar ---------------------------------------

        // 网页可后退时后退，否则交给 PushManager 决定是否回到主页后关闭
        val activity = this
        mBinding.titleBarPushH5.setCallBack {
            // Back moves through the WebView history first; only when the WebView cannot go back
            // does PushManager.needBack2MainPage decide, with finish passed as its callback.
            if (mBinding.pushH5WebView.canGoBack()) {
                mBinding.pushH5WebView.goBack()
            } else {
                PushManager.needBack2MainPage(activity) {
                    activity.finish()
                }
            }
        }

        // --------------------------- web view setting --------------------------------

        val setting: WebSettings = mBinding.pushH5WebView.settings
        //允许JS自动打开窗口
        setting.javaScriptCanOpenWindowsAutomatically = true
        setting.layoutAlgorithm = WebSettings.LayoutAlgorithm.SINGLE_COLUMN
        // 将HTTPS和HTTP的混合内容都打开
        setting.mixedContentMode = WebSettings.MIXED_CONTENT_ALWAYS_ALLOW
        setting.displayZoomControls = false
        //设置可与Javascript交互
        setting.javaScriptEnabled = true
        setting.domStorageEnabled = true
        setting.loadsImagesAutomatically = true
        setting.loadWithOverviewMode = true
        setting.useWideViewPort = true
        setting.setDefaultTextEncodingName("utf-8")
        setting.cacheMode = WebSettings.LOAD_DEFAULT
        //设置是否支持Javascript多窗口，这与window.open有联系；这个API决定着window.open方法是不是直接弹出一个带有url的窗口，还是直接跳转到当前webview，其实后者的用户体验更好，为false；这个API默认也是false，不需要显示的设置。
        setting.setSupportMultipleWindows(false)
        setting.setBuiltInZoomControls(false)
        setting.setSupportZoom(false)
        // Every navigation request is routed through handleUrl, and a null request leaves loading
        // to the WebView.
        mBinding.pushH5WebView.webViewClient = object : WebViewClient() {

            override fun shouldOverrideUrlLoading(
                view: WebView?,
                request: WebResourceRequest?
            ): Boolean {

                if (request != null) {
                    return handleUrl(request.url.toString(), view)
                }
                return false
            }

            override fun onPageFinished(view: WebView?, url: String?) {
                // On pages whose URL contains the settlement order view path, a script hides the
                // .header element and sets the top padding of .view to 6px.
                if (url != null && url.contains("trade-v3/settlement/orderview") && view != null) {
                    view.evaluateJavascript(
                        "document.querySelector('.header').style.display='none';document.querySelector('.view').style.paddingTop='6px';",
                        null
                    )
                }
                super.onPageFinished(view, url)
                mBinding.titleBarPushH5.tvTitle.text = view?.title
            }
        }

        // This is set last, so lazyLoad can only load once the settings and WebView client exist.
        isPrepared = true
    }

    /**
     * isPrepared, hasLoadedOnce and isFlag together make the URL load at most once, on the first
     * onResume after setup.
     */
    private var isPrepared = false
    private var hasLoadedOnce = false
    private var isFlag = false

    override fun onResume() {
        super.onResume()
        lazyLoad()
    }

    private fun handleUrl(url: String, webView: WebView?): Boolean {

        // 处理http和https开头的url
        if (url.startsWith("http://") || url.startsWith("https://")) {
            // URLs on this host are reloaded with a fixed Referer header and the original
            // navigation is consumed; other http(s) URLs return false and load normally.
            if (url.startsWith("https://wx.tenpay.com")) {
                webView?.loadUrl(url, mapOf("Referer" to "https://m.ximalaya.com"))
                return true
            }

            return false
        }

        //处理以上不是http或https开头的url
        try {
            // Non-http schemes are handed to the system as ACTION_VIEW in a new task. true is
            // returned even when startActivity throws because no app handles the URL, so the
            // WebView never tries to load it.
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            startActivity(intent)
        } catch (e: Exception) {
            // 防止没有安装的情况
            Log.i(TAG, "transfer intent fail, not an intent.")
        }

        return true
    }

    private fun lazyLoad() {

        if (!isPrepared || hasLoadedOnce) return
        loadWebUrl()
        hasLoadedOnce = true
    }

    private fun loadWebUrl() {

        if (isFlag) return
        isFlag = true
        // A null webUrl leaves the WebView empty, and because isFlag is already set, later calls
        // do nothing.
        if (webUrl != null) {
            Log.i(TAG, "loadWebUrl: $webUrl")
            if (webUrl != null) {
                mBinding.pushH5WebView.loadUrl(webUrl!!)
            } else {
                Log.e(TAG, "web url is null")
            }
        }
    }

}
