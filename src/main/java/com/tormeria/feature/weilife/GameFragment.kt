/*
 * Shows a game page in a WebView and loads it at most once, only after the views are set up and
 * the fragment is visible to the user. initViews configures the WebView and sets isPrepared.
 * setUserVisibleHint and onResume then both call lazyLoad, which checks that flag, the visibility
 * hint and hasLoaderOnce before loadWebUrl runs. A loading dialog is shown while each page loads.
 */
package com.tormeria.feature.weilife

import android.graphics.Bitmap
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import com.tormeria.common.base.BaseFragment
import com.tormeria.common.base.NoViewModel
import com.tormeria.commonui.dialog.LoadingDialog
import com.tormeria.feature.weilife.databinding.FragmentGameBinding

class GameFragment: BaseFragment<NoViewModel, FragmentGameBinding>() {
    companion object {
        const val GAME_URL = "https://play.arcade.example/"
    }

    private val url = GAME_URL
    /**
     * Set by loadWebUrl itself, so the URL is requested once even if lazyLoad's own guard is
     * passed again.
     */
    private var isFlag = false
    private var hasLoaderOnce = false
    private var isPrepared = false
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val v = super.onCreateView(inflater, container, savedInstanceState)
        if (v != null) {
            // Replaces the root's layout params so the fragment fills its container whatever the
            // inflated layout declared.
            v.layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
        }
        return v
    }


    override fun initViews() {
        val webSettings = mBinding.webviewGame.settings
        webSettings.javaScriptCanOpenWindowsAutomatically = true //设置js可以直接打开窗口，如window.open()，默认为false
        webSettings.layoutAlgorithm = WebSettings.LayoutAlgorithm.SINGLE_COLUMN
        webSettings.mixedContentMode = WebSettings.MIXED_CONTENT_ALWAYS_ALLOW
        webSettings.displayZoomControls = false
        webSettings.javaScriptEnabled = true //设置js功能的开启
        webSettings.domStorageEnabled = true  // 设置 DOM storage API 是否可用
        webSettings.loadsImagesAutomatically = true //自动加载图片
        webSettings.loadWithOverviewMode = true //缩放至屏幕的大小
        webSettings.useWideViewPort = true
        webSettings.defaultTextEncodingName = "utf-8"
        webSettings.cacheMode = WebSettings.LOAD_DEFAULT
        webSettings.setSupportMultipleWindows(false) // 多窗口
        webSettings.builtInZoomControls = false //设置是否支持变焦
        webSettings.setSupportZoom(true) // 支持缩放
        mBinding.webviewGame.webViewClient = object : WebViewClient() {
            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                super.onPageStarted(view, url, favicon)
                // Shown when a page starts and dismissed in onPageFinished; both calls go through
                // the shared LoadingDialog.
                LoadingDialog.showLoading(context)
            }
            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
                LoadingDialog.dismissLoading()
            }
        }
        mBinding.ivClose.setOnClickListener {
            mBinding.rlTips.visibility = View.GONE
        }
        // Set last, so lazyLoad cannot load the URL before the settings and client above are in
        // place.
        isPrepared = true
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)

        // This can arrive before initViews; lazyLoad then returns on isPrepared, and a later
        // onResume retries.
        if (userVisibleHint) {
            lazyLoad()
        }
    }

    override fun onResume() {
        super.onResume()
        // Covers the case where the visibility hint was already true before the view was prepared,
        // since the hint defaults to true.
        lazyLoad()
    }

    // 仅在视图已准备好且对用户可见时加载一次
    private fun lazyLoad() {
        if (!isPrepared || hasLoaderOnce || !userVisibleHint) {
            return
        }
        loadWebUrl()
        // Marked after loading so later resumes or visibility changes never reload the page.
        hasLoaderOnce = true
    }

    private fun loadWebUrl() {
        if (isFlag) return
        isFlag = true
        mBinding.webviewGame.loadUrl(url)

    }
}
