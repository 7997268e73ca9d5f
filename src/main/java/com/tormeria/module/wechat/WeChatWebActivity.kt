package com.tormeria.module.wechat

import android.annotation.SuppressLint
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import com.tormeria.common.base.BaseActivity
import com.tormeria.common.log.LogUtils
import com.tormeria.common.utils.ToastUtils
import com.tormeria.commonui.MyTitleBar
import com.tormeria.module.wechat.databinding.ActivityWxH5Binding

/**
 * 微信登录的安全验证页：按验证码页给的地址（bundle "url"）取验证信息，在网页里打开验证页；
 * 网页走到回调地址时报给后端验证完成，然后关闭。
 */
class WeChatWebActivity : BaseActivity<VerifyViewModel, ActivityWxH5Binding>() {

    private var callbackUrl = ""

    @SuppressLint("SetJavaScriptEnabled")
    override fun initViews() {
        super.initViews()
        mBinding.titleBar.setCallBack(object : MyTitleBar.OnTopBarCallBack {
            override fun onClickBack() {
                finish()
            }
        })
        mBinding.webView.settings.javaScriptEnabled = true
        mBinding.webView.webViewClient = object : WebViewClient() {
            override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
                val url = request.url.toString()
                if (callbackUrl.isNotEmpty() && url.startsWith(callbackUrl)) {
                    mViewModel.getComplete(url)
                    return true
                }
                return false
            }
        }
        val url = intent.getStringExtra("url")
        if (url.isNullOrEmpty()) {
            finish()
            return
        }
        mViewModel.getVerify(url)
    }

    override fun addObserve() {
        super.addObserve()
        mViewModel.verifyLiveData.observe(this) { verify ->
            if (verify == null) {
                ToastUtils.showToast("出现异常")
                return@observe
            }
            callbackUrl = verify.callback_url
            if (verify.ua.isNotEmpty()) mBinding.webView.settings.userAgentString = verify.ua
            mBinding.webView.loadUrl(verify.url)
        }
        mViewModel.verifyCompleteLiveData.observe(this) { complete ->
            LogUtils.i(TAG, "verify complete ${complete?.ret}")
            if (complete != null) finish()
        }
    }
}
