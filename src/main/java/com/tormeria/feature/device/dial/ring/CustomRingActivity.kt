/*
 * Hosts a CustomRingFragment in the binding's container, placed with commitNow so it is attached
 * before initViews returns; the title bar's back action closes the activity.
 */
package com.tormeria.feature.device.dial.ring

import com.tormeria.common.base.BaseActivity
import com.tormeria.commonui.MyTitleBar
import com.tormeria.feature.device.databinding.ActivityCustomRingBinding
import com.tormeria.feature.device.dial.ring.viewModel.CustomRingViewModel

/**
 * @Description 自定义铃声
 */
class CustomRingActivity : BaseActivity<CustomRingViewModel, ActivityCustomRingBinding>() {
    override fun initViews() {
        super.initViews()
        mBinding.titleBar.setCallBack(object : MyTitleBar.OnTopBarCallBack {
            override fun onClickBack() {
                finish()
            }
        })
        supportFragmentManager.beginTransaction().replace(mBinding.container.id, CustomRingFragment()).commitNow()
    }
}
