/*
 * Edits a ten-band custom equalizer for the headset whose mac comes from the intent. Seekbar n
 * starts at eq_up_n of the cached setting. Save copies all ten positions back, sets the mode to 7,
 * stores the setting in HeadsetCacheMgr, sends it through the headset service, shows a toast and
 * closes the screen. HeadsetEQActivity then shows mode 7 as selected when it resumes.
 */
package com.tormeria.module.bt.headset.activity

import com.tormeria.common.base.BaseActivity
import com.tormeria.common.base.BaseViewModel
import com.tormeria.common.utils.ToastUtils
import com.tormeria.commonui.R
import com.tormeria.commponent.ServiceManager
import com.tormeria.commponent.module.device.headset.HeadsetCacheMgr
import com.tormeria.module.bt.headset.databinding.ActivityHeadsetCustomEqBinding

class HeadsetCustomEQActivity : BaseActivity<BaseViewModel, ActivityHeadsetCustomEqBinding>() {

    private var mac: String = ""


    override fun initData() {
        super.initData()
        mac = intent.getStringExtra("mac").orEmpty()
    }

    override fun initViews() {
        mBinding.topBar.setCallBack { finish() }
        initEq()
        mBinding.tvSaveEq.setOnClickListener { refreshEQ() }
    }

    private fun initEq() {
        val eq = HeadsetCacheMgr.getHeadsetSetting(mac).eqSettings
        mBinding.seekbar1.progress = eq.eq_up_1
        mBinding.seekbar2.progress = eq.eq_up_2
        mBinding.seekbar3.progress = eq.eq_up_3
        mBinding.seekbar4.progress = eq.eq_up_4
        mBinding.seekbar5.progress = eq.eq_up_5
        mBinding.seekbar6.progress = eq.eq_up_6
        mBinding.seekbar7.progress = eq.eq_up_7
        mBinding.seekbar8.progress = eq.eq_up_8
        mBinding.seekbar9.progress = eq.eq_up_9
        mBinding.seekbar10.progress = eq.eq_up_10
    }

    private fun refreshEQ() {
        // Reads the setting again instead of reusing the values from initEq, changes only the mode
        // and the ten bands, and saves the whole object.
        val setting = HeadsetCacheMgr.getHeadsetSetting(mac)
        // 7 = custom EQ mode
        setting.eqSettings.mode = 7

        setting.eqSettings.eq_up_1 = mBinding.seekbar1.progress
        setting.eqSettings.eq_up_2 = mBinding.seekbar2.progress
        setting.eqSettings.eq_up_3 = mBinding.seekbar3.progress
        setting.eqSettings.eq_up_4 = mBinding.seekbar4.progress
        setting.eqSettings.eq_up_5 = mBinding.seekbar5.progress
        setting.eqSettings.eq_up_6 = mBinding.seekbar6.progress
        setting.eqSettings.eq_up_7 = mBinding.seekbar7.progress
        setting.eqSettings.eq_up_8 = mBinding.seekbar8.progress
        setting.eqSettings.eq_up_9 = mBinding.seekbar9.progress
        setting.eqSettings.eq_up_10 = mBinding.seekbar10.progress

        // The cache is written first, then the same eqSettings object is sent.
        HeadsetCacheMgr.saveHeadsetSetting(mac, setting)
        ServiceManager.getHeadsetService().sendEQSettings(setting.eqSettings)
        ToastUtils.showToast(getString(R.string.save_success))
        finish()
    }
}
