/*
 * Lets the user close their account. Tapping the logout button opens SmsCodeCaptchaActivity for a
 * code, and its result opens a confirmation dialog. Confirming calls the view model's logout with
 * that code. When logoutResult emits, the observer clears local user data and caches, restarts the
 * app and closes this screen.
 */
package com.tormeria.howear.view.user.login.ui

import android.content.Intent
import android.text.TextUtils
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import com.blankj.utilcode.util.ToastUtils
import com.tormeria.common.base.BaseActivity
import com.tormeria.common.dfx.AppRelauncher
import com.tormeria.common.storage.CacheManager
import com.tormeria.common.storage.UserDao
import com.tormeria.common.utils.SafeUtils
import com.tormeria.commonui.R
import com.tormeria.commonui.dialog.CommonCenterTipDialog
import com.tormeria.commponent.WpOnboardingBindHelper
import com.tormeria.commponent.module.temp.UserBiz
import com.tormeria.howear.databinding.ActivityLogoutBinding
import com.tormeria.howear.view.user.login.viewmodel.LogOutViewModel

class LogOutActivity : BaseActivity<LogOutViewModel, ActivityLogoutBinding>() {
    //是否停止使用
    private val isOver = true

    private val activityResultLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) {
        if (it.resultCode == RESULT_OK) {
            // The captcha screen must return RESULT_OK with a non-null "code" string extra, or the
            // !! operators throw here.
            val code = it.data!!.getStringExtra("code")!!
            logoutAccountSecondaryDialog(code)
        }
    }

    override fun initViews() {
        val phone = UserDao.getUser().phone
        // Because isOver is the constant true, the phone text is always hidden and every click
        // takes the captcha branch.
        if (isOver) {
            mBinding.tvPhone.visibility = View.GONE
        } else if (!TextUtils.isEmpty(phone)) {
            mBinding.tvPhone.text = SafeUtils.mosaicPhone(phone)
        } else {
            mBinding.tvPhone.text = getString(R.string.other_login_tip)
        }

        mBinding.btnLogout.setOnClickListener {
            if (isOver || !TextUtils.isEmpty(phone)) {
                val intent = Intent(context, SmsCodeCaptchaActivity::class.java)
                activityResultLauncher.launch(intent)
            } else {
                // An empty code is passed when the user has no phone, so the server is asked to
                // log out without an SMS code.
                logoutAccountSecondaryDialog("")
            }
        }

        mBinding.topBar.setCallBack { finish() }
    }

    private fun logoutAccountSecondaryDialog(code: String) {
        val dialog = CommonCenterTipDialog(
            this,
            getString(R.string.tip_21_0831_11),
            getString(R.string.tip_21_0831_12),
            arrayOf(getString(R.string.tip40), getString(R.string.tip_21_0520_08))
        )
        dialog.setCallBack(object : CommonCenterTipDialog.OnCommonBottomTipDialogCallBack {
            // The dialog closes itself first; only the second button (tip_21_0520_08) logs out.
            override fun onRed() {}

            override fun onGreen() {
                // The result comes back through logoutResult, which addObserve handles.
                mViewModel.logout(code)
            }
        })
        dialog.show()
    }

    override fun addObserve() {
        mViewModel.logoutResult.observe(this) {
            ToastUtils.showShort(R.string.tip_21_0901_02)

            // The user is cleared before the caches and the relaunch, so the restarted app starts
            // logged out; finish then closes this screen.
            UserBiz.logout()
            //清除缓存
            CacheManager.removeAllCache()

            //重启启动app
            AppRelauncher.relaunch("LogOutActivity logoutResult")

            WpOnboardingBindHelper.clearJumpHome()

            finish()
        }
    }
}
