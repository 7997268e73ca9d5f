/*
 * Shows a web page full-screen inside a WebView placed under a status-bar spacer. initViews sizes
 * the spacer and then calls initWebView, which configures the settings, installs default clients
 * so navigation stays inside the view rather than leaving for a browser, and loads a fixed page.
 * onDestroy tears the WebView down when the fragment goes away.
 */
package com.tormeria.howear.view

import android.view.ViewGroup
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebViewClient
import com.tormeria.common.base.BaseFragment
import com.tormeria.common.base.BaseViewModel
import com.tormeria.commonui.utils.UIHelper
import com.tormeria.howear.databinding.FragmentGameTempBinding

class GameTempFragment : BaseFragment<BaseViewModel, FragmentGameTempBinding>() {

    override fun initViews() {
        super.initViews()
        (mBinding as FragmentGameTempBinding).run {
            // Gives the spacer the full width and the status bar's height, so the web content
            // starts below the system status bar.
            UIHelper.setViewSize(statusBarLayout.statusBar, ViewGroup.LayoutParams.MATCH_PARENT, UIHelper.getStatusBarHeight())
            initWebView()
        }
    }

    private fun initWebView() {
        // All settings are applied before the clients are set and the page is loaded, so the first
        // load already runs with JavaScript and DOM storage enabled.
        val webSettings = (mBinding as FragmentGameTempBinding).gameWebView.getSettings()
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true)
        // 单列排版
        webSettings.layoutAlgorithm = WebSettings.LayoutAlgorithm.SINGLE_COLUMN
        // 支持混合模式(https, http)
        webSettings.mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
        // 不显示webview缩放按钮
        webSettings.displayZoomControls = false
        // 支持js
        webSettings.javaScriptEnabled = true
        //开启DOM storage API 功能
        webSettings.domStorageEnabled = true
        //尽可能保证可以加载图片资源
        webSettings.loadsImagesAutomatically = true
        //布局自适应
        webSettings.loadWithOverviewMode = true
        //支持 viewport
        webSettings.useWideViewPort = true
        webSettings.defaultTextEncodingName = "utf-8"
        webSettings.cacheMode = WebSettings.LOAD_DEFAULT
        //是否支持跳出新窗口打开
        webSettings.setSupportMultipleWindows(false)
        // 不使用内置缩放控件
        webSettings.builtInZoomControls = false
        //是否支持缩放
        webSettings.setSupportZoom(false);

        //给 WebView 提供 UI 对话框处理的辅助方法、JavaScript 回调、更新进程等
        (mBinding as FragmentGameTempBinding).gameWebView.webChromeClient = WebChromeClient()
        //在 WebView 内部处理页面跳转
        (mBinding as FragmentGameTempBinding).gameWebView.webViewClient = WebViewClient()

        //将网页内容加载到 WebView 中
        (mBinding as FragmentGameTempBinding).gameWebView.loadUrl("https://www.9gameplay.com")
    }

    override fun onDestroy() {
        super.onDestroy()
        (mBinding as FragmentGameTempBinding).gameWebView.run {
            // Cache and history are cleared and child views removed before destroy, because the
            // WebView cannot be used once it is destroyed.
            clearCache(true)
            clearHistory()
            removeAllViews()
            destroy()
        }
    }
}
