/*
 * Shows the page given by the searchBrowserUrl extra in a JavaScript-enabled WebView and sets the
 * title bar text to each finished page's title. Navigations pass through handleUrl, which sends
 * non-http(s) schemes to external activities and reloads URLs with one https prefix with a fixed
 * Referer header. The title bar callback goes back in WebView history while possible and finishes
 * the activity otherwise.
 */
package com.tormeria.feature.search.activity

import android.content.Intent
import android.net.Uri
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import com.tormeria.common.base.BaseActivity
import com.tormeria.common.log.LogUtils
import com.tormeria.feature.search.WKAiSearchViewModel
import com.tormeria.feature.search.databinding.ActivitySearchBrowserDetailBinding

class SearchBrowserActivity : BaseActivity<WKAiSearchViewModel, ActivitySearchBrowserDetailBinding>() {

    private val url: String? by lazy {
        intent.getStringExtra("searchBrowserUrl")
    }

    override fun initViews() {
        super.initViews()
        mBinding.webView.settings.javaScriptEnabled = true
        mBinding.webView.webViewClient = object : WebViewClient(){
            override fun onPageFinished(view: WebView, url: String) {
                super.onPageFinished(view, url)
                mBinding.titleBar.tvTitle.text = view.title
            }

            override fun shouldOverrideUrlLoading(
                view: WebView,
                request: WebResourceRequest?
            ): Boolean {
                // A null request skips handleUrl and returns false.
                request?.let {
                    return handleUrl(it.url.toString(),view)
                }
                return false
            }

        }
        mBinding.webView.settings.mixedContentMode =
            WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
        // A missing searchBrowserUrl extra makes url!! throw NullPointerException here.
        mBinding.webView.loadUrl(url!!)
        mBinding.titleBar.setCallBack {
            if (mBinding.webView.canGoBack()) {
                mBinding.webView.goBack()
            } else {
                finish()
            }
        }
    }

    /**
     * True means the navigation was consumed, and the external launch counts as consumed even when
     * it fails, since exceptions are only logged. False, for null or ordinary http(s) URLs, lets
     * the WebView load the page itself.
     */
    private fun handleUrl(url: String?, view: WebView?): Boolean {
        url?.let {
            if (!it.startsWith("http://") && !it.startsWith("https://")) {
                try {
                    val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                    intent.addCategory(Intent.CATEGORY_BROWSABLE)
                    intent.component = null
                    intent.selector = null
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    startActivity(intent)
                } catch (e: Exception) {
                    LogUtils.i(TAG, "err ${e.message}")
                }
                return true
            }

            if (it.startsWith("https://wx.tenpay.com")) {
                view?.loadUrl(it, mapOf("Referer" to "https://m.ximalaya.com"))
                return true
            }
        }
        return false
    }

}
