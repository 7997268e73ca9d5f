/*
 * Shows an explanation screen whose only wired behaviour is the title bar's back action, which
 * closes it.
 */
package com.tormeria.feature.health.menstrual

import com.tormeria.common.base.BaseActivity
import com.tormeria.common.base.BaseViewModel
import com.tormeria.feature.health.databinding.ActivityMenstrualInfoBinding

class MenstrualInfoActivity : BaseActivity<BaseViewModel, ActivityMenstrualInfoBinding>() {

    override fun initViews() {
        mBinding.mTopBar.setCallBack { finish() }
    }
}
