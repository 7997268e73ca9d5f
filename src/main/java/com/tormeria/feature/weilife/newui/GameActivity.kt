package com.tormeria.feature.weilife.newui

import android.graphics.Bitmap
import android.view.View
import android.webkit.WebView
import android.webkit.WebViewClient
import com.tormeria.common.base.BaseActivity
import com.tormeria.common.base.NoViewModel
import com.tormeria.commonui.MyTitleBar
import com.tormeria.commonui.dialog.LoadingDialog
import com.tormeria.feature.weilife.GameFragment
import com.tormeria.feature.weilife.databinding.ActivityGameBinding

/**
 * The game page as a screen of its own (the home cards and jumps open it by class): GameFragment's web page
 * under a title bar, loaded once as the page opens.
 */
class GameActivity : BaseActivity<NoViewModel, ActivityGameBinding>() {

    override fun initViews() {
        mBinding.titleBarGame.callBack = MyTitleBar.OnTopBarCallBack { finish() }
        val webSettings = mBinding.webviewGame.settings
        webSettings.javaScriptEnabled = true
        webSettings.domStorageEnabled = true
        webSettings.loadWithOverviewMode = true
        webSettings.useWideViewPort = true
        mBinding.webviewGame.webViewClient = object : WebViewClient() {
            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                super.onPageStarted(view, url, favicon)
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
        mBinding.webviewGame.loadUrl(GameFragment.GAME_URL)
    }

    override fun onDestroy() {
        LoadingDialog.dismissLoading()
        mBinding.webviewGame.destroy()
        super.onDestroy()
    }
}
