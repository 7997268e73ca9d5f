/*
 * Shows a reminder settings screen. The only behaviour wired here is the title bar's back action,
 * which closes the activity.
 */
package com.tormeria.feature.health.menstrual

import com.tormeria.common.base.BaseActivity
import com.tormeria.common.base.BaseViewModel
import com.tormeria.feature.health.databinding.ActivityMenstrualRemindSettingBinding

class MenstrualReminderSettingsActivity :
    BaseActivity<BaseViewModel, ActivityMenstrualRemindSettingBinding>() {
    override fun initViews() {
        mBinding.mTopBar.setCallBack { finish() }
    }
}
