/*
 * Shows two switches that mirror WKVideoSettingMgr, one for mute and one for recording. Each is
 * seeded from the stored values and writes its change back as soon as it is toggled.
 */
package com.tormeria.feature.wkvideo.activity

import com.tormeria.common.base.BaseActivity
import com.tormeria.common.base.BaseViewModel
import com.tormeria.feature.wkvideo.databinding.ActivityVideoSettingsBinding
import com.tormeria.feature.wkvideo.util.WKVideoSettingMgr

class VideoSettingsActivity : BaseActivity<BaseViewModel, ActivityVideoSettingsBinding>() {

    override fun initViews() {
        super.initViews()
        mBinding.titleBar.setCallBack {
            finish()
        }
        // The states are seeded before the listeners are attached, so these setChecked calls write
        // nothing back.
        mBinding.switch1.setChecked(WKVideoSettingMgr.isRealMute())
        mBinding.switch2.setChecked(WKVideoSettingMgr.isRecorded())

        mBinding.switch1.setOnCheckedChangeListener { _, isChecked ->
            WKVideoSettingMgr.setMuteSettings(isChecked)
            // Turning mute on also sets ignoreMute, while turning it off leaves ignoreMute as it
            // was.
            if (isChecked){
                WKVideoSettingMgr.ignoreMute = true;
            }
        }
        mBinding.switch2.setOnCheckedChangeListener { _, isChecked ->
            WKVideoSettingMgr.setRecordedSettings(isChecked)
        }
    }
}
