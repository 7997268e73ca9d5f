package com.tormeria.feature.weilife.newui

import android.webkit.WebViewClient
import com.tormeria.common.base.BaseActivity
import com.tormeria.common.base.NoViewModel
import com.tormeria.commonui.MyTitleBar
import com.tormeria.commponent.ServiceManager
import com.tormeria.feature.weilife.databinding.ActivityListeningBookBinding

/**
 * The listening-book page as a screen of its own: the listening service's home page in a web view under a
 * title bar, after the service has checked the user, as ListeningBookFragment loads it.
 */
class ListeningBookActivity : BaseActivity<NoViewModel, ActivityListeningBookBinding>() {

    override fun initViews() {
        mBinding.titleBarBook.callBack = MyTitleBar.OnTopBarCallBack { finish() }
        mBinding.listenBookWebView.settings.javaScriptEnabled = true
        mBinding.listenBookWebView.settings.domStorageEnabled = true
        mBinding.listenBookWebView.webViewClient = WebViewClient()
        ServiceManager.getXmlyService().checkUserInfo("")
        mBinding.listenBookWebView.loadUrl(ServiceManager.getXmlyService().getIndexPageUrl())
    }

    override fun onDestroy() {
        mBinding.listenBookWebView.destroy()
        super.onDestroy()
    }
}
