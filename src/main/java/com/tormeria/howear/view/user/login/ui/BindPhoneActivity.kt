/*
 * Phone-number binding screen built on SmsCodeActivity. It relabels the next button and watches
 * the platform bind-phone result. On success it forwards the typed phone and SMS code to
 * BindPhoneSecondActivity to set a password. Leaving through the top bar or the back key removes
 * the locally stored user and opens one-key login, so a binding abandoned here does not keep that
 * user.
 */
package com.tormeria.howear.view.user.login.ui

import android.content.Intent
import android.os.Bundle
import com.tormeria.common.log.LogUtils
import com.tormeria.common.storage.UserDao
import com.tormeria.common.utils.ToastUtils
import com.tormeria.commonui.R
import com.tormeria.commponent.Navigator
import com.tormeria.howear.databinding.ActivitySendSmsCodeBinding
import com.tormeria.howear.view.user.login.dialog.CheckPhoneDialog
import com.tormeria.howear.view.user.login.viewmodel.SmsCodeViewModel

class BindPhoneActivity : SmsCodeActivity<SmsCodeViewModel, ActivitySendSmsCodeBinding>() {
    override fun initViews() {
        super.initViews()
        mBinding.topBar.setCallBack {
            clearLoginInfo()
            finish()
        }
        mBinding.btnNext.setText(R.string.confirm_bind)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // A reused instance starts with empty phone and code fields instead of showing the
        // previous entry.
        mBinding.etPhone.setText("")
        mBinding.etCode.setText("")
    }

    override fun addObserve() {
        super.addObserve()
        mViewModel.platformBindPhoneResult.observe(this) {
            LogUtils.d(TAG,"校验手机号 返回 -- $it")
            // 200 continues to password setup and 10004 only shows its toast. Any other code opens
            // CheckPhoneDialog with that code and the typed number.
            if (it.code == 200) {
                jumpSetPassword()
            } else if (it.code == 10004) {
                ToastUtils.showToast(getString(R.string.http_error_10004))
            } else {
                CheckPhoneDialog(context, it.code, mBinding.etPhone.text.toString(),this, true).show()
            }
        }
    }

    private fun jumpSetPassword() {
        ToastUtils.showToast(context.getString(R.string.login_bind_tip_success_setpwd))
        val bundle = Bundle()
        // isForce false makes BindPhoneSecondActivity call bindAccount rather than setPassword.
        // The account and code keys must match the ones that activity reads in initData.
        bundle.putBoolean("isForce", false)
        bundle.putString("account", mBinding.etPhone.text.toString())
        bundle.putString("code", mBinding.etCode.text.toString())
        Navigator.start(context, BindPhoneSecondActivity::class.java, bundle)
        // Finishing takes this screen off the back stack, so leaving the next page does not return
        // here.
        this@BindPhoneActivity.finish()
    }
    override fun onBackPressed() {
        clearLoginInfo()
        super.onBackPressed()
    }
    private fun clearLoginInfo(){
        UserDao.removeUser() //删除本地用户信息
        Navigator.start(context, "/appPage/oneKeyLogin") //返回一键登录
    }
}
