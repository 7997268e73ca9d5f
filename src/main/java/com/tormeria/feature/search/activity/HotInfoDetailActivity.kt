/*
 * Hosts a web page whose URL arrives as the hotInfoDetailUrl extra, with a search box that opens
 * AiSearchAnswer and reports an analytics event. initViews configures the WebView and wires back
 * handling to step through WebView history before finishing. It then loads the page and records
 * stayTime before posting a show exposure; onDestroy later posts a stay exposure carrying the
 * whole seconds since then. handleUrl decides which navigations the WebView keeps, and the same
 * searchId travels in both the Bundle and the click report, linking the two.
 */
package com.tormeria.feature.search.activity

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.view.inputmethod.EditorInfo
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import com.google.gson.Gson
import com.tormeria.common.base.BaseActivity
import com.tormeria.common.burypoint.BiMgr
import com.tormeria.common.burypoint.BuryPointManager
import com.tormeria.common.burypoint.SearchClickExtendInfo
import com.tormeria.common.log.LogUtils
import com.tormeria.common.utils.ToastUtils
import com.tormeria.commonui.R
import com.tormeria.commponent.Navigator
import com.tormeria.feature.search.WKAiSearchViewModel
import com.tormeria.feature.search.databinding.ActivityHotInfoDetailBinding

/**
 * 热点资讯
 */
class HotInfoDetailActivity : BaseActivity<WKAiSearchViewModel, ActivityHotInfoDetailBinding>() {

    private val url: String? by lazy {
        intent.getStringExtra("hotInfoDetailUrl")
    }

    private val itemId: String? by lazy {
        intent.getStringExtra("itemId")
    }

    /**
     * Defaults to false when the extra is absent; true hides the llHistoryParticularSearch row.
     */
    private val isFontPageEnter: Boolean by lazy {
        intent.getBooleanExtra("isFontPageEnter",false)
    }

    private var sourcePageId = ""

    /**
     * 埋点 进入该页面停留的时间
     */
    private var stayTime: Long = 0

    /**
     * Generated once per activity instance, so every search started from this page carries the
     * same id.
     */
    private var searchId = BuryPointManager.generateSessionId()

    override fun initViews() {
        super.initViews()
        // A missing extra becomes an empty string, not the text "null".
        sourcePageId = intent.getStringExtra("sourcePageId") ?: ""

        mBinding.hotInfoWebView.settings.javaScriptEnabled = true
        if (isFontPageEnter){
            mBinding.llHistoryParticularSearch.visibility = View.GONE
        }
        mBinding.titleBar.setCallBack {
            if (mBinding.hotInfoWebView.canGoBack()) {
                mBinding.hotInfoWebView.goBack()
            } else {
                finish()
            }
        }
        mBinding.hotInfoWebView.webViewClient = object : WebViewClient() {
            override fun onPageFinished(view: WebView, url: String) {
                super.onPageFinished(view, url)
                mBinding.titleBar.tvTitle.text = view.title
            }

            // A null request returns false, leaving the WebView to load normally.
            override fun shouldOverrideUrlLoading(
                view: WebView,
                request: WebResourceRequest?
            ): Boolean {
                request?.let {
                    return handleUrl(it.url.toString(), view)
                }
                return false
            }

        }
        mBinding.hotInfoWebView.settings.mixedContentMode =
            WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
        // Requires the hotInfoDetailUrl extra: if it is missing, url!! throws NullPointerException
        // here.
        mBinding.hotInfoWebView.loadUrl(url!!)

        // Returns true only when a search is started. An empty question shows a toast and returns
        // false, as does any action other than IME_ACTION_SEARCH.
        mBinding.etAiSearchEditText.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                // Trimmed first, so input of only spaces counts as empty.
                val question = mBinding.etAiSearchEditText.text.toString().trim()
                if (question.isNotEmpty()) {
                    val bundle = Bundle()
                    bundle.putString("aiSearchQuestion", question)
                    bundle.putString("sourcePageId", "hotNewsDetail")
                    bundle.putString("searchId", searchId)
                    Navigator.start(context, AiSearchAnswer::class.java, bundle)
                    //====  上报 点击问询框 start  ====
                    val searchClickExtendInfo = SearchClickExtendInfo(
                        searchId,
                        question,
                        BuryPointManager.launchId,
                        BuryPointManager.sessionId,
                    )
                    BuryPointManager.postEvent(
                        "click",
                        "hotNewsDetail_click",
                        "hotNewsDetail",
                        sourcePageId,
                        System.currentTimeMillis(),
                        Gson().toJson(searchClickExtendInfo)
                    )
                    //====  上报 点击问询框 end  ====
                    return@setOnEditorActionListener true
                } else {
                    ToastUtils.showToast(getString(R.string.ai_search_content_empty_error))
                }
            }
            return@setOnEditorActionListener false
        }
        mBinding.tvHotInfoDetailBack.setOnClickListener {
            if (mBinding.hotInfoWebView.canGoBack()) {
                mBinding.hotInfoWebView.goBack()
            } else {
                finish()
            }
        }
        // Set just before the show report, so onDestroy measures time from the end of setup.
        stayTime = System.currentTimeMillis()
        BiMgr.postPageExposureAction(
            BuryPointManager.assembleMapData(
                itemId ?: "",
                System.currentTimeMillis(),
                "show",
                "",
                "hotnews_detail",
                "hotnews_list",
                "25",
                "",
                ""
            )
        )
    }

    /**
     * Returns true when the navigation is consumed here and false to let the WebView load it; a
     * null url returns false. Schemes other than http and https, such as a tel: link, go to an
     * external ACTION_VIEW activity. These still return true even if startActivity throws, since
     * the exception is only logged.
     */
    private fun handleUrl(url: String?, view: WebView?): Boolean {
        url?.let {
            if (!it.startsWith("http://") && !it.startsWith("https://")) {
                try {
                    val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                    intent.addCategory(Intent.CATEGORY_BROWSABLE)
                    // Clearing component and selector leaves the Uri alone to pick the target,
                    // limited to BROWSABLE activities, and NEW_TASK is added to the launch.
                    intent.component = null
                    intent.selector = null
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    startActivity(intent)
                } catch (e: Exception) {
                    LogUtils.i(TAG, "err ${e.message}")
                }
                return true
            }

            // URLs with this https prefix are reloaded in the same WebView with a fixed Referer
            // header added; all other http and https URLs fall through to false.
            if (it.startsWith("https://wx.tenpay.com")) {
                view?.loadUrl(it, mapOf("Referer" to "https://m.ximalaya.com"))
                return true
            }
        }
        return false
    }

    override fun onDestroy() {
        super.onDestroy()
        //====  上报  页面停留时间   start  =====
        val time = System.currentTimeMillis() - stayTime
        // Integer division drops the remainder, so 2999 ms reports 2 seconds.
        val seconds = time / 1000 //秒
        BiMgr.postPageExposureAction(
            BuryPointManager.assembleMapData(
                itemId ?: "",
                System.currentTimeMillis(),
                "stay",
                seconds.toString(),
                "hotnews_detail",
                "hotnews_list",
                "25",
                "",
                ""
            )
        )
        //====  上报  页面停留时间   end  =====
    }
}
