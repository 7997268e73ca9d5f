/*
 * Confirms or cancels a QR code login for the uid read from the intent. Each button sends state 3
 * or 0 to qrLogin, and the screen closes once loginResult emits.
 */
package com.tormeria.howear.view.user.login.ui

import com.tormeria.common.base.BaseActivity
import com.tormeria.howear.databinding.ActivityScanQrLonginBinding
import com.tormeria.howear.view.user.login.viewmodel.ScanQrLoginViewModel

class ScanQrLoginActivity : BaseActivity<ScanQrLoginViewModel, ActivityScanQrLonginBinding>() {

    var mUid: String? = null
    val CANCEL_LOGIN_SATE = 0;//取消登陆
    val CONFIRM_LOGIN_SATE = 3;//确认登陆

    override fun initData() {
        mUid = intent.getStringExtra("uid");
    }

    override fun initViews() {
        initListener()
    }

    override fun addObserve() {
        mViewModel.loginResult.observe(this) {
            finish()
        }
    }

    private fun initListener() {
        // Back sends a cancel and closes immediately, without waiting for loginResult.
        mBinding.topBar.setCallBack { //返回按钮点击事件
            mViewModel.qrLogin(mUid, CANCEL_LOGIN_SATE, )
            finish()
        }
        mBinding.tvSureLogin.setOnClickListener { mViewModel.qrLogin(mUid, CONFIRM_LOGIN_SATE) }
        mBinding.tvDismiss.setOnClickListener { mViewModel.qrLogin(mUid, CANCEL_LOGIN_SATE) }
    }
}
