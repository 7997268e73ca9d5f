/*
 * Screen that guides the user to the phone's keep-alive settings. The settings button opens that
 * page directly. The complete button first shows a tip dialog.
 */
package com.tormeria.feature.device

import com.tormeria.common.base.BaseActivity
import com.tormeria.common.base.BaseViewModel
import com.tormeria.common.storage.NotifyViewManager
import com.tormeria.commponent.module.h5.KeepAliveUtils
import com.tormeria.feature.device.databinding.ActivityPhoneSystemSettingsBinding
import com.tormeria.feature.device.dialog.PhoneSystemTipDialog

class PhoneSystemSettingActivity :
    BaseActivity<BaseViewModel, ActivityPhoneSystemSettingsBinding>() {
    override fun initViews() {

        mBinding.run {
            titleBar.setCallBack { finish() }
            btComplete.setOnClickListener { showPhoneSystemTipDialog() }
            btSetting.setOnClickListener { startKeepPage() }
        }
    }

    private fun showPhoneSystemTipDialog() {
        // The dialog's setting button opens the same page. Its complete button turns the
        // keep-alive tip off and closes this screen.
        PhoneSystemTipDialog(context) { v ->
            if (v.id == R.id.bt_setting) {
                startKeepPage()
            } else if (v.id == R.id.bt_complete_setting) {
                NotifyViewManager.setKeepAliveTip(false)
                finishAfterTransition()
            }
        }.show()
    }

    private fun startKeepPage() {
        KeepAliveUtils.jumpPage(context)
    }
}
