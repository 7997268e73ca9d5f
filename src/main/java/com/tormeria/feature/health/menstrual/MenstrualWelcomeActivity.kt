/*
 * Welcome screen for the setup flow. Next opens the start-date screen and finishes this one, so
 * going back from there does not return here. The top-bar back action simply closes the screen.
 */
package com.tormeria.feature.health.menstrual

import com.tormeria.common.base.BaseActivity
import com.tormeria.common.base.BaseViewModel
import com.tormeria.commponent.Navigator
import com.tormeria.feature.health.databinding.ActivityMenstrualWelcomeBinding

/**
 * 欢迎页
 */
class MenstrualWelcomeActivity : BaseActivity<BaseViewModel, ActivityMenstrualWelcomeBinding>() {


    override fun initViews() {
        super.initViews()
        mBinding.mTopBar.setCallBack {
            finish()
        }
        mBinding.tvNext.setOnClickListener {
            Navigator.start(context, MenstrualSetStartActivity::class.java)
            finish()
        }
    }
}
